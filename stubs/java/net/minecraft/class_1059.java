// Stand-in for Minecraft's sprite atlas texture.
package net.minecraft;

public final class class_1059 {
    public static final class_2960 field_17898 = class_2960.method_60655("minecraft", "textures/atlas/particles.png");
}
