/*
 * Completes a player's active parkour run when they stand inside a finish zone, either from the
 * zone block's own tick or from a block search around the player. The tick path uses the zone's
 * facing-dependent box only to gather candidate players and then applies the exact contains test.
 * The search path scans a cube around the player and stops at the first zone that holds them. Both
 * paths pass the player and the zone's block entity to ParkourRunTracker.tryComplete, which
 * decides whether the run counts.
 */
package net.pelvalin.content.parkourrun;

import net.pelvalin.block.FinishZoneBlock;
import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Célzóna tick. */
public final class FinishZoneTickLogic {
	private FinishZoneTickLogic() {
	}

	/**
	 * Returns without effect if the state is no longer a finish zone or its block entity is
	 * missing.
	 */
	public static void tick(ServerLevel level, BlockPos pos, BlockState state) {
		if (!(state.getBlock() instanceof FinishZoneBlock)) {
			return;
		}
		if (!(level.getBlockEntity(pos) instanceof FinishZoneBlockEntity finish)) {
			return;
		}

		Direction facing = state.getValue(FinishZoneBlock.FACING);
		AABB box = FinishZoneBounds.getBounds(pos, facing);
		// The box query only narrows the candidates; contains decides on the exact position, so a
		// player inside the box but outside the zone shape is skipped.
		for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, box)) {
			if (FinishZoneBounds.contains(pos, facing, player.getX(), player.getY(), player.getZ())) {
				ParkourRunTracker.tryComplete(player, finish);
			}
		}
	}

	public static void tryCompleteNear(ServerPlayer player) {
		// Checking for an active run first avoids the block scan for every other player.
		if (!ParkourRunTracker.isActive(player)) {
			return;
		}
		ServerLevel level = player.level();
		BlockPos center = player.blockPosition();
		// A radius of 12 gives a 25×25×25 cube, or 15,625 positions per call, scanned by x, then
		// y, then z; the early return means tryComplete runs at most once per call.
		int radius = 12;
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -radius; dy <= radius; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					BlockPos check = center.offset(dx, dy, dz);
					BlockState state = level.getBlockState(check);
					if (!(state.getBlock() instanceof FinishZoneBlock)) {
						continue;
					}
					if (!(level.getBlockEntity(check) instanceof FinishZoneBlockEntity finish)) {
						continue;
					}
					Direction facing = state.getValue(FinishZoneBlock.FACING);
					if (FinishZoneBounds.contains(check, facing, player.getX(), player.getY(), player.getZ())) {
						ParkourRunTracker.tryComplete(player, finish);
						return;
					}
				}
			}
		}
	}
}
