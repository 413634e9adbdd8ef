package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.NbtCompat;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Landing Touch's countdown + ground detection. Arm via
 * {@link #arm(LivingEntity)} when the effect starts, then call
 * {@link #execute(LivingEntity)} every tick.
 *
 * <p>Flow:
 * <ol>
 *   <li>While {@code grace > 0}: tick it down and shout the remaining whole
 *       seconds on the action bar.</li>
 *   <li>Once the grace elapses, track whether the entity has left the ground.</li>
 *   <li>The first {@code landing} after having been airborne triggers the
 *       teleport + effect removal. A vanilla fall from height still teleports.</li>
 * </ol>
 */
public final class LandingTouchOnEffectActiveTickProcedure {
	public static final String TAG = "be_landing_touch";
	private static final String GRACE = "grace";
	private static final String WAS_AIR = "was_air";
	public static final int GRACE_TICKS = 100;

	private LandingTouchOnEffectActiveTickProcedure() {
	}

	/** Seed a fresh (or reset) grace window. Call when the effect is applied. */
	public static void arm(LivingEntity entity) {
		// The compound is put back after every edit, so this works whether the helper returns the
		// stored tag or a new one.
		CompoundTag tag = NbtCompat.getCompound(entity.getPersistentData(), TAG);
		tag.putInt(GRACE, GRACE_TICKS);
		// If armed while already airborne, the flag starts true. The first grounded tick after
		// grace then triggers without a fresh jump.
		tag.putBoolean(WAS_AIR, !entity.onGround());
		entity.getPersistentData().put(TAG, tag);
	}

	public static void execute(LivingEntity entity) {
		// Runs on the server only, so the countdown and teleport follow the server's copy of the
		// tag.
		if (entity.level().isClientSide())
			return;

		CompoundTag tag = NbtCompat.getCompound(entity.getPersistentData(), TAG);
		// A missing tag reads as grace 0, which skips straight to landing detection.
		int grace = tag.getIntOr(GRACE, 0);

		if (grace > 0) {
			// Countdown: shout the remaining whole seconds on the action bar every
			// 20 ticks (5, 4, 3, ...).
			if (grace % 20 == 0 && entity instanceof ServerPlayer sp) {
				// Since grace is a multiple of 20, this equals grace / 20. A grace of 100 shows 5
				// and a grace of 20 shows 1.
				int secondsLeft = (grace + 19) / 20;
				sp.displayClientMessage(Component.literal("§e§l" + secondsLeft), true);
			}
			tag.putInt(GRACE, grace - 1);
			entity.getPersistentData().put(TAG, tag);
			return;
		}

		// Grace elapsed — watch for the landing that triggers the teleport.
		boolean wasAir = tag.getBooleanOr(WAS_AIR, false);
		// The airborne flag is recorded only once grace has elapsed.
		if (!entity.onGround()) {
			tag.putBoolean(WAS_AIR, true);
			entity.getPersistentData().put(TAG, tag);
			return;
		}

		// On the ground. Trigger only on the first landing after having been airborne.
		if (!wasAir)
			return;

		// The tag is cleared before the teleport so no later tick can fire again. Non-players lose
		// the effect but are not teleported.
		entity.removeEffect(BlockEffectModMobEffects.LANDING_TOUCH);
		clear(entity);

		if (entity instanceof Player player && entity.level() instanceof ServerLevel serverLevel)
			FallblockTeleportProcedure.execute(serverLevel, player);
	}

	/** Drop the tag (call when the effect is removed or the entity teleports). */
	public static void clear(LivingEntity entity) {
		entity.getPersistentData().remove(TAG);
	}
}
