// Stand-in for Minecraft's particle manager.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.*;

public class class_702 {
    public final Map<class_3999, Queue<class_703>> field_3830 = new LinkedHashMap<>();
    private final class_1060 field_3831;
    public final Map<class_2400, class_707<class_2400>> field_3835 = new HashMap<>();

    public class_702(class_1060 textureManager) { field_3831 = textureManager; }

    /**
     * Added straight away, not deferred or capped as in Minecraft.
     */
    public void method_3058(class_703 particle) {
        field_3830.computeIfAbsent(particle.method_18122(), sheet -> new ArrayDeque<>()).add(particle);
    }

    public void method_3057() {
        field_3830.values().forEach(queue -> queue.removeIf(particle -> { particle.method_3070(); return particle.field_3843; }));
    }

    public void method_3049(class_765 lightmap, class_4184 camera, float tickDelta) {
        lightmap.method_3316();
        // Only this one sheet is drawn, unlike Minecraft, whose particle manager renders every
        // sheet in turn.
        Queue<class_703> queue = field_3830.get(class_3999.field_17829);
        if (queue != null && !queue.isEmpty()) {
            RenderSystem.setShader(class_757::method_34546);
            class_287 buffer = class_3999.field_17829.method_18130(class_289.method_1348(), field_3831);
            for (class_703 particle : queue) particle.method_3074(buffer, camera, tickDelta);
            class_9801 built = buffer.method_60794();
            if (built != null) class_286.method_43433(built);
        }
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        lightmap.method_3315();
    }
}
