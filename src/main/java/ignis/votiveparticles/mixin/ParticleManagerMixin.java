/*
 * Adds a pass at the end of renderParticles that draws every particle queued under
 * AdditiveParticleSheet in one batch. The pass turns on the lightmap, sets the particle shader and
 * lets the sheet begin the buffer. It then renders each queued particle and draws the result.
 * Finally it turns the lightmap off and sets depth writes back on and blending off.
 */
package ignis.votiveparticles.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import ignis.votiveparticles.render.AdditiveParticleSheet;

import java.util.Map;
import java.util.Queue;

import net.minecraft.class_1060;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_3999;
import net.minecraft.class_4184;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_757;
import net.minecraft.class_765;
import net.minecraft.class_9801;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_702.class)
public abstract class ParticleManagerMixin {

    /**
     * The target's per-sheet particle queues; only the additive sheet's queue is read here.
     */
    @Shadow @Final private Map<class_3999, Queue<class_703>> field_3830;
    @Shadow @Final private class_1060 field_3831;

    @Inject(method = "renderParticles",
            at = @At("TAIL"))
    private void votiveparticles$renderAdditive(class_765 lightmap, class_4184 camera, float tickDelta, CallbackInfo ci) {
        Queue<class_703> queue = field_3830.get(AdditiveParticleSheet.INSTANCE);
        // With no additive particles this frame, the pass changes no render state and draws
        // nothing.
        if (queue == null || queue.isEmpty()) return;

        lightmap.method_3316();
        RenderSystem.setShader(class_757::method_34546);

        class_289 tessellator = class_289.method_1348();
        class_287 bufferBuilder = AdditiveParticleSheet.INSTANCE.method_18130(tessellator, field_3831);
        // If the sheet returns no builder, the lightmap turned on above is turned off again before
        // leaving, so state stays balanced.
        if (bufferBuilder == null) {
            lightmap.method_3315();
            return;
        }

        for (class_703 particle : queue) {
            // A particle that throws is skipped so it cannot abort the batch and leave the builder
            // unfinished.
            try { particle.method_3074(bufferBuilder, camera, tickDelta); } catch (Throwable ignored) {}
        }

        class_9801 builtBuffer = bufferBuilder.method_60794();
        if (builtBuffer != null) class_286.method_43433(builtBuffer);

        lightmap.method_3315();
        // Depth writes and blending are restored after the additive draw so rendering after this
        // pass sees depth writes on and blending off.
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }
}
