package net.pelvalin.procedures;

import net.pelvalin.util.GravityCompat;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Removes custom gravity when the heavy effect wears off.
 */
public class HeavyEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity livingEntity) {
			// Only living entities reach clearAntigravity; other entity types are left alone.
			GravityCompat.clearAntigravity(livingEntity);
		}
	}
}
