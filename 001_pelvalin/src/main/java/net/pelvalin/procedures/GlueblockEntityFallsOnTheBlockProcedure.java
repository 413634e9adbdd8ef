/*
 * Clears the entity's accumulated fall distance, so landing on the block deals no fall damage.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class GlueblockEntityFallsOnTheBlockProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.fallDistance = 0;
	}
}
