// Stand-in for Minecraft's particle.
package net.minecraft;

public abstract class class_703 {
    public double field_3858, field_3838, field_3856, field_3874, field_3854, field_3871, field_3852, field_3869, field_3850;
    public float field_3844, field_3861 = 1, field_3842 = 1, field_3859 = 1, field_3841 = 1;
    public int field_3866, field_3847;
    public boolean field_3862, field_3843;

    protected class_703(class_638 world, double x, double y, double z) {
        field_3858 = field_3874 = x; field_3838 = field_3854 = y; field_3856 = field_3871 = z;
    }

    public void method_3070() {
        field_3858 = field_3874; field_3838 = field_3854; field_3856 = field_3871;
        // Pre-increment ends life a tick earlier than Minecraft.
        if (++field_3866 >= field_3847) { field_3843 = true; return; }
        field_3869 -= 0.04 * field_3844;
        // No collision or velocity drag here, unlike Minecraft's particle.
        field_3874 += field_3852; field_3854 += field_3869; field_3871 += field_3850;
    }

    // Full light: the stand-in world has no light levels.
    public int method_3068(float tickDelta) { return 0xF000F0; }

    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    public abstract class_3999 method_18122();
}
