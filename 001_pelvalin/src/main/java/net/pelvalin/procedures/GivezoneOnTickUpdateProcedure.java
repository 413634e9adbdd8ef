/*
 * Hands out an item, named by the block entity's "item" string tag, to players standing in a flat
 * 10 by 10 by 1 box centred on the block, with the box's thin side along the block's facing axis.
 * A non-zero "cooldown" number tag makes the gift repeatable: each player's last grant time in
 * seconds is stored under that player's m_20149_ string. A zero cooldown makes the gift once per
 * player, stored as a true flag under the same key. All reads and writes go through the block
 * entity's persistent data, so every per-player record lives on that one block entity.
 */
package net.pelvalin.procedures;

import java.util.Calendar;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.items.ItemHandlerHelper;

public class GivezoneOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		double currenttime = 0;
		// Whole seconds since the epoch, so the value keeps rising across weeks and years.
		currenttime = Calendar.getInstance().getTimeInMillis() / 1000;
		// A missing block entity makes this read -1, which is non-zero, so the timed branch is
		// taken.
		if (getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "cooldown") != 0) {
			// Facing WEST or EAST goes to the else branch, whose box is thin along X, and NORTH or
			// SOUTH gets a box thin along Z. UP or DOWN pass neither test, so no one is scanned.
			if (!(getDirectionFromBlockState(blockstate) == Direction.WEST || getDirectionFromBlockState(blockstate) == Direction.EAST)) {
				if (getDirectionFromBlockState(blockstate) == Direction.NORTH || getDirectionFromBlockState(blockstate) == Direction.SOUTH) {
					for (Entity entityiterator : world.m_45933_(null, new AABB(x - 5, y - 5, z - 0.5, x + 5, y + 5, z + 0.5))) {
						// A stored time of 0 or below passes at once; otherwise the elapsed
						// seconds must reach the cooldown. For example, with cooldown 60 and a
						// stored time of 1000, a grant happens at 1060 but not at 1059.
						if (entityiterator instanceof Player && (getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), entityiterator.m_20149_()) <= 0 || currenttime - getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), entityiterator.m_20149_()) >= getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "cooldown")) == true) {
							// The stamp is written only when m_5776_ is false, while the gift
							// below runs either way; after the write, m_7260_ gets the same state
							// twice and flag 3.
							if (!world.m_5776_()) {
								BlockPos _bp = BlockPos.m_274561_(x, y, z);
								BlockEntity _blockEntity = world.m_7702_(_bp);
								BlockState _bs = world.m_8055_(_bp);
								if (_blockEntity != null)
									_blockEntity.getPersistentData().m_128347_(entityiterator.m_20149_(), currenttime);
								if (world instanceof Level _level)
									_level.m_7260_(_bp, _bs, _bs, 3);
							}
							if (entityiterator instanceof Player _player) {
								// The tag is lower-cased with the English locale so the resource
								// id does not shift with the default locale; the stack passes
								// through m_41777_ and m_41764_(1) before
								// ItemHandlerHelper.giveItemToPlayer hands it over.
								ItemStack _setstack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "item").toLowerCase(java.util.Locale.ENGLISH)))).m_41777_();
								_setstack.m_41764_(1);
								ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
							}
						}
					}
				}
			} else {
				// Same timed grant as the NORTH/SOUTH loop, with the box turned to x±0.5 and z±5
				// so it is thin along X.
				for (Entity entityiterator : world.m_45933_(null, new AABB(x - 0.5, y - 5, z - 5, x + 0.5, y + 5, z + 5))) {
					if (entityiterator instanceof Player && (getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), entityiterator.m_20149_()) <= 0 || currenttime - getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), entityiterator.m_20149_()) >= getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "cooldown")) == true) {
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_(entityiterator.m_20149_(), currenttime);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						if (entityiterator instanceof Player _player) {
							ItemStack _setstack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "item").toLowerCase(java.util.Locale.ENGLISH)))).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					}
				}
			}
		} else {
			if (!(getDirectionFromBlockState(blockstate) == Direction.WEST || getDirectionFromBlockState(blockstate) == Direction.EAST)) {
				if (getDirectionFromBlockState(blockstate) == Direction.NORTH || getDirectionFromBlockState(blockstate) == Direction.SOUTH) {
					for (Entity entityiterator : world.m_45933_(null, new AABB(x - 5, y - 5, z - 0.5, x + 5, y + 5, z + 0.5))) {
						// With cooldown 0, only players whose flag is still false get the item.
						// Nothing in this code sets the flag back to false, so each player is
						// served once per block.
						if (entityiterator instanceof Player && getBlockNBTLogic(world, BlockPos.m_274561_(x, y, z), entityiterator.m_20149_()) == false) {
							if (!world.m_5776_()) {
								BlockPos _bp = BlockPos.m_274561_(x, y, z);
								BlockEntity _blockEntity = world.m_7702_(_bp);
								BlockState _bs = world.m_8055_(_bp);
								if (_blockEntity != null)
									_blockEntity.getPersistentData().m_128379_(entityiterator.m_20149_(), true);
								if (world instanceof Level _level)
									_level.m_7260_(_bp, _bs, _bs, 3);
							}
							if (entityiterator instanceof Player _player) {
								ItemStack _setstack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "item").toLowerCase(java.util.Locale.ENGLISH)))).m_41777_();
								_setstack.m_41764_(1);
								ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
							}
						}
					}
				}
			} else {
				for (Entity entityiterator : world.m_45933_(null, new AABB(x - 0.5, y - 5, z - 5, x + 0.5, y + 5, z + 5))) {
					if (entityiterator instanceof Player && getBlockNBTLogic(world, BlockPos.m_274561_(x, y, z), entityiterator.m_20149_()) == false) {
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128379_(entityiterator.m_20149_(), true);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						if (entityiterator instanceof Player _player) {
							ItemStack _setstack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "item").toLowerCase(java.util.Locale.ENGLISH)))).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns -1 when there is no block entity, which callers read as a non-zero cooldown and as a
	 * player never granted.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128459_(tag);
		return -1;
	}

	/**
	 * Looks for a "facing" direction property first. Failing that, it looks for an "axis" enum
	 * whose first value is a Direction.Axis and maps it to that axis's positive direction: X gives
	 * EAST, Z gives SOUTH and Y gives UP. Blocks with neither property count as NORTH.
	 */
	private static Direction getDirectionFromBlockState(BlockState blockState) {
		Property<?> prop = blockState.m_60734_().m_49965_().m_61081_("facing");
		if (prop instanceof DirectionProperty dp)
			return (Direction) blockState.m_61143_(dp);
		prop = blockState.m_60734_().m_49965_().m_61081_("axis");
		if (prop instanceof EnumProperty ep && ep.m_6908_().toArray()[0] instanceof Direction.Axis)
			return Direction.m_122387_((Direction.Axis) blockState.m_61143_(ep), Direction.AxisDirection.POSITIVE);
		return Direction.NORTH;
	}

	private static String getBlockNBTString(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128461_(tag);
		return "";
	}

	/**
	 * Returns false when there is no block entity, so the one-time check treats every player as
	 * not yet served.
	 */
	private static boolean getBlockNBTLogic(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128471_(tag);
		return false;
	}
}
