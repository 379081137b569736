// Stand-in for Minecraft's sprite billboard particle.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    public float field_17867 = 0.2f;
    private class_1058 sprite;

    protected class_4003(class_638 world, double x, double y, double z) { super(world, x, y, z); }

    public float method_18132(float tickDelta) { return field_17867; }
    public void method_18141(class_1058 sprite) { this.sprite = sprite; }
    public float method_18133() { return sprite.minU(); }
    public float method_18134() { return sprite.maxU(); }
    public float method_18135() { return sprite.minV(); }
    public float method_18136() { return sprite.maxV(); }

    // The stand-in camera never turns, so the quad faces along Z.
    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        class_243 cam = camera.method_19326();
        float x = (float) (class_3532.method_16436(tickDelta, field_3858, field_3874) - cam.method_10216());
        float y = (float) (class_3532.method_16436(tickDelta, field_3838, field_3854) - cam.method_10214());
        float z = (float) (class_3532.method_16436(tickDelta, field_3856, field_3871) - cam.method_10215());
        float h = method_18132(tickDelta);
        float[][] corners = {{h, -h, method_18134(), method_18136()}, {h, h, method_18134(), method_18135()},
                {-h, h, method_18133(), method_18135()}, {-h, -h, method_18133(), method_18136()}};
        for (float[] c : corners) {
            vertexConsumer.method_22912(x + c[0], y + c[1], z).method_22913(c[2], c[3])
                    .method_22915(field_3861, field_3842, field_3859, field_3841).method_60803(method_3068(tickDelta));
        }
    }
}
