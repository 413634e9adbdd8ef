/*
 * Spawns a cloud of portal-style particles around an entity on each server tick of the effect. The
 * cloud is scaled by a tier that WarpSightIntensity clamps from the amplifier, and higher tiers
 * add brief blindness, darkness and slowness.
 */
package net.pelvalin.procedures;

import net.pelvalin.content.WarpSightIntensity;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public final class WarpSightOnEffectActiveTickProcedure {
	private WarpSightOnEffectActiveTickProcedure() {
	}

	public static void execute(LivingEntity entity, int amplifier) {
		// Particles are sent through ServerLevel.sendParticles, so a call on the client does
		// nothing.
		if (entity == null || entity.level().isClientSide())
			return;
		ServerLevel level = (ServerLevel) entity.level();
		RandomSource random = level.getRandom();
		int amp = WarpSightIntensity.clampTier(amplifier);
		float scale = WarpSightIntensity.particleScale(amp);
		double x = entity.getX();
		double y = entity.getY() + entity.getBbHeight() * 0.55;
		double z = entity.getZ();
		// With tier 2 and a scale of 1.0 this gives round(12 × 1.0) = 12 reverse-portal particles,
		// 12 / 2 = 6 portal particles and round(4 × 1.0) = 4 end-rod particles. The minimums of 2
		// and 1 keep each kind visible at small scales.
		int count = Math.max(2, Math.round((6 + amp * 3) * scale));
		level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y, z, count, 0.35, 0.45, 0.35, 0.04);
		level.sendParticles(ParticleTypes.PORTAL, x, y, z, Math.max(1, count / 2), 0.25, 0.35, 0.25, 0.02);
		level.sendParticles(ParticleTypes.END_ROD, x, y, z, Math.max(1, Math.round((2 + amp) * scale)), 0.2, 0.25, 0.2, 0.01);
		if (amp >= 1 && random.nextInt(3) == 0)
			level.sendParticles(ParticleTypes.WITCH, x, y, z, 1, 0.15, 0.2, 0.15, 0);
		if (WarpSightIntensity.appliesVisionFlash(amp)) {
			// Tier 1 gives darkness level 0 and tier 2 or higher gives level 1. Both 4-tick
			// effects are renewed on each call, so they fade within a few ticks once the effect
			// stops.
			int flashAmp = Mth.clamp(amp - 1, 0, 1);
			entity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 4, 0, false, false, false));
			entity.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 4, flashAmp, false, false, false));
		}
		// Slowness is reapplied on every third tick with a 3-tick duration, so it stays on without
		// gaps.
		if (WarpSightIntensity.appliesSlowness(amp) && entity.tickCount % 3 == 0)
			entity.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 3, 0, false, false, false));
	}
}
