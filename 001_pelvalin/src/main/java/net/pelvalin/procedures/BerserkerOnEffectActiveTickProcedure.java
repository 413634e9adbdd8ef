/*
 * Slowly heals a living entity at or below half health. On the server, every 20th tick of its
 * tickCount, it restores 0.5 health, so 10 of 20 becomes 10.5.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class BerserkerOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof LivingEntity _livingEntity) {
			if (!_livingEntity.level().isClientSide()) {
				if (entity.tickCount % (double) 20 != 0)
					return;
				if (!(_livingEntity.getHealth() > _livingEntity.getMaxHealth() * ((Number) 0.5).floatValue())) {
					_livingEntity.heal((float) 0.5);
				} else {
					return;
				}
			}
		}
	}
}
