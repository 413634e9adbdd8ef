/*
 * Finds, reads and links the blocks of a parkour course, joining a world-entry block to a
 * leaderboard or to a finish zone. The typed getters return null when the block entity at a
 * position has another type. The nearest-block searches scan a cube of side 2·radius+1 around the
 * origin and keep the closest match by squared distance. Linking writes each partner's position
 * into the other block entity and marks both changed. tryLinkFromCrosshair drives this from the
 * block the player is looking at, then pushes block updates and reports the result in chat.
 */
package net.pelvalin.content.parkourrun;

import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/** Találat, pár keresés, kapcsolás (world_entry ↔ leaderboard / finish_zone). */
public final class ParkourRunLinkHelper {
	public static final int SEARCH_RADIUS = 48;
	/**
	 * Codes returned by targetType; 0 means the position is neither a leaderboard nor a finish
	 * zone.
	 */
	public static final byte TARGET_LEADERBOARD = 1;
	public static final byte TARGET_FINISH = 2;

	private ParkourRunLinkHelper() {
	}

	/**
	 * isLeaderboard tests the block entity, while isFinishZone tests the block state, so a
	 * finish-zone block without its entity still counts as a finish target, but getFinishZone then
	 * returns null and the link fails.
	 */
	public static boolean isLeaderboard(Level level, BlockPos pos) {
		return level.getBlockEntity(pos) instanceof LeaderboardBlockEntity;
	}

	public static boolean isFinishZone(Level level, BlockPos pos) {
		return level.getBlockState(pos).is(BlockEffectParkourRunContent.FINISH_ZONE_BLOCK.get());
	}

	public static LeaderboardBlockEntity getLeaderboard(Level level, BlockPos pos) {
		BlockEntity be = level.getBlockEntity(pos);
		return be instanceof LeaderboardBlockEntity board ? board : null;
	}

	public static FinishZoneBlockEntity getFinishZone(Level level, BlockPos pos) {
		BlockEntity be = level.getBlockEntity(pos);
		return be instanceof FinishZoneBlockEntity finish ? finish : null;
	}

	public static BlockPos findNearestLeaderboard(Level level, BlockPos origin, int radius) {
		return findNearest(level, origin, radius, BlockEffectParkourRunContent.LEADERBOARD_BLOCK.get());
	}

	public static BlockPos findNearestFinishZone(Level level, BlockPos origin, int radius) {
		return findNearest(level, origin, radius, BlockEffectParkourRunContent.FINISH_ZONE_BLOCK.get());
	}

