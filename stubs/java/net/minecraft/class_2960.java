// Stand-in for Minecraft's identifier.
package net.minecraft;

public record class_2960(String ns, String path) {
    public static class_2960 method_60655(String ns, String path) { return new class_2960(ns, path); }
    @Override public String toString() { return ns + ":" + path; }
}
