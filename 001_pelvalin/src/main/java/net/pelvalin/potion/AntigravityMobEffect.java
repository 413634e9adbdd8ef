/*
 * Defines a neutral effect that shows cloud particles. It runs one procedure once when the effect
 * starts, and another procedure on every tick while the effect is active.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.AntigravityEffectStartedappliedProcedure;
import net.pelvalin.procedures.AntigravityOnEffectActiveTickProcedure;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class AntigravityMobEffect extends MobEffect {
	public AntigravityMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public ParticleOptions createParticleOptions(MobEffectInstance mobEffectInstance) {
		return ParticleTypes.CLOUD;
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		AntigravityEffectStartedappliedProcedure.execute(entity);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Returning true regardless of duration or amplifier makes applyEffectTick run on every
		// tick.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		AntigravityOnEffectActiveTickProcedure.execute(entity);
		// After the procedure runs, the result of the base implementation decides whether the
		// effect stays.
		return super.applyEffectTick(level, entity, amplifier);
	}
}
