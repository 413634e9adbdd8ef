/*
 * Runs a timed phase for entities under Landing Touch. arm stores a countdown and an airborne flag
 * under one persistent tag. Each server-side execute call then either counts the grace down or,
 * once it reaches zero, waits for a takeoff followed by a landing. On that landing the effect is
 * removed, the tag is cleared and a player is passed to FallblockTeleportProcedure.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * While Landing Touch is active:
 * <ul>
 *   <li>Grace: count down and show the remaining seconds to players.</li>
 *   <li>After grace: once the entity has been airborne and lands on the ground, remove the effect and teleport players.</li>
 * </ul>
 */
public final class LandingTouchOnEffectActiveTickProcedure {
	public static final String TAG = "be_landing_touch";
	private static final String GRACE = "grace";
	private static final String WAS_AIR = "was_air";

	/** 5 seconds × 20 TPS */
	public static final int GRACE_TICKS = 100;

	private LandingTouchOnEffectActiveTickProcedure() {
	}

	public static void arm(LivingEntity entity) {
		CompoundTag data = entity.getPersistentData().getCompound(TAG).orElse(new CompoundTag());
		data.putInt(GRACE, GRACE_TICKS);
		// Starting in the air counts as having already taken off, because WAS_AIR is not updated
		// during grace; an entity that lands during grace then triggers on the first grounded call
		// after grace ends.
		data.putBoolean(WAS_AIR, !entity.onGround());
		entity.getPersistentData().put(TAG, data);
	}

	public static void execute(LivingEntity entity) {
		if (entity.level().isClientSide()) {
			return;
		}
		CompoundTag data = entity.getPersistentData().getCompound(TAG).orElse(new CompoundTag());
		int grace = data.getIntOr(GRACE, 0);
		if (grace > 0) {
			if (grace % 20 == 0 && entity instanceof ServerPlayer player) {
				// The countdown is shown only on multiples of 20: grace 100 gives 119/20 = 5 and
				// grace 20 gives 39/20 = 1, so it reads 5 down to 1.
				int seconds = (grace + 19) / 20;
				player.displayClientMessage(net.minecraft.network.chat.Component.literal("\u00a7e\u00a7l" + seconds), true);
			}
			data.putInt(GRACE, grace - 1);
			entity.getPersistentData().put(TAG, data);
			return;
		}
		boolean wasAir = data.getBooleanOr(WAS_AIR, false);
		if (!entity.onGround()) {
			data.putBoolean(WAS_AIR, true);
			entity.getPersistentData().put(TAG, data);
			return;
		}
		if (!wasAir) {
			return;
		}
		entity.removeEffect(BlockEffectModMobEffects.LANDING_TOUCH);
		clear(entity);
		if (entity instanceof Player player && entity.level() instanceof ServerLevel sl) {
			FallblockTeleportProcedure.execute(sl, player);
		}
	}

	public static void clear(LivingEntity entity) {
		entity.getPersistentData().remove(TAG);
	}
}
