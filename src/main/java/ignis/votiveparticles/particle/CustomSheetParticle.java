/*
 * Animated sprite-sheet particle. Each tick runs the base tick, then picks the sprite again from
 * the provider by current age. The animation therefore plays once over (frameCount-1) × frametime
 * ticks and holds its last frame after that. Spawn packets build it directly with every option,
 * while the nested Factory builds it with defaults for particles spawned through the registered
 * particle type. When glow is set, the particle is drawn by ParticleManagerMixin's additive pass,
 * and flat swaps the camera-facing quad for two horizontal ones.
 */
package ignis.votiveparticles.particle;

import static ignis.votiveparticles.net.ParticlePacketHandler.DEFAULT_FRAMETIME;

import ignis.votiveparticles.render.AdditiveParticleSheet;

import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Animated sprite billboard particle with two opt-in options:
 * <ul>
 *   <li>{@code glow=true} → rendered through {@link AdditiveParticleSheet} (additive blend).</li>
 *   <li>{@code flat=true} → emitted as a horizontal quad at the current Y level (XZ plane).</li>
 * </ul>
 */
public class CustomSheetParticle extends class_4003 {
    private final boolean flat;
    private final boolean glow;
    private final int frametime;
    private final int frameCount;
    private final class_4002 provider;

    public CustomSheetParticle(
            class_638 world,
            double x, double y, double z,
            float scale,
            boolean flat, boolean glow,
            int maxAge,
            int tint, float vx, float vy, float vz,
            int frametime,
            int frameCount,
            class_4002 provider
    ) {
        super(world, x, y, z);
        this.flat = flat;
        this.glow = glow;
        // Both are floored at 1 so a zero or negative packet value cannot make the animation span
        // in updateSprite zero or negative.
        this.frametime = Math.max(1, frametime);
        this.frameCount = Math.max(1, frameCount);
        this.provider = provider;

        // The caller's lifetime replaces the value the base constructor set.
        this.field_3847 = maxAge;
        this.field_3844 = 0;
        this.field_3862 = false;

        // Scale multiplies the size the base constructor set, so 1.0 keeps it and 2.0 doubles it.
        this.field_17867 = this.field_17867 * scale;
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;

        // A tint of -1 keeps the default color. Any other value has its low 24 bits read as RGB
        // and its top byte ignored. For example, 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502 and
        // blue 0.
        if (tint != -1) {
            this.field_3861 = ((tint >> 16) & 0xFF) / 255.0f;
            this.field_3842 = ((tint >> 8)  & 0xFF) / 255.0f;
            this.field_3859 = ( tint        & 0xFF) / 255.0f;
        }
        // Sets the first frame now so the particle has a sprite before its first tick.
        updateSprite();
    }

    /** Picks the sprite for the current age from animMax = (frameCount-1)*frametime. */
    private void updateSprite() {
        // For example, 14 frames at 3 ticks give animMax 39: age 0 shows the first frame and age
        // 39 or later the last. A single frame would give 0, so the floor of 1 keeps a zero
        // maximum from reaching the provider.
        int animMax = Math.max(1, (frameCount - 1) * frametime);
        // Clamping the age holds the last frame for any life left after the animation ends.
        int animAge = Math.min(this.field_3866, animMax);
        this.method_18141(provider.method_18138(animAge, animMax));
    }

    @Override
    public class_3999 method_18122() {
        // Without glow the particle goes to the base class's sheet field_17829 and is drawn by the
        // normal path, not by the mixin.
        return glow ? AdditiveParticleSheet.INSTANCE : class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        // The base tick runs first so the sprite is chosen from the updated age.
        super.method_3070();
        updateSprite();
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        // Billboard mode: use the vanilla rendering.
        if (!flat) {
            super.method_3074(vertexConsumer, camera, tickDelta);
            return;
        }

        // Flat mode: emit a parallel-to-XZ quad at the interpolated world position.
        class_243 camPos = camera.method_19326();
        // The center is interpolated between previous and current position by tickDelta, then made
        // relative to the camera.
        float cx = (float)(class_3532.method_16436(tickDelta, this.field_3858, this.field_3874) - camPos.method_10216());
        float cy = (float)(class_3532.method_16436(tickDelta, this.field_3838, this.field_3854) - camPos.method_10214());
        float cz = (float)(class_3532.method_16436(tickDelta, this.field_3856, this.field_3871) - camPos.method_10215());
        // h is half the quad's side, since the corners lie at ±h from the center on X and Z.
        float h = this.method_18132(tickDelta);

        float minU = this.method_18133();
        float maxU = this.method_18134();
        float minV = this.method_18135();
        float maxV = this.method_18136();
        // A single light value is used for all eight vertices.
        int light = this.method_3068(tickDelta);

        // Quad with corners:
        //   (-h, 0, -h) (-h, 0, +h) (+h, 0, +h) (+h, 0, -h)
        // Emitted twice with opposite winding so it is visible from above and below.
        emit(vertexConsumer, cx + h, cy, cz - h, maxU, maxV, light);
        emit(vertexConsumer, cx + h, cy, cz + h, maxU, minV, light);
        emit(vertexConsumer, cx - h, cy, cz + h, minU, minV, light);
        emit(vertexConsumer, cx - h, cy, cz - h, minU, maxV, light);

        emit(vertexConsumer, cx - h, cy, cz - h, minU, maxV, light);
        emit(vertexConsumer, cx - h, cy, cz + h, minU, minV, light);
        emit(vertexConsumer, cx + h, cy, cz + h, maxU, minV, light);
        emit(vertexConsumer, cx + h, cy, cz - h, maxU, maxV, light);
    }

    private void emit(class_4588 vc, float x, float y, float z, float u, float v, int light) {
        // Color and alpha come from the particle's fields, so any tint applies to both faces.
        vc.method_22912(x, y, z).method_22913(u, v).method_22915(this.field_3861, this.field_3842, this.field_3859, this.field_3841).method_60803(light);
    }

    /** Default factory — uses the registered frame count for this particle. */
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;
        private final int frameCount;
        public Factory(class_4002 spriteProvider, int frameCount) {
            this.spriteProvider = spriteProvider;
            // Floored at 1 so the default lifetime below is at least 3 ticks.
            this.frameCount = Math.max(1, frameCount);
        }
        /**
         * For example, 14 frames give a lifetime of 14 × 3 = 42 ticks, the same as a packet that
         * sends lifetime 0 and frametime 0.
         */
        @Override
        public class_703 method_3090(class_2400 type,
                                     class_638 world,
                                     double x, double y, double z,
                                     double vx, double vy, double vz) {
            // Defaults: scale 1.0, billboard, opaque, lives 3 ticks per frame, vanilla tint.
            return new CustomSheetParticle(
                world, x, y, z,
                1.0f, false, false, frameCount * DEFAULT_FRAMETIME, -1,
                (float) vx, (float) vy, (float) vz, DEFAULT_FRAMETIME, frameCount,
                spriteProvider
            );
        }
    }
}
