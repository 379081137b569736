// Stand-in for Minecraft's game renderer.
package net.minecraft;

public final class class_757 {
    /**
     * Gives a name here, not the game's shader program.
     */
    public static String method_34546() { return "particle"; }
}
