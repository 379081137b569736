// Stand-in for Minecraft's particle texture sheet.
package net.minecraft;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

public interface class_3999 {
    class_3999 field_17829 = (tessellator, textureManager) -> {
        RenderSystem.depthMask(true);
        RenderSystem.setShaderTexture(0, class_1059.field_17898);
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
        return tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1584);
    };

    class_287 method_18130(class_289 tessellator, class_1060 textureManager);
}
