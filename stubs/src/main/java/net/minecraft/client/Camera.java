// Part of the stand-in host: the view point; setup places it at the entity's eyes, move shifts it along the view.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Entity entity;
    private double x, y, z;
    private float yRot, xRot;

    public void setup(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        this.entity = entity;
        this.yRot = entity.getYRot() + (mirrored ? 180.0F : 0.0F);
        this.xRot = mirrored ? -entity.getXRot() : entity.getXRot();
        Vec3 eye = entity.getEyePosition(partialTick);
        this.x = eye.x;
        this.y = eye.y;
        this.z = eye.z;
        if (detached) move(-4.0, 0.0, 0.0);
    }

    /** Moves the camera: forward along the view, up, and to the left, in blocks. */
    protected void move(double forward, double up, double left) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        double fx = -Math.sin(yaw) * Math.cos(pitch), fy = -Math.sin(pitch), fz = Math.cos(yaw) * Math.cos(pitch);
        double lx = Math.cos(yaw), lz = Math.sin(yaw);
        x += fx * forward + lx * left;
        y += fy * forward + up;
        z += fz * forward + lz * left;
    }

    public Vec3 getPosition() { return new Vec3(x, y, z); }
    public Entity getEntity() { return entity; }
}
