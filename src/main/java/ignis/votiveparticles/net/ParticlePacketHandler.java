/*
 * Receives the spawn payload on the client and defers decoding to the client thread. It reads a
 * fixed sequence of big-endian fields from the byte body and spawns that many particles around the
 * given point. The field order in handle must match the sender's byte layout exactly. A version
 * byte other than 2 drops the packet silently, and a truncated body ends in an IOException that is
 * logged. Spawning also needs the particle's sprite provider, which exists only after client
 * init's factory callback has run.
 */
package ignis.votiveparticles.net;

import ignis.votiveparticles.ParticleRegistryHolder;
import ignis.votiveparticles.ParticlesInit;
import ignis.votiveparticles.particle.CustomSheetParticle;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_4002;
import net.minecraft.class_638;

public final class ParticlePacketHandler {
    private ParticlePacketHandler() {}

    /**
     * Marks the field layout read in handle; a body whose first byte differs is ignored.
     */
    private static final byte PROTO_VERSION = 2;
    /**
     * Ticks each sprite frame is shown when a packet sends 0 or less, and for particles made by
     * the default factory.
     */
    public static final int DEFAULT_FRAMETIME = 3;

    public static void registerReceivers() {
        ClientPlayNetworking.registerGlobalReceiver(ParticlesPayloads.SpawnS2C.ID, (payload, ctx) -> {
            byte[] data = payload.data();
            // The network callback keeps only the bytes; world access and particle creation happen
            // later on the client thread.
            ctx.client().execute(() -> handle(data));
        });
    }

    private static void handle(byte[] data) {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            byte version = in.readByte();
            if (version != PROTO_VERSION) return;
            // The id is read as modified UTF-8 with a two-byte length prefix and must name a key
            // of ParticlesInit.PARTICLES.
            String particleId = in.readUTF();
            double x = in.readDouble();
            double y = in.readDouble();
            double z = in.readDouble();
            float scale = in.readFloat();
            int count = in.readInt();
            float spread = in.readFloat();
            int lifetime = in.readInt();
            boolean flat = in.readBoolean();
            boolean glow = in.readBoolean();
            // A tint of -1 keeps the particle's default color; see the constructor of
            // CustomSheetParticle.
            int tint = in.readInt();
            float vx = in.readFloat();
            float vy = in.readFloat();
            float vz = in.readFloat();
            int frametime = in.readInt();
            spawn(particleId, x, y, z, scale, count, spread, lifetime, flat, glow, tint, vx, vy, vz, frametime);
        } catch (IOException e) {
            ParticlesInit.LOGGER.warn("[votiveparticles] bad spawn packet: {}", e.getMessage());
        }
    }

    private static void spawn(String particleId,
                              double x, double y, double z,
                              float scale, int count, float spread,
                              int lifetime, boolean flat, boolean glow,
                              int tint, float vx, float vy, float vz, int frametime) {
        class_310 mc = class_310.method_1551();
        class_638 world = mc.field_1687;
        if (world == null) return;

        class_4002 provider = ParticleRegistryHolder.getProvider(particleId);
        // Null until the factory callback has run for this id, and always null for ids that were
        // never registered.
        if (provider == null) {
            ParticlesInit.LOGGER.warn("[votiveparticles] unknown particle id: {}", particleId);
            return;
        }

        int ft = frametime > 0 ? frametime : DEFAULT_FRAMETIME;
        int frameCount = ParticleRegistryHolder.getFrameCount(particleId);
        // For example, lifetime 0, frametime 0 and 14 frames give 14 × 3 = 42 ticks, so the
        // animation plays once over the particle's life. Whatever the source, the result is then
        // capped at 1200 ticks.
        int maxAge = lifetime > 0 ? lifetime : frameCount * ft;
        // Safety cap on particle lifetime.
        maxAge = Math.min(maxAge, 1200);
        // Count is clamped to 1..512, so 0 or a negative value still spawns one particle and 10000
        // spawns 512.
        int n = Math.min(Math.max(1, count), 512);
        for (int i = 0; i < n; i++) {
            double px = x, py = y, pz = z;
            // Each particle gets its own random offset on each axis, scaled by spread. A spread of
            // 0 or less stacks all particles on the same point.
            if (spread > 0) {
                px += world.field_9229.method_43059() * spread;
                py += world.field_9229.method_43059() * spread;
                pz += world.field_9229.method_43059() * spread;
            }
            CustomSheetParticle p = new CustomSheetParticle(
                world, px, py, pz, scale, flat, glow, maxAge, tint, vx, vy, vz, ft, frameCount, provider);
            mc.field_1713.method_3058(p);
        }
    }
}
