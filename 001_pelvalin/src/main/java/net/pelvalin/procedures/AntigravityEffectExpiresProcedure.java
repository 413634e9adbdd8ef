/*
 * Effect-expiry hook that asks GravityCompat to undo antigravity on a living entity; null and
 * non-living entities are ignored.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.GravityCompat;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class AntigravityEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity living)
			GravityCompat.clearAntigravity(living);
	}
}
