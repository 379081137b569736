// Stand-in for Minecraft's buffer builder.
package net.minecraft;

public class class_287 implements class_4588 {
    private final StringBuilder text = new StringBuilder();
    private int vertices;

    public class_4588 method_22912(float x, float y, float z) { vertices++; return add("\n  pos %.3f %.3f %.3f", x, y, z); }
    public class_4588 method_22913(float u, float v) { return add(" uv %.3f %.3f", u, v); }
    public class_4588 method_22915(float red, float green, float blue, float alpha) { return add(" rgba %.3f %.3f %.3f %.3f", red, green, blue, alpha); }
    public class_4588 method_60803(int light) { return add(" light %d", light); }

    private class_4588 add(String format, Object... values) { text.append(String.format(format, values)); return this; }

    public class_9801 method_60794() { return vertices == 0 ? null : new class_9801(vertices, text.toString()); }
}
