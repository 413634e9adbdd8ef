/*
 * Each method changes only one tick of motion or fall distance, so its effect lasts only while it
 * keeps being called. Antigravity instead turns on the no-gravity flag, which clearAntigravity,
 * applyLight and applyHeavy each turn back off.
 */
package net.pelvalin.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Helpers that change the effective gravity of a living entity by adjusting
 * its vertical motion each tick.
 */
public final class GravityCompat {
	private static final double VANILLA_GRAVITY = 0.08;

	private GravityCompat() {
	}

	public static void applyAntigravity(LivingEntity entity) {
		entity.setNoGravity(true);
		// Fall distance is zeroed on each call, so a floating entity builds up no fall damage.
		entity.fallDistance = 0;
	}

	public static void clearAntigravity(LivingEntity entity) {
		entity.setNoGravity(false);
	}

	public static void applyLight(LivingEntity entity, int amplifier) {
		entity.setNoGravity(false);
		if (entity.isInWater() || entity.isInLava())
			return;
		// Amplifier 0 gives a scale of 1 and no change. Amplifier 4 gives e^-1 ≈ 0.37, so 0.08 ×
		// 0.63 ≈ 0.05 of each tick's gravity is pushed back up. Fall distance shrinks by the same
		// factor on each call, with a floor of 0.1.
		double scale = Math.pow(Math.E, -0.25 * amplifier);
		Vec3 motion = entity.getDeltaMovement();
		if (!entity.onGround())
			entity.setDeltaMovement(motion.x, motion.y + VANILLA_GRAVITY * (1.0 - scale), motion.z);
		entity.fallDistance *= (float) Math.max(0.1, scale);
	}

	public static void applyHeavy(LivingEntity entity, int amplifier) {
		entity.setNoGravity(false);
		if (entity.onGround() || entity.isInWater() || entity.isInLava())
			return;
		// Amplifier 4 adds 0.02 × 2 = 0.04 of extra downward speed per tick, while amplifier 0 or
		// below adds nothing.
		double gravity = VANILLA_GRAVITY + 0.02 * Math.sqrt(Math.max(0, amplifier));
		Vec3 motion = entity.getDeltaMovement();
		entity.setDeltaMovement(motion.x, motion.y - (gravity - VANILLA_GRAVITY), motion.z);
	}
}
