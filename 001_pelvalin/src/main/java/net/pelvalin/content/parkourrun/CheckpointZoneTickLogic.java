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
	 * One flag is shared by every checkpoint zone, so walking straight from one zone into another
	 * without a tick outside both does not fire the second zone.
	 */
	private static final String TAG = "be_checkpoint_zone";
	private static final String INSIDE = "inside";

	private CheckpointZoneTickLogic() {
	}

	public static void tick(ServerLevel level, BlockPos pos, BlockState state) {
		if (!(state.getBlock() instanceof CheckpointZoneBlock)) {
			return;
		}

		// Only players returned by this query get their flag rewritten. The one-block vertical
		// margin keeps players just above or below the zone in the query, so their flag drops back
		// to false.
		AABB box = CheckpointZoneBounds.queryBox(pos).inflate(0.0, 1.0, 0.0);
		for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, box)) {
			boolean inside = CheckpointZoneBounds.containsInterior(pos, player.getX(), player.getY(), player.getZ());
			CompoundTag tag = NbtCompat.getCompound(player.getPersistentData(), TAG);
			boolean wasInside = tag.getBooleanOr(INSIDE, false);

			// The trigger fires on the false-to-true edge only, so standing in the zone runs the
			// checkpoint once per entry.
			if (inside && !wasInside) {
				CheckpointEntityWalksOnTheBlockProcedure.execute(player);
				DiscoveryLogic.discover(player, "block/checkpoint_zone");
			}

			tag.putBoolean(INSIDE, inside);
			// The flag is written back every tick so it persists in the player's data.
			player.getPersistentData().put(TAG, tag);
		}
	}
}
