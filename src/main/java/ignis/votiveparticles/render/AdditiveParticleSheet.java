package ignis.votiveparticles.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1059;
import net.minecraft.class_1060;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_3999;

/** Sheet of the glow particles, which {@code ParticleManagerMixin} draws after the others. */
public final class AdditiveParticleSheet implements class_3999 {
    public static final AdditiveParticleSheet INSTANCE = new AdditiveParticleSheet();

    private AdditiveParticleSheet() {}

    @Override
    public class_287 method_18130(class_289 tessellator, class_1060 textureManager) {
        // Glows do not write depth, so overlapping glows all show; the mixin turns depth writes back
        // on and blending off after the draw.
        RenderSystem.depthMask(false);
        RenderSystem.setShaderTexture(0, class_1059.field_17898);
        RenderSystem.enableBlend();
        // Source alpha onto ONE adds the particle's colour to what is behind it, so glows brighten.
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
        return tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1584);
    }
}
