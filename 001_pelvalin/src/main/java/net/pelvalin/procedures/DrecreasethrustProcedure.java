/*
 * Holds an uninstantiable class whose execute method does nothing.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public final class DrecreasethrustProcedure {
	private DrecreasethrustProcedure() {
	}

	public static void execute(Entity entity) {
	}
}
