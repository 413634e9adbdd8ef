/*
 * Runs a balloon lift for a player on the server, keeping its state in a be_balloon compound in
 * the player's persistent data. beginLift opens a lift. applyLiftDrain, called while lifting, adds
 * upward movement to a climbed total and wears the item. pop ends the lift, deletes the compound,
 * plays a burst effect and uses up one item. restoreIdle repairs wear one point at a time, with a
 * per-tier cooldown kept in the same compound. Each method reads the compound, changes it and puts
 * it back, so a change only lasts once that put runs.
 */
package net.pelvalin.content.balloon;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Server-side balloon lifecycle. Lift state is stored in the player's persistent data,
 * and the balloon item's damage value tracks its wear.
 */
public final class BalloonLogic {
    private static final String TAG = "be_balloon";
    private static final String LIFTING = "lifting";
    private static final String LAST_Y = "last_y";
    private static final String CLIMBED = "climbed";
    private static final String RESTORE_COOLDOWN = "restore_cd";

    private BalloonLogic() {
    }

    public static void beginLift(Player player, BalloonTier tier) {
        // Calling this again while a lift is active does nothing, so the climbed total is not
        // reset partway through a flight.
        CompoundTag tag = player.getPersistentData().getCompound(TAG).orElse(new CompoundTag());
        if (tag.getBooleanOr(LIFTING, false)) {
            return;
        }
        tag.putBoolean(LIFTING, true);
        tag.putDouble(LAST_Y, player.getY());
        tag.putFloat(CLIMBED, 0.0F);
        player.getPersistentData().put(TAG, tag);
    }

    public static void endLift(Player player) {
        CompoundTag tag = player.getPersistentData().getCompound(TAG).orElse(new CompoundTag());
        tag.putBoolean(LIFTING, false);
        player.getPersistentData().put(TAG, tag);
    }

    public static void applyLiftDrain(Player player, ItemStack stack, BalloonTier tier, EquipmentSlot usedSlot) {
        CompoundTag tag = player.getPersistentData().getCompound(TAG).orElse(new CompoundTag());
        if (!tag.getBooleanOr(LIFTING, false)) {
            return;
        }

        // A missing last_y falls back to the current height, so the first measured gain is zero.
        double lastY = tag.getDoubleOr(LAST_Y, player.getY());
        double currentY = player.getY();
        // Downward movement counts as zero, so falling never lowers the climbed total.
        float gained = (float) Math.max(0.0D, currentY - lastY);
        float climbed = tag.getFloatOr(CLIMBED, 0.0F) + gained;
        tag.putFloat(CLIMBED, climbed);
        tag.putDouble(LAST_Y, currentY);

        // Reaching the tier's climb limit pops the balloon even with durability left. pop deletes
        // the compound, so the values just written are dropped.
        if (climbed >= tier.maxClimbBlocks) {
            pop(player, stack, usedSlot);
            return;
        }

        if (gained > 0.0F) {
            // Each call with any upward gain costs at least one point. For example, a gain of 0.3
            // with damagePerBlock 2 rounds 0.6 to 1, and a gain of 2.4 gives 5.
            int extra = Math.max(1, Math.round(gained * tier.damagePerBlock()));
            int nextDamage = stack.getDamageValue() + extra;
            // The damage value is never set to maxDurability or above; reaching it pops the
            // balloon instead.
            if (nextDamage >= tier.maxDurability) {
                pop(player, stack, usedSlot);
                return;
            }
            stack.setDamageValue(nextDamage);
        }

        // The tag is only written back when no pop happened.
        player.getPersistentData().put(TAG, tag);
    }

    public static void pop(Player player, ItemStack stack, EquipmentSlot usedSlot) {
        endLift(player);
        // endLift writes the tag and this line then removes it, so nothing under be_balloon
        // survives, including the restore cooldown.
        player.getPersistentData().remove(TAG);
        if (player.level() instanceof ServerLevel level) {
            level.playSound(
                null,
                player.getX(),
                player.getY(),
                player.getZ(),
                SoundEvents.WOOL_BREAK,
                SoundSource.PLAYERS,
                0.9F,
                1.6F
            );
            level.sendParticles(
                ParticleTypes.POOF,
                player.getX(),
                player.getY() + 1.2D,
                player.getZ(),
                12,
                0.35D,
                0.35D,
                0.35D,
                0.02D
            );
        }
        if (!stack.isEmpty()) {
            stack.shrink(1);
        }
    }

    public static void restoreIdle(Player player, ItemStack stack, BalloonTier tier) {
        // For an empty or undamaged stack the cooldown does not count down either.
        if (stack.isEmpty() || stack.getDamageValue() <= 0) {
            return;
        }

        CompoundTag tag = player.getPersistentData().getCompound(TAG).orElse(new CompoundTag());
        // The cooldown drops by one per call. With ticksPerRestore 20, a repair sets it to 20, the
        // next 20 calls count it down, and the 21st call repairs again.
        int cd = tag.getIntOr(RESTORE_COOLDOWN, 0);
        if (cd > 0) {
            tag.putInt(RESTORE_COOLDOWN, cd - 1);
            player.getPersistentData().put(TAG, tag);
            return;
        }

        stack.setDamageValue(stack.getDamageValue() - 1);
        tag.putInt(RESTORE_COOLDOWN, tier.ticksPerRestore);
        player.getPersistentData().put(TAG, tag);
    }
}
