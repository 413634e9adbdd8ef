/*
 * Marks an entity walking on the block with the persistent "glued" flag and turns off its gravity.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class GlueblockEntityWalksOnTheBlockProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putBoolean("glued", true);
		entity.setNoGravity(true);
	}
}
