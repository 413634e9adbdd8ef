/*
 * Anchor cost handling hands everything to the slime pad cost procedure, so both share the same
 * cost rules.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AnchorcostprocedureProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		SlimepadcostprocedureProcedure.execute(world, x, y, z, entity);
	}
}
