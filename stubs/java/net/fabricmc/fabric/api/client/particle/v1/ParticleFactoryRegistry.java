// Stand-in for Fabric API's particle factory registry.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.*;

import net.minecraft.*;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    public final Map<class_2400, PendingParticleFactory<class_2400>> pending = new LinkedHashMap<>();

    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    public void register(class_2400 type, PendingParticleFactory<class_2400> factory) { pending.put(type, factory); }

    public interface PendingParticleFactory<T> {
        class_707<T> create(class_4002 provider);
    }
}
