package net.pelvalin.potion;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Turns gravity upside down: the bearer has no gravity and is pulled upward as hard as gravity
 * would pull him down. effect/FlippedGravityEffectEvents gives gravity back when it ends.
 */
public class FlippedGravityMobEffect extends MobEffect {
	/** Per-tick acceleration of a living entity, here applied upward. */
	private static final double PULL = 0.08;

	public FlippedGravityMobEffect() {
		super(MobEffectCategory.NEUTRAL, -7667457);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		entity.setNoGravity(true);
		Vec3 motion = entity.getDeltaMovement();
		entity.setDeltaMovement(motion.x, motion.y + PULL, motion.z);
		// Falling upward builds no fall distance, so touching down after the flip does not hurt.
		entity.fallDistance = 0;
		// Sends the changed motion to the client.
		entity.hurtMarked = true;
		return super.applyEffectTick(level, entity, amplifier);
	}
}
