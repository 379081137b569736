// Stand-in for blaze3d's render system.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

import net.minecraft.class_2960;

public final class RenderSystem {
    private static final class_2960[] textures = new class_2960[3];
    private static String shader;
    private static boolean blend;
    private static boolean depthMask = true;
    private static String blendFunc;

    public static void setShader(Supplier<?> program) { shader = String.valueOf(program.get()); }
    public static void setShaderTexture(int unit, class_2960 texture) { textures[unit] = texture; }
    public static void depthMask(boolean on) { depthMask = on; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) { blendFunc = src + "/" + dst; }

    public static String state() {
        return "shader " + shader + ", texture " + textures[0] + ", blend " + (blend ? blendFunc : "off")
                + ", depth mask " + depthMask + ", lightmap " + (textures[2] != null ? "on" : "off");
    }
}
