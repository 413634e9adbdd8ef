package net.pelvalin.content.woodcrate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * The few game calls whose shape changes between versions, kept in one place for the crate
 * logic.
 */
public final class WoodCrateAccess {
	private WoodCrateAccess() {
	}

	public static ServerLevel serverLevel(ServerPlayer player) {
		return player.level();
	}

	public static int getSelectedSlot(ServerPlayer player) {
		return player.getInventory().getSelectedSlot();
	}

	public static void setSelectedSlot(ServerPlayer player, int slot) {
		player.getInventory().setSelectedSlot(slot);
	}

	/** The highest y a block can be placed at. */
	public static int maxBuildY(ServerLevel level) {
		return level.getMaxY();
	}
}
