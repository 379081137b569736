// Stand-in for Minecraft's lightmap.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_765 {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "dynamic/light_map_1");

    public void method_3316() { RenderSystem.setShaderTexture(2, TEXTURE); }
    public void method_3315() { RenderSystem.setShaderTexture(2, null); }
}
