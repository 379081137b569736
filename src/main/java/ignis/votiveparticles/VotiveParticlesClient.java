/*
 * At client start, attaches a sprite-sheet factory to every particle type that common init stored.
 * It then registers the spawn payload type and the receiver that handles it.
 */
package ignis.votiveparticles;

import ignis.votiveparticles.net.ParticlePacketHandler;
import ignis.votiveparticles.net.ParticlesPayloads;
import ignis.votiveparticles.particle.CustomSheetParticle;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_2400;

public final class VotiveParticlesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ParticleFactoryRegistry registry = ParticleFactoryRegistry.getInstance();
        for (String id : ParticlesInit.PARTICLES.keySet()) {
            class_2400 type = ParticleRegistryHolder.getType(id);
            // A name with no stored type gets no factory, so spawns for it will later find no
            // provider.
            if (type == null) continue;
            final int frames = ParticleRegistryHolder.getFrameCount(id);
            // The provider is cached only when the registry invokes this callback. Until then
            // getProvider returns null and the packet handler drops spawns for this id.
            registry.register(type, provider -> {
                ParticleRegistryHolder.putProvider(id, provider);
                return new CustomSheetParticle.Factory(provider, frames);
            });
        }
        ParticlesPayloads.registerAll();
        ParticlePacketHandler.registerReceivers();
        ParticlesInit.LOGGER.info("[votiveparticles] client initialized");
    }
}
