package net.pelvalin.procedures;

import net.pelvalin.util.EffectLevelScaling;
import net.pelvalin.util.NbtCompat;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Periodic forced jump while the hiccup effect is active.
 * Schedules the next jump with random jitter.
 */
public class HiccupOnEffectActiveTickProcedure {
	/** Storage key under the entity's persistent data. */
	private static final String TAG = "be_hiccup";
	private static final String COOLDOWN = "cooldown";

	/** Standard jump impulse for a 1-block jump height. */
	private static final double JUMP_VELOCITY = 0.42;

	public static void execute(LivingEntity entity, int amplifier) {
		// Runs on the server only, so the cooldown and the jumps are not also counted on the
		// client.
		if (entity.level().isClientSide()) {
			return;
		}

		CompoundTag root = entity.getPersistentData();
		CompoundTag t = NbtCompat.getCompound(root, TAG);
		int cooldown = NbtCompat.getInt(t, COOLDOWN, 0);

		// The cooldown drops by one per call, and the jump fires on the call where it is already
		// 0.
		if (cooldown > 0) {
			t.putInt(COOLDOWN, cooldown - 1);
			root.put(TAG, t);
			return;
		}

		triggerHiccupJump(entity);

		int interval = EffectLevelScaling.intervalTicks(amplifier);
		// Math.max keeps the nextInt bound at least 1, because nextInt(0) throws. For example,
		// interval 100 gives a cooldown of 100 to 119.
		int jitter = entity.getRandom().nextInt(Math.max(1, interval / 5));
		t.putInt(COOLDOWN, interval + jitter);
		root.put(TAG, t);
	}

	private static void triggerHiccupJump(LivingEntity entity) {
		Vec3 motion = entity.getDeltaMovement();
		// Math.max keeps any faster upward motion the entity already has.
		entity.setDeltaMovement(motion.x, Math.max(motion.y, JUMP_VELOCITY), motion.z);
		entity.setOnGround(false);
		entity.hasImpulse = true;
		// Flags the changed velocity so it is sent to the client.
		entity.hurtMarked = true;
	}

	/** Clears the scheduling state. */
	public static void clearHiccupState(LivingEntity entity) {
		entity.getPersistentData().remove(TAG);
	}
}
