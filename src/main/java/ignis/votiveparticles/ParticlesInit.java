/*
 * Registers one simple particle type for each entry of a fixed name-to-frame-count table under the
 * mod's namespace, and records each type and its frame count in ParticleRegistryHolder. The client
 * initializer walks the same table afterwards to attach sprite factories. The table's keys are
 * therefore the only ids a spawn packet can name.
 */
package ignis.votiveparticles;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ParticlesInit implements ModInitializer {
    public static final String MODID = "votiveparticles";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    /**
     * Particle types to register: name → frame count
     * (number of frames in the particle's sprite sheet).
     */
    public static final Map<String, Integer> PARTICLES;

    static {
        // A LinkedHashMap keeps insertion order, so registration and the client's later loop visit
        // entries in the order they are added.
        Map<String, Integer> m = new LinkedHashMap<>();
        // With the default frame time of 3 ticks, a particle built with defaults lives 14 × 3 = 42
        // ticks.
        m.put("custom_smoke", 14);
        PARTICLES = m;
    }

    @Override
    public void onInitialize() {
        for (Map.Entry<String, Integer> e : PARTICLES.entrySet()) {
            String id = e.getKey();
            class_2400 type = FabricParticleTypes.simple();
            class_2378.method_10230(
                class_7923.field_41180,
                class_2960.method_60655(MODID, id),
                type
            );
            // Stored by plain name so client init and spawn handling can find the type without the
            // namespace.
            ParticleRegistryHolder.putType(id, type);
            ParticleRegistryHolder.putFrameCount(id, e.getValue());
        }
        LOGGER.info("[votiveparticles] registered {} particle type(s)", PARTICLES.size());
    }
}
