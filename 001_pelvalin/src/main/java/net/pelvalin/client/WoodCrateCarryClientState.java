/*
 * Holds the block state carried by the local player in one static field. A null or air state both
 * count as not carrying.
 */
package net.pelvalin.client;

import net.minecraft.world.level.block.state.BlockState;

public final class WoodCrateCarryClientState {
	private static BlockState carried;

	private WoodCrateCarryClientState() {
	}

	public static void setCarried(BlockState state) {
		carried = state;
	}

	public static BlockState getCarried() {
		return carried;
	}

	public static boolean isCarrying() {
		// Setting null or an air state is how carrying is cleared.
		return carried != null && !carried.isAir();
	}
}
