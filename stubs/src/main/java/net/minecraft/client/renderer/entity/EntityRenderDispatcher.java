// Part of the stand-in host: shared entity-render state; keeps the camera orientation.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Quaternionf cameraOrientation = new Quaternionf();

    /** Host side: the camera turned to this yaw and pitch (degrees). */
    public void setCameraRotation(float yRot, float xRot) {
        cameraOrientation.rotationYXZ((float) Math.toRadians(-yRot), (float) Math.toRadians(xRot), 0.0F);
    }

    public Quaternionf cameraOrientation() { return cameraOrientation; }
    public Quaternionf m_253208_() { return cameraOrientation(); }
}
