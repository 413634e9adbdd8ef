/*
 * Resets the entity's fall distance to zero, ignoring null entities.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class ModularslimeblockEntityWalksOnTheBlock2Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.fallDistance = 0;
	}
}
