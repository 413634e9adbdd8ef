package net.pelvalin.content.parkourrun;

import java.util.List;

import net.pelvalin.block.CheckpointZoneBlock;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.procedures.CheckpointEntityWalksOnTheBlockProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Scans for players inside the checkpoint zone volume and fires the checkpoint on entry. */
public final class CheckpointZoneTickLogic {
	/**
	 * Per-player compound under the player's persistent data holding the last inside/outside
	 * result for this zone.
	 */
	private static final String TAG = "be_checkpoint_zone";
	private static final String INSIDE = "inside";

	private CheckpointZoneTickLogic() {
	}

	/**
	 * Fires the checkpoint only on the tick a player goes from outside to inside, not on every
	 * tick spent inside.
	 */
	public static void tick(ServerLevel world, BlockPos pos, BlockState state) {
		if (!(state.getBlock() instanceof CheckpointZoneBlock)) {
			return;
		}
		// The query box is grown one block up and down so nearby players pass the first check;
		// containsInterior then decides who is really inside.
		AABB box = CheckpointZoneBounds.queryBox(pos).inflate(0, 1, 0);
		List<ServerPlayer> players = world.players();
		String key = INSIDE + "_" + pos.asLong();
		for (ServerPlayer player : players) {
			boolean inside = box.contains(player.getX(), player.getY(), player.getZ())
					&& CheckpointZoneBounds.containsInterior(pos, player.getX(), player.getY(), player.getZ());
			CompoundTag data = player.getPersistentData().getCompound(TAG).orElse(new CompoundTag());
			boolean wasInside = data.getBooleanOr(key, false);
			if (inside && !wasInside) {
				CheckpointEntityWalksOnTheBlockProcedure.execute(player);
				DiscoveryLogic.discover(player, "block/checkpoint_zone");
			}
			// The flag for this zone is rewritten every tick for each player in the level, so the next tick
			// compares against this result.
			if (inside) {
				data.putBoolean(key, true);
			} else {
				data.remove(key);
			}
			player.getPersistentData().put(TAG, data);
		}
	}
}
