/*
 * Runs one server tick of a propeller: it advances a stored rotation angle and pushes entities
 * sideways along three rotating blades. Blade length, rpm and push strength come from the block
 * entity's persistent data, clamped by clampInt and clampDouble. The new angle is written back
 * before the block is marked changed and re-sent to clients.
 */
package net.pelvalin.content.kinetic;

import net.pelvalin.block.entity.PropellerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.HashSet;
import java.util.Set;

public final class PropellerLogic {
    private PropellerLogic() {
    }

    public static void tick(ServerLevel level, BlockPos center, PropellerBlockEntity be) {
        CompoundTag data = be.getPersistentData();
        int bladeLength = clampInt(data, "blade_length", 3, 1, 8);
        float rpm = (float) clampDouble(data, "rpm", 24.0D, -120.0D, 120.0D);
        float push = (float) clampDouble(data, "push_strength", 0.35D, 0.05D, 2.0D);
        float angle = data.contains("angle") ? data.getFloatOr("angle", 0.0F) : 0.0F;
        // The angle advances rpm * 6 degrees per call, which is 144 at the default 24 rpm. The
        // ±36000 wrap keeps the float from growing without bound.
        angle += rpm * 6.0F;
        if (angle > 36000.0F) {
            angle -= 36000.0F;
        }
        if (angle < -36000.0F) {
            angle += 36000.0F;
        }
        data.putFloat("angle", angle);

        // Below 0.5 rpm in either direction, the angle is still saved and synced but nothing is
        // pushed.
        if (Math.abs(rpm) < 0.5F) {
            be.setChanged();
            level.sendBlockUpdated(center, level.getBlockState(center), level.getBlockState(center), 3);
            return;
        }

        float spinSign = rpm >= 0.0F ? 1.0F : -1.0F;
        // The three blades are 120 degrees apart. Each pushes perpendicular to its arm, and the
        // direction flips when rpm is negative.
        for (int blade = 0; blade < 3; blade++) {
            float bladeAngleDeg = angle + blade * 120.0F;
            double rad = Math.toRadians(bladeAngleDeg);
            Vec3 dir = new Vec3(Mth.cos((float) rad), 0.0D, Mth.sin((float) rad));
            Vec3 tangent = new Vec3(-dir.z, 0.0D, dir.x);
            if (tangent.lengthSqr() > 1.0E-6D) {
                tangent = tangent.normalize().scale(spinSign);
            }

            // A fresh set per blade means an entity touching several cells of one blade is pushed
            // once, but it can still be pushed again by another blade.
            Set<Entity> pushed = new HashSet<>();
            for (int i = 1; i <= bladeLength; i++) {
                // Samples cells 1 to bladeLength along the arm, rounded to the grid. At angle 0
                // with length 3 these are x+1, x+2 and x+3, and the tangent is +Z.
                BlockPos sample = center.offset((int) Math.round(dir.x * i), 0, (int) Math.round(dir.z * i));
                AABB box = new AABB(sample).inflate(0.45D, 0.35D, 0.45D);
                for (Entity entity : level.getEntities((Entity) null, box)) {
                    if (!entity.isAlive() || entity.isSpectator() || !pushed.add(entity)) {
                        continue;
                    }
                    Vec3 impulse = tangent.scale(push);
                    entity.push(impulse.x, impulse.y, impulse.z);
                    // Flags the changed velocity so it is sent to the client.
                    entity.hurtMarked = true;
                }
            }
        }

        be.setChanged();
        level.sendBlockUpdated(center, level.getBlockState(center), level.getBlockState(center), 3);
    }

    private static int clampInt(CompoundTag data, String key, int def, int min, int max) {
        // A missing key yields the default, and a present key is read with a fallback of 0 before
        // clamping.
        int v = data.contains(key) ? data.getIntOr(key, 0) : def;
        return Mth.clamp(v, min, max);
    }

    private static double clampDouble(CompoundTag data, String key, double def, double min, double max) {
        double v = data.contains(key) ? data.getDoubleOr(key, 0.0D) : def;
        return Mth.clamp(v, min, max);
    }
}
