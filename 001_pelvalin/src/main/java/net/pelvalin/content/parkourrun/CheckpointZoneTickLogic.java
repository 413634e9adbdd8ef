package net.pelvalin.content.parkourrun;

import net.pelvalin.block.CheckpointZoneBlock;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.procedures.CheckpointEntityWalksOnTheBlockProcedure;
import net.pelvalin.util.NbtCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Checkpoint zóna–játékos kölcsönhatás: belépéskor egyszer fut le a checkpoint. */
public final class CheckpointZoneTickLogic {
	/**
	 * Per-player compound holding, for each zone the player is inside, a flag keyed by the zone's
	 * position.
	 */
	private static final String TAG = "be_checkpoint_zone";
	private static final String INSIDE = "inside";

	private CheckpointZoneTickLogic() {
	}

	public static void tick(ServerLevel level, BlockPos pos, BlockState state) {
		if (!(state.getBlock() instanceof CheckpointZoneBlock)) {
			return;
		}

		// Every player in the level is checked, so one who left by teleport is seen outside too.
		AABB box = CheckpointZoneBounds.queryBox(pos).inflate(0.0, 1.0, 0.0);
		String key = INSIDE + "_" + pos.asLong();
		for (ServerPlayer player : level.players()) {
			boolean inside = box.contains(player.getX(), player.getY(), player.getZ())
					&& CheckpointZoneBounds.containsInterior(pos, player.getX(), player.getY(), player.getZ());
			CompoundTag tag = NbtCompat.getCompound(player.getPersistentData(), TAG);
			boolean wasInside = tag.getBooleanOr(key, false);

			// The trigger fires on the false-to-true edge only, so standing in the zone runs the
			// checkpoint once per entry.
			if (inside && !wasInside) {
				CheckpointEntityWalksOnTheBlockProcedure.execute(player);
				DiscoveryLogic.discover(player, "block/checkpoint_zone");
			}

			if (inside) {
				tag.putBoolean(key, true);
			} else {
				tag.remove(key);
			}
			// The flag is written back every tick so it persists in the player's data.
			player.getPersistentData().put(TAG, tag);
		}
	}
}
