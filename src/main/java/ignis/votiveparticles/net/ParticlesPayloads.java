package ignis.votiveparticles.net;

import java.util.function.Function;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Particle packets as custom payloads. Each payload holds a single {@code byte[]} of
 * already-serialized body, which {@link ParticlePacketHandler} reads with a DataInputStream.
 */
public final class ParticlesPayloads {
    public static final String NS = "votiveparticles";

    /**
     * Payload ids share the mod namespace, for example votiveparticles:spawn.
     */
    private static <T extends class_8710> class_8710.class_9154<T> id(String path) {
        return new class_8710.class_9154<>(class_2960.method_60655(NS, path));
    }

    /** Build a PacketCodec for a RawHolder payload; encode uses the payload's data(). */
    private static <T extends class_8710 & RawHolder> class_9139<class_2540, T>
            rawCodec(Function<byte[], T> ctor) {
        // The codec does no field parsing: encode writes the raw bytes and decode takes every
        // remaining readable byte.
        return class_9139.method_56438(
            (payload, buf) -> buf.method_52983(payload.data()),
            buf -> {
                // Body length is whatever is left in the buffer, so a payload must be the last
                // thing in its packet.
                byte[] b = new byte[buf.readableBytes()];
                buf.method_52979(b);
                return ctor.apply(b);
            }
        );
    }

    public static void registerAll() {
        // Only registered for server-to-client play traffic; the client receiver depends on this
        // registration.
        PayloadTypeRegistry.playS2C().register(SpawnS2C.ID, SpawnS2C.CODEC);
    }

    /** Common access to the underlying body bytes for codec wiring. */
    public interface RawHolder { byte[] data(); }

    /** S2C — particle spawn. Body = single byte[] of the serialized spawn data. */
    public record SpawnS2C(byte[] data) implements class_8710, RawHolder {
        public static final class_8710.class_9154<SpawnS2C> ID = ParticlesPayloads.id("spawn");
        public static final class_9139<class_2540, SpawnS2C> CODEC = rawCodec(SpawnS2C::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }
}
