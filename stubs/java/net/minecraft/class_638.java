// Stand-in for Minecraft's client world.
package net.minecraft;

public class class_638 {
    public final class_5819 field_9229 = new class_5819(0);
}
