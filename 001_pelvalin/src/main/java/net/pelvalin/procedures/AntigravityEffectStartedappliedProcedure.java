package net.pelvalin.procedures;

import net.pelvalin.util.GravityCompat;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class AntigravityEffectStartedappliedProcedure {
	/**
	 * Applies antigravity as soon as the effect starts, before its first tick.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity living)
			GravityCompat.applyAntigravity(living);
	}
}
