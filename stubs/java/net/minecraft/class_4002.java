// Stand-in for Minecraft's sprite provider.
package net.minecraft;

import java.util.List;

public class class_4002 {
    private final List<class_1058> sprites;

    public class_4002(List<class_1058> sprites) { this.sprites = sprites; }

    public class_1058 method_18138(int age, int maxAge) { return sprites.get(age * (sprites.size() - 1) / maxAge); }
}
