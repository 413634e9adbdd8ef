/*
 * Forwards every call unchanged to SlimepadcostprocedureProcedure.execute, so both entry points
 * run the same logic.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SlimecostprocedureProcedure {
      public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
            SlimepadcostprocedureProcedure.execute(world, x, y, z, entity);
      }
}
