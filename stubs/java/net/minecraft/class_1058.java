// Stand-in for Minecraft's sprite.
package net.minecraft;

public record class_1058(float minU, float maxU, float minV, float maxV) {}
