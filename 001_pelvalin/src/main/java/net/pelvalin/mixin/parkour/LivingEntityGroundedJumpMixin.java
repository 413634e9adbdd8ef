/*
 * Limits jumping for living entities to solid footing, or to water, lava, climbables and flight.
 * The end of each baseTick stores whether the entity stood on ground with support; the head of
 * jumpFromGround cancels the jump under the GROUNDED effect or when allowsMidAirJump refuses it.
 * Support means a collision shape at least 0.1 tall whose top lies within 0.05 of the feet.
 */
package net.pelvalin.mixin.parkour;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityGroundedJumpMixin {

    private static final Logger DEBUG = LogManager.getLogger("block_effect.jump");
    /**
     * Read once at class load; logging is on only when the JVM runs with
     * -Dblock_effect.debug.jump=true.
     */
    private static final boolean DEBUG_JUMP = Boolean.getBoolean("block_effect.debug.jump");
    /**
     * A shape thinner than this, such as one 0.0625 tall, never counts as ground.
     */
    private static final double MIN_GROUND_SHAPE_HEIGHT = 0.1;

    /**
     * Per-entity flag written by the latest baseTick; it starts false, so no ground jump passes
     * before one baseTick has run.
     */
    @Unique private boolean block_effect$groundedLastTick;

    @Inject(method = "baseTick", at = @At("TAIL"))
    private void block_effect$trackGroundContact(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        block_effect$groundedLastTick = hasSupportBelow(self) && self.onGround();
    }

    @Inject(method = "jumpFromGround", at = @At("HEAD"), cancellable = true)
    private void block_effect$gateJump(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        // Checked first, so the effect blocks jumps even in water, on ladders or in flight.
        if (self.hasEffect(BlockEffectModMobEffects.GROUNDED)) {
            if (DEBUG_JUMP) {
                DEBUG.info("jump blocked: grounded effect");
            }
            ci.cancel();
            return;
        }
        if (allowsMidAirJump(self)) {
            if (DEBUG_JUMP) {
                DEBUG.info("jump allowed: onGround={} inWater={} flying={}",
                        self.onGround(), self.isInWater(),
                        self instanceof Player p && p.getAbilities().flying);
            }
            return;
        }
        if (DEBUG_JUMP) {
            DEBUG.info("jump blocked: mid-air (onGround={} vy={} noGravity={} flying={})",
                    self.onGround(), self.getDeltaMovement().y, self.isNoGravity(),
                    self instanceof Player p && p.getAbilities().flying);
        }
        ci.cancel();
    }

    /**
     * Decides whether any jump may start: true in water, lava, on a climbable, or for a flying or
     * fall-flying player; otherwise the entity must not be rising faster than 0.01, and must have
     * been grounded at the last baseTick, be on ground now and have support.
     */
    private boolean allowsMidAirJump(LivingEntity self) {
        if (self.isInWater() || self.isInLava() || self.onClimbable()) {
            return true;
        }
        if (self instanceof Player player && (player.getAbilities().flying || player.isFallFlying())) {
            return true;
        }
        if (self.getDeltaMovement().y > 0.01) {
            return false;
        }
        if (!block_effect$groundedLastTick) {
            return false;
        }
        if (!self.onGround()) {
            return false;
        }
        return hasSupportBelow(self);
    }

    private static boolean hasSupportBelow(LivingEntity self) {
        double feetBottom = self.getBoundingBox().minY;
        if (self.getDeltaMovement().y > 0.08) {
            return false;
        }
        // A collision within 0.0625 below the box hands the check to a scan of every block column
        // under the footprint.
        AABB probe = self.getBoundingBox().move(0, -0.0625, 0);
        if (!self.level().noCollision(self, probe)) {
            return isStandingOnTop(self, feetBottom);
        }
        Vec3 feet = self.position();
        // Otherwise only the block under the centre is tested; subtracting 0.01 picks the block
        // beneath when the feet sit on a boundary, e.g. feetBottom 64.0 gives y 63.
        BlockPos below = BlockPos.containing(feet.x, feetBottom - 0.01, feet.z);
        BlockState state = self.level().getBlockState(below);
        VoxelShape shape = state.getCollisionShape(self.level(), below);
        if (shape.isEmpty()) {
            return false;
        }
        if (shape.max(Direction.Axis.Y) - shape.min(Direction.Axis.Y) < MIN_GROUND_SHAPE_HEIGHT) {
            return false;
        }
        double top = below.getY() + shape.max(Direction.Axis.Y);
        // Over a bottom slab with feet at 64.0 the top is 63.5, and the 0.5 gap is refused; a gap
        // of 0.05 or less, including a negative one, is accepted.
        return feetBottom - top <= 0.05;
    }

    /**
     * Columns run from floor(minX) to floor(maxX) and likewise in z, so a box spanning 10.7 to
     * 11.3 checks x 10 and 11.
     */
    private static boolean isStandingOnTop(LivingEntity self, double feetBottom) {
        var feetBox = self.getBoundingBox();
        int minX = (int) Math.floor(feetBox.minX);
        int maxX = (int) Math.floor(feetBox.maxX);
        int minZ = (int) Math.floor(feetBox.minZ);
        int maxZ = (int) Math.floor(feetBox.maxZ);
        int y = (int) Math.floor(feetBottom - 0.01);
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                BlockPos pos = new BlockPos(x, y, z);
                VoxelShape shape = self.level().getBlockState(pos).getCollisionShape(self.level(), pos);
                if (shape.isEmpty()) {
                    continue;
                }
                if (shape.max(Direction.Axis.Y) - shape.min(Direction.Axis.Y) < MIN_GROUND_SHAPE_HEIGHT) {
                    continue;
                }
                double top = pos.getY() + shape.max(Direction.Axis.Y);
                // Feet at 64.0 on a full block at y 63 give top 64.0 and a gap of 0, so the first
                // such column returns true.
                if (feetBottom - top <= 0.05) {
                    return true;
                }
            }
        }
        return false;
    }
}
