/*
 * Hooked to the post-tick event of each entity, it passes the entity's position into execute.
 * Execute reads and writes only that entity's persistent data and its gravity setting.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber
public final class SavefallspeedProcedure {
	private SavefallspeedProcedure() {
	}
	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Post event) { Entity entity = event.getEntity();
		execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity); }
					/***
					 * Tracks the fall start height, the last fall speed and the "falling" flag.
					 * Keeps "glued" entities floating while next to a glue block.
					 * Clears "isonboostpad" once the entity is no longer on a boost pad.
					 */
		public static void execute(
				LevelAccessor world, double x, double y, double z, Entity entity
		) {
			if (entity == null)
                return;
			// The "falling" flag latches, so "fallstarty" keeps the height from the first
			// descending airborne tick instead of being overwritten on later ticks.
			if (!entity.onGround() && entity.getDeltaMovement().y() < 0 && !entity.getPersistentData().getBooleanOr("falling", false)) {
				entity.getPersistentData().putDouble("fallstarty", entity.getY());
				entity.getPersistentData().putBoolean("falling", true);
			}
			if (!entity.onGround() && entity.getDeltaMovement().y() < 0) {
				// Updated on every descending airborne tick and never cleared on landing, so after
				// a fall it holds the last downward speed seen in the air.
				entity.getPersistentData().putDouble("lastfallspeed", entity.getDeltaMovement().y());
			}
			// Landing unlatches the flag so the next fall records a fresh start height.
			if (entity.onGround() && entity.getPersistentData().getBooleanOr("falling", false)) {
				entity.getPersistentData().putBoolean("falling", false);
			}
			if (entity.getPersistentData().getBooleanOr("glued", false)) {
					// Gravity stays off only while glue touches one of the six neighbouring
					// blocks; once none does, the mark is cleared and gravity returns.
					boolean glued = isGlueAdjacent(world, x, y, z);
					if (!glued) {
						entity.getPersistentData().putBoolean("glued", false);
						entity.setNoGravity(false);
					} else{
						entity.setNoGravity(true);
					}
				}
			if (entity.getPersistentData().getBooleanOr("isonboostpad", false)) {
				// Tests only the block directly under the entity's coordinates; this code can
				// clear the flag but never sets it.
				boolean onBoostpad = world.getBlockState(BlockPos.containing(x, y - 1, z)).getBlock() == BlockEffectModBlocks.BOOSTPAD.get();
				if (!onBoostpad) {
					entity.getPersistentData().putBoolean("isonboostpad", false);
				}
			}
		}
		private static boolean isGlueAdjacent(LevelAccessor world, double x, double y, double z) {
				// Checks the six face neighbours of the block containing the given point;
				// BlockPos.containing floors each coordinate first.
				return world.getBlockState(BlockPos.containing(x + 1, y, z)).getBlock() == BlockEffectModBlocks.GLUEBLOCK.get()
						|| world.getBlockState(BlockPos.containing(x - 1, y, z)).getBlock() == BlockEffectModBlocks.GLUEBLOCK.get()
						|| world.getBlockState(BlockPos.containing(x, y, z + 1)).getBlock() == BlockEffectModBlocks.GLUEBLOCK.get()
						|| world.getBlockState(BlockPos.containing(x, y, z - 1)).getBlock() == BlockEffectModBlocks.GLUEBLOCK.get()
						|| world.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock() == BlockEffectModBlocks.GLUEBLOCK.get()
						|| world.getBlockState(BlockPos.containing(x, y - 1, z)).getBlock() == BlockEffectModBlocks.GLUEBLOCK.get();
		}
}