	/**
	 * Works like findNearest but matches on the block entity type instead of the block. The strict
	 * < keeps the first of equally close matches in loop order. Cost grows with the cube: a radius
	 * of 48 means 97³ = 912,673 lookups.
	 */
	public static BlockPos findNearestWorldEntry(Level level, BlockPos origin, int radius) {
		BlockPos best = null;
		double bestDist = Double.MAX_VALUE;
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -radius; dy <= radius; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					BlockPos check = origin.offset(dx, dy, dz);
					if (level.getBlockEntity(check) instanceof WorldEntryBlockEntity) {
						double d = check.distSqr(origin);
						if (d < bestDist) {
							bestDist = d;
							best = check.immutable();
						}
					}
				}
			}
		}
		return best;
	}

	/**
	 * Returns null when no matching block lies in the cube. Example: origin (0,64,0) with matches
	 * at (3,64,0) and (0,66,0) gives distSqr 9 and 4, so (0,66,0) is returned.
	 */
	private static BlockPos findNearest(Level level, BlockPos origin, int radius, Block block) {
		BlockPos best = null;
		double bestDist = Double.MAX_VALUE;
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -radius; dy <= radius; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					BlockPos check = origin.offset(dx, dy, dz);
					if (level.getBlockState(check).is(block)) {
						double d = check.distSqr(origin);
						if (d < bestDist) {
							bestDist = d;
							best = check.immutable();
						}
					}
				}
			}
		}
		return best;
	}

	/**
	 * The false argument makes the ray ignore fluids, so the ray passes through water. A miss or
	 * an entity hit returns null.
	 */
	public static BlockPos getTargetedBlockPos(Player player, double reach) {
		HitResult hit = player.pick(reach, 0.0F, false);
		if (hit instanceof BlockHitResult blockHit && hit.getType() == HitResult.Type.BLOCK) {
			return blockHit.getBlockPos();
		}
		return null;
	}

	/**
	 * Writes nothing and returns false unless entryPos holds a world entry and boardPos holds a
	 * leaderboard. Both sides are updated, so each block can find the other, and the board also
	 * receives the entry's world name.
	 */
	public static boolean linkWorldEntryToBoard(Level level, BlockPos entryPos, BlockPos boardPos) {
		if (level.getBlockEntity(entryPos) instanceof WorldEntryBlockEntity entry) {
			LeaderboardBlockEntity board = getLeaderboard(level, boardPos);
			if (board == null) {
				return false;
			}
			entry.setLeaderboardPos(boardPos);
			board.linkWorldEntry(entryPos, entry.getWorldName());
			entry.setChanged();
			board.setChanged();
			return true;
		}
		return false;
	}

	/**
	 * Follows the same rule as the board link: nothing changes unless both block entities are
	 * present, and then each side stores the other's position.
	 */
	public static boolean linkWorldEntryToFinish(Level level, BlockPos entryPos, BlockPos finishPos) {
		if (level.getBlockEntity(entryPos) instanceof WorldEntryBlockEntity entry) {
			FinishZoneBlockEntity finish = getFinishZone(level, finishPos);
			if (finish == null) {
				return false;
			}
			entry.setFinishZonePos(finishPos);
			finish.setWorldEntryPos(entryPos);
			entry.setChanged();
			finish.setChanged();
			return true;
		}
		return false;
	}

	public static byte targetType(Level level, BlockPos pos) {
		// The leaderboard test runs first, so its code takes precedence if both tests match.
		if (isLeaderboard(level, pos)) {
			return TARGET_LEADERBOARD;
		}
		if (isFinishZone(level, pos)) {
			return TARGET_FINISH;
		}
		return 0;
	}

	public static boolean linkWorldEntryToTarget(Level level, BlockPos entryPos, BlockPos targetPos) {
		return switch (targetType(level, targetPos)) {
			case TARGET_LEADERBOARD -> linkWorldEntryToBoard(level, entryPos, targetPos);
			case TARGET_FINISH -> linkWorldEntryToFinish(level, entryPos, targetPos);
			default -> false;
		};
	}

	/** A célkereszttel nézett leaderboard / finish_zone blokkhoz kapcsolja a world_entry-t. */
	public static boolean tryLinkFromCrosshair(ServerPlayer player, BlockPos entryPos) {
		// A reach of 8.0 blocks limits which targeted block can be linked.
		BlockPos target = getTargetedBlockPos(player, 8.0);
		if (target == null) {
			return false;
		}
		Level level = player.level();
		if (!linkWorldEntryToTarget(level, entryPos, target)) {
			return false;
		}
		// The old and new states are identical because only block-entity data changed; flag 3
		// sends the update so clients receive the new link data for both blocks.
		level.sendBlockUpdated(entryPos, level.getBlockState(entryPos), level.getBlockState(entryPos), 3);
		level.sendBlockUpdated(target, level.getBlockState(target), level.getBlockState(target), 3);
		MutableComponent msg = switch (targetType(level, target)) {
			case TARGET_LEADERBOARD -> Component.translatable("message.block_effect.world_entry.linked_leaderboard");
			case TARGET_FINISH -> Component.translatable("message.block_effect.world_entry.linked_finish");
			default -> Component.translatable("message.block_effect.world_entry.link_invalid");
		};
		player.sendSystemMessage(msg);
		return true;
	}

	/** A belépés teleport-pozíciója, a world_entry blokkhoz képest relatív eltolással. */
	public static double[] resolveLaunchPosition(BlockPos entryPos, ServerPlayer player, WorldEntryBlockEntity entry) {
		// The stored offsets are added to the block's corner coordinates. Example: an entry at
		// (10,64,-5) with offsets (0.5,1,0.5) gives (10.5,65,-4.5).
		return new double[]{
				entryPos.getX() + entry.getTpX(),
				entryPos.getY() + entry.getTpY(),
				entryPos.getZ() + entry.getTpZ()
		};
	}
}
