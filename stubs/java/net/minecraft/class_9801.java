// Stand-in for Minecraft's built buffer.
package net.minecraft;

public record class_9801(int vertices, String text) {}
