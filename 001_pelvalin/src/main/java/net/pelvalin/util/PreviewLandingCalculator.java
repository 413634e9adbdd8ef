/*
 * Predicts where a living entity will land by stepping its current motion forward one tick at a
 * time, for at most 160 steps. Each step subtracts gravity 0.08 and may apply drag. Each step is
 * checked for ground under the entity's footprint. On contact, Y becomes the top of the first
 * solid block in the column under the final x/z. A path that falls 64 below the level's m_141937_
 * value returns the point reached, and if no step lands, the last simulated position is returned.
 */
package net.pelvalin.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class PreviewLandingCalculator {
    private static final int MAX_STEPS = 160;
    private static final double GRAVITY = 0.08D;
    private static final double AIR_DRAG = 0.91D;
    private static final double AIR_DRAG_Y = 0.98D;

    private PreviewLandingCalculator() {
    }

    public static Vec3 predict(LivingEntity entity) {
        Level level = entity.m_9236_();
        Vec3 pos = entity.m_20182_();
        Vec3 motion = entity.m_20184_();
        double width = entity.m_20205_() * 0.5D;
        double height = entity.m_20206_();

        for (int step = 0; step < MAX_STEPS; step++) {
            motion = motion.m_82492_(0.0D, GRAVITY, 0.0D);
            // The flag is read from the live entity, not the simulated one, so drag applies on
            // every step or on none.
            if (!entity.m_20096_()) {
                motion = new Vec3(motion.f_82479_ * AIR_DRAG, motion.f_82480_ * AIR_DRAG_Y, motion.f_82481_ * AIR_DRAG);
            }
            Vec3 next = pos.m_82549_(motion);
            // Sub-steps keep fast falls from skipping thin floors. A vertical speed of -2.3 gives
            // sub = 3, which tests 1/3 and 2/3 of the move before the full one.
            int sub = Math.max(1, (int) Math.ceil(Math.abs(motion.f_82480_)));
            for (int i = 1; i < sub; i++) {
                double f = (double) i / sub;
                Vec3 mid = pos.m_82549_(new Vec3(motion.f_82479_ * f, motion.f_82480_ * f, motion.f_82481_ * f));
                if (hitsGround(level, mid, width, height)) {
                    next = mid;
                    break;
                }
            }
            if (hitsGround(level, next, width, height)) {
                double landY = findSurfaceY(level, next.f_82479_, next.f_82481_, (float) next.f_82480_);
                return new Vec3(next.f_82479_, landY, next.f_82481_);
            }
            if (next.f_82480_ < level.m_141937_() - 64) {
                return next;
            }
            pos = next;
        }
        return pos;
    }

    /**
     * Tests the block row just below the feet across every block the footprint's x/z range covers.
     * For example, feet at y 64.0 check blocks at y 63, and a full cube there, with its top at 64,
     * counts as ground.
     */
    private static boolean hitsGround(Level level, Vec3 pos, double halfWidth, double height) {
        double minX = pos.f_82479_ - halfWidth;
        double maxX = pos.f_82479_ + halfWidth;
        double minZ = pos.f_82481_ - halfWidth;
        double maxZ = pos.f_82481_ + halfWidth;
        int y = Mth.m_14107_(pos.f_82480_ - 0.05D);
        int minBx = Mth.m_14107_(minX);
        int maxBx = Mth.m_14107_(maxX);
        int minBz = Mth.m_14107_(minZ);
        int maxBz = Mth.m_14107_(maxZ);

        for (int bx = minBx; bx <= maxBx; bx++) {
            for (int bz = minBz; bz <= maxBz; bz++) {
                BlockPos blockPos = new BlockPos(bx, y, bz);
                BlockState state = level.m_8055_(blockPos);
                VoxelShape shape = state.m_60812_(level, blockPos);
                if (!shape.m_83281_() && pos.f_82480_ <= blockPos.m_123342_() + shape.m_83297_(Direction.Axis.Y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans only the column under x/z, from two blocks above startY down to the level's m_141937_
     * value. It returns the top of the first non-empty collision shape, or startY if there is
     * none.
     */
    private static double findSurfaceY(Level level, double x, double z, float startY) {
        int bx = Mth.m_14107_(x);
        int bz = Mth.m_14107_(z);
        int by = Mth.m_14143_(startY) + 2;
        for (int y = by; y >= level.m_141937_(); y--) {
            BlockPos pos = new BlockPos(bx, y, bz);
            BlockState state = level.m_8055_(pos);
            VoxelShape shape = state.m_60812_(level, pos);
            if (!shape.m_83281_()) {
                return pos.m_123342_() + shape.m_83297_(Direction.Axis.Y);
            }
        }
        return startY;
    }
}
