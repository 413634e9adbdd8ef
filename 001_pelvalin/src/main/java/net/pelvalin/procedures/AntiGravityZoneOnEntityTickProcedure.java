/*
 * Slows a player's fall while their block position holds the antigravity zone block, and counts
 * the ticks spent inside under "antigravity_jump_timer" on the server. Non-players are ignored.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.util.NbtCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class AntiGravityZoneOnEntityTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player player) {
			BlockPos playerPos = player.blockPosition();
			// Leaving the zone resets the counter to 0 on the server.
			if (world.getBlockState(playerPos).getBlock() != BlockEffectModBlocks.ANTIGRAVITY_ZONE.get()) {
				if (!player.level().isClientSide()) {
					player.getPersistentData().putInt("antigravity_jump_timer", 0);
				}
				return;
			}
			Vec3 motion = player.getDeltaMovement();
			// Vertical speed is scaled by 0.93 with a floor of -0.1: a fall at -0.5 becomes -0.1,
			// and a rise of 0.4 becomes 0.372.
			double newY = Math.max(motion.y() * 0.93, -0.1);
			player.setDeltaMovement(new Vec3(motion.x(), newY, motion.z()));
			if (!player.level().isClientSide()) {
				int jumpTimer = NbtCompat.getInt(player.getPersistentData(), "antigravity_jump_timer", 0);
				player.getPersistentData().putInt("antigravity_jump_timer", jumpTimer + 1);
			}
		}
	}
}
