/*
 * Lets a moving survival or adventure player who is not carrying a crate shove a reinforced crate
 * one cell along the direction from player to crate. tickPlayer checks speed and a per-player
 * cooldown in persistent data, then tries each horizontal neighbour. A successful push sets the
 * cooldown and damps the player's horizontal motion. Calls made during the cooldown count it down
 * and apply the same damping.
 */
package net.pelvalin.content.woodcrate;

import net.pelvalin.block.ReinforcedWoodCrateBlock;
import net.pelvalin.util.NbtCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class ReinforcedWoodCratePushLogic {
	public static final String COOLDOWN_TAG = "be_reinforced_crate_push_cd";
	public static final double PUSH_SLOW_SCALE = 0.72D;
	public static final double MIN_PUSH_SPEED = 0.03D;

	private ReinforcedWoodCratePushLogic() {
	}

	public static void tickPlayer(ServerPlayer player) {
		if (WoodCrateCarryLogic.isCarrying(player)) {
			return;
		}
		if (!WoodCrateCarryLogic.canMobilize(player)) {
			return;
		}
		ServerLevel level = WoodCrateAccess.serverLevel(player);
		Vec3 motion = player.getDeltaMovement();
		// Squared horizontal speed compared against MIN_PUSH_SPEED squared
		if (motion.horizontalDistanceSqr() < 0.0009D) {
			return;
		}

		// The cooldown only counts down on calls where the player is moving fast enough; standing
		// still leaves it unchanged.
		int cooldown = NbtCompat.getInt(player.getPersistentData(), COOLDOWN_TAG, 0);
		if (cooldown > 0) {
			player.getPersistentData().putInt(COOLDOWN_TAG, cooldown - 1);
			player.setDeltaMovement(motion.x * PUSH_SLOW_SCALE, motion.y, motion.z * PUSH_SLOW_SCALE);
			return;
		}

		BlockPos origin = player.blockPosition();
		// The first neighbour that holds a reinforced crate, lies ahead of the player's motion and
		// can move wins; later directions are not tried.
		for (Direction facing : Direction.Plane.HORIZONTAL) {
			BlockPos cratePos = origin.relative(facing);
			BlockState state = level.getBlockState(cratePos);
			if (!ReinforcedWoodCrateBlock.isReinforcedWoodCrate(state)) {
				continue;
			}
			if (!isMovingToward(player, cratePos, motion)) {
				continue;
			}
			if (tryPush(level, cratePos, state, facing)) {
				// Six more moving calls then only slow the player before another push is possible.
				player.getPersistentData().putInt(COOLDOWN_TAG, 6);
				player.setDeltaMovement(motion.x * PUSH_SLOW_SCALE, motion.y, motion.z * PUSH_SLOW_SCALE);
				return;
			}
		}
	}

	private static boolean isMovingToward(ServerPlayer player, BlockPos cratePos, Vec3 motion) {
		Vec3 toCrate = Vec3.atCenterOf(cratePos).subtract(player.position());
		// Dot product of the horizontal offset to the crate centre with the motion. For example, a
		// crate 0.7 east and motion.x 0.1 gives 0.07, which passes, while motion away gives a
		// negative value.
		return toCrate.x * motion.x + toCrate.z * motion.z > 0.001D;
	}

	private static boolean tryPush(ServerLevel level, BlockPos from, BlockState state, Direction awayFromPlayer) {
		// The destination is the next cell in the same direction, so the crate slides away from
		// the player.
		BlockPos to = from.relative(awayFromPlayer);
		if (!level.getBlockState(to).canBeReplaced()) {
			return false;
		}
		if (!hasGround(level, to)) {
			return false;
		}

		level.setBlock(from, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		level.setBlock(to, state, Block.UPDATE_ALL);
		return true;
	}

	private static boolean hasGround(ServerLevel level, BlockPos pos) {
		BlockState below = level.getBlockState(pos.below());
		// Requires a supporting block that is neither air nor replaceable, so a crate cannot be
		// pushed over an edge or onto grass or water.
		return !below.isAir() && !below.canBeReplaced();
	}

}
