/*
 * Slows any entity inside the block by scaling its velocity to a fifth on each call, so (1.0,
 * -0.5, 0) becomes (0.2, -0.1, 0).
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class GlueblockEntityCollidesInTheBlockProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		Vec3 motion = entity.getDeltaMovement();
		entity.setDeltaMovement(motion.x * 0.2, motion.y * 0.2, motion.z * 0.2);
	}
}
