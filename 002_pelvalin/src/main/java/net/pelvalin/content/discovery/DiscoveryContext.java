/*
 * Picks the location label stored with a discovery. An active parkour run's world name comes
 * first, then "Void Hub" in the hub world, then the path of the dimension's id. resolveForParkour
 * puts the name on a given world entry block ahead of all of these.
 */
package net.pelvalin.content.discovery;

import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.hub.VoidHubWorldHelper;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * Resolves a human-readable location label for discoveries.
 */
public final class DiscoveryContext {
	private DiscoveryContext() {
	}

	public static String resolve(ServerPlayer player) {
		if (ParkourRunTracker.isActive(player)) {
			String fromRun = worldNameFromActiveRun(player);
			if (fromRun != null) {
				return fromRun;
			}
		}
		var level = player.level();
		if (VoidHubWorldHelper.isVoidHubWorld(level)) {
			return "Void Hub";
		}
		// For the overworld dimension key this yields "overworld".
		return level.dimension().location().getPath();
	}

	public static String resolveForParkour(ServerPlayer player, WorldEntryBlockEntity entry) {
		if (entry != null && !entry.getWorldName().isBlank()) {
			return entry.getWorldName().trim();
		}
		return resolve(player);
	}

	private static String worldNameFromActiveRun(ServerPlayer player) {
		if (!player.getPersistentData().contains("be_parkour_run_entry")) {
			return null;
		}
		// The run's entry block position is stored as a packed long under be_parkour_run_entry.
		BlockPos entryPos = BlockPos.of(player.getPersistentData().getLongOr("be_parkour_run_entry", 0L));
		Level level = player.level();
		// If an entry block is found but its name is blank, the label is "Parkour". If there is no
		// entry block at that position, the result is null and resolve falls back to the world
		// checks.
		if (level.getBlockEntity(entryPos) instanceof WorldEntryBlockEntity entry) {
			String name = entry.getWorldName();
			return name != null && !name.isBlank() ? name.trim() : "Parkour";
		}
		return null;
	}
}
