package net.pelvalin.content;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Visual feedback around a teleport: Warp Sight for a short while and a portal burst where the
 * entity left and where it arrived. Callers play their own sounds.
 */
public final class TeleportVisionHelper {
	private TeleportVisionHelper() {
	}

	/**
	 * The amplifier picks the Warp Sight tier (0 mild, 1 medium, 2 strong), which also scales the
	 * bursts. Runs on the server only.
	 */
	public static void aroundTeleport(LivingEntity entity, double fromX, double fromY, double fromZ, double toX,
			double toY, double toZ, int ticks, int amplifier) {
		if (entity == null || !(entity.level() instanceof ServerLevel level)) {
			return;
		}
		int amp = WarpSightIntensity.clampTier(amplifier);
		entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.WARP_SIGHT, ticks, amp, false, false, true));
		float scale = WarpSightIntensity.particleScale(amp);
		double midHeight = entity.getBbHeight() * 0.5;
		burst(level, fromX, fromY + midHeight, fromZ, scale);
		burst(level, toX, toY + midHeight, toZ, scale);
	}

	private static void burst(ServerLevel level, double x, double y, double z, float scale) {
		int count = Math.max(4, Math.round(20 * scale));
		level.sendParticles(ParticleTypes.PORTAL, x, y, z, count, 0.4, 0.6, 0.4, 0.3);
		level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y, z, Math.max(2, count / 2), 0.3, 0.5, 0.3, 0.05);
	}
}
