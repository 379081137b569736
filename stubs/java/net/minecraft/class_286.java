// Stand-in for Minecraft's buffer renderer: prints each draw with the render state it is made in.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public final class class_286 {
    public static void method_43433(class_9801 buffer) {
        System.out.println("draw " + buffer.vertices() + " vertices: " + RenderSystem.state() + buffer.text());
    }
}
