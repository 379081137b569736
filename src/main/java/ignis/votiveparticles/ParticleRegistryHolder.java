/*
 * Shared lookup tables keyed by particle name: common init stores each particle's type and frame
 * count, client init stores its sprite provider, and the packet handler reads all three when
 * spawning. The maps are concurrent, so any thread can read or write them. A later put for the
 * same id replaces the earlier value.
 */
package ignis.votiveparticles;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2400;
import net.minecraft.class_4002;

public final class ParticleRegistryHolder {
    private ParticleRegistryHolder() {}

    private static final Map<String, class_2400> TYPES = new ConcurrentHashMap<>();
    private static final Map<String, class_4002> PROVIDERS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> FRAME_COUNTS = new ConcurrentHashMap<>();

    public static void putType(String id, class_2400 type) { TYPES.put(id, type); }
    public static class_2400 getType(String id) { return TYPES.get(id); }

    public static void putProvider(String id, class_4002 provider) { PROVIDERS.put(id, provider); }
    public static class_4002 getProvider(String id) { return PROVIDERS.get(id); }

    public static void putFrameCount(String id, int count) { FRAME_COUNTS.put(id, count); }
    /** Number of frames in the spritesheet for the given particle id. Defaults to 1. */
    public static int getFrameCount(String id) {
        Integer c = FRAME_COUNTS.get(id);
        // A missing, zero or negative count falls back to 1, so a stored 0 reads as 1 and callers
        // can multiply by it safely.
        return c != null && c >= 1 ? c : 1;
    }
}
