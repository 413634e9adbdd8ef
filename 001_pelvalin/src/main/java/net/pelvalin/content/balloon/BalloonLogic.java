/*
 * Keeps balloon state in one compound on the player's persistent data and changes it through lift
 * sessions, climb-based wear, popping and idle repair. beginLift records a baseline height once
 * per session, and applyLiftDrain then adds each tick's upward movement to a running total,
 * damaging the stack and popping it when the climb total or the durability runs out. pop ends the
 * session and removes the whole compound, which also clears the restore cooldown. restoreIdle
 * repairs one point and then waits out a per-tier cooldown before repairing again.
 */
package net.pelvalin.content.balloon;

import net.pelvalin.util.NbtCompat;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Shared balloon mechanics: lift sessions, climb-based durability drain, popping and idle restore.
 *
 * <p>Entity state is stored on player PersistentData under {@code be_balloon}.</p>
 */
public final class BalloonLogic {
    private static final String TAG = "be_balloon";
    private static final String LIFTING = "lifting";
    private static final String LAST_Y = "last_y";
    private static final String CLIMBED = "climbed";
    private static final String RESTORE_COOLDOWN = "restore_cd";

    private BalloonLogic() {
    }

    /**
     * Calls during an active session change nothing, so the baseline and climb total are set only
     * when a session starts.
     */
    public static void beginLift(Player player, BalloonTier tier) {
        CompoundTag tag = NbtCompat.getCompound(player.getPersistentData(), TAG);
        if (tag.getBooleanOr(LIFTING, false)) {
            return;
        }
        tag.putBoolean(LIFTING, true);
        tag.putDouble(LAST_Y, player.getY());
        tag.putFloat(CLIMBED, 0f);
        player.getPersistentData().put(TAG, tag);
    }

    /**
     * Only the flag is cleared here. The old height and climb total stay until the next beginLift
     * resets them.
     */
    public static void endLift(Player player) {
        CompoundTag tag = NbtCompat.getCompound(player.getPersistentData(), TAG);
        tag.putBoolean(LIFTING, false);
        player.getPersistentData().put(TAG, tag);
    }

    /**
     * Does nothing unless beginLift has started a session, so it must follow beginLift within the
     * tick.
     */
    public static void applyLiftDrain(Player player, ItemStack stack, BalloonTier tier, EquipmentSlot slot) {
        CompoundTag tag = NbtCompat.getCompound(player.getPersistentData(), TAG);
        if (!tag.getBooleanOr(LIFTING, false)) {
            return;
        }

        double lastY = tag.getDoubleOr(LAST_Y, player.getY());
        double currentY = player.getY();
        // Falling counts as no gain. From lastY 64.0 to 64.5 with 3.0 already climbed, gained is
        // 0.5 and climbed becomes 3.5.
        float gained = (float) Math.max(0.0, currentY - lastY);
        float climbed = tag.getFloatOr(CLIMBED, 0f) + gained;
        tag.putFloat(CLIMBED, climbed);
        tag.putDouble(LAST_Y, currentY);

        // The climb limit is checked before durability, so a balloon pops on total height even if
        // it has durability left.
        if (climbed >= tier.maxClimbBlocks) {
            pop(player, stack, slot);
            return;
        }

        if (gained > 0f) {
            // at least one damage point for every tick with upward movement
            int extra = Math.max(1, Math.round(gained * tier.damagePerBlock()));
            int nextDamage = stack.getDamageValue() + extra;
            if (nextDamage >= tier.maxDurability) {
                pop(player, stack, slot);
                return;
            }
            stack.setDamageValue(nextDamage);
        }
        // The pop paths skip this write, since pop removes the whole compound anyway.
        player.getPersistentData().put(TAG, tag);
    }

    /**
     * endLift runs first, but the compound is then removed entirely, which also resets the restore
     * cooldown.
     */
    public static void pop(Player player, ItemStack stack, EquipmentSlot slot) {
        endLift(player);
        player.getPersistentData().remove(TAG);
        if (player.level() instanceof ServerLevel level) {
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.WOOL_BREAK, SoundSource.PLAYERS, 0.9f, 1.6f);
            level.sendParticles(ParticleTypes.POOF,
                    player.getX(), player.getY() + 1.2, player.getZ(), 12, 0.35, 0.35, 0.35, 0.02);
        }
        if (!stack.isEmpty()) {
            // Only one item is taken, so a stack of several balloons loses just one per pop.
            stack.shrink(1);
        }
    }

    /** Idle restore: 1 durability point per tier cooldown. */
    public static void restoreIdle(Player player, ItemStack stack, BalloonTier tier) {
        // An undamaged or empty stack returns before the cooldown is touched.
        if (stack.isEmpty() || stack.getDamageValue() <= 0) {
            return;
        }
        CompoundTag tag = NbtCompat.getCompound(player.getPersistentData(), TAG);
        int cd = tag.getIntOr(RESTORE_COOLDOWN, 0);
        if (cd > 0) {
            tag.putInt(RESTORE_COOLDOWN, cd - 1);
            player.getPersistentData().put(TAG, tag);
            return;
        }
        // With ticksPerRestore 20, a point is restored, the next 20 calls only count down, and the
        // following call restores again.
        stack.setDamageValue(stack.getDamageValue() - 1);
        tag.putInt(RESTORE_COOLDOWN, tier.ticksPerRestore);
        player.getPersistentData().put(TAG, tag);
    }
}
