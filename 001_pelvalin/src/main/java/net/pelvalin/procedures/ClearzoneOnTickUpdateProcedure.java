/*
 * Each tick, clears the inventory and removes every effect of each player inside a thin slab
 * beside the block. The slab's orientation comes from the block state's direction. EAST or WEST
 * gives a box one block deep in x and ten blocks across in y and z. NORTH or SOUTH gives a box ten
 * across in x and y and one deep in z. UP or DOWN matches neither branch, so nothing is cleared.
 */
package net.pelvalin.procedures;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;

public class ClearzoneOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		if (getDirectionFromBlockState(blockstate) == Direction.WEST || getDirectionFromBlockState(blockstate) == Direction.EAST) {
			// The box runs from x to x + 1 and spans ±5 around y and z, for example x = 100 gives
			// 100..101 in x.
			for (Entity entityiterator : world.getEntities(null, new AABB(x - 0, y - 5, z - 5, x + 1, y + 5, z + 5))) {
				if (entityiterator instanceof Player) {
					if (entityiterator instanceof Player _player)
						_player.getInventory().clearContent();
					if (entityiterator instanceof LivingEntity _entity)
						_entity.removeAllEffects();
				}
			}
		} else if (getDirectionFromBlockState(blockstate) == Direction.NORTH || getDirectionFromBlockState(blockstate) == Direction.SOUTH) {
			for (Entity entityiterator : world.getEntities(null, new AABB(x - 5, y - 5, z - 0, x + 5, y + 5, z + 1))) {
				if (entityiterator instanceof Player) {
					if (entityiterator instanceof Player _player)
						_player.getInventory().clearContent();
					if (entityiterator instanceof LivingEntity _entity)
						_entity.removeAllEffects();
				}
			}
		}
	}

	/**
	 * Reads a Direction from a "facing" property when its values are Directions. Otherwise it maps
	 * an "axis" property to the positive direction on that axis, and otherwise returns NORTH.
	 */
	private static Direction getDirectionFromBlockState(BlockState blockState) {
		Property<?> prop = blockState.getBlock().getStateDefinition().getProperty("facing");
		if (prop.getValueClass() == Direction.class)
			return (Direction) blockState.getValue(prop);
		prop = blockState.getBlock().getStateDefinition().getProperty("axis");
		// Example: axis Z maps to SOUTH and so uses the north/south box, while axis Y maps to UP
		// and clears no one.
		if (prop instanceof EnumProperty<?> ep && !ep.getPossibleValues().isEmpty() && ep.getPossibleValues().iterator().next() instanceof Direction.Axis)
			return Direction.fromAxisAndDirection((Direction.Axis) blockState.getValue(ep), Direction.AxisDirection.POSITIVE);
		// With NORTH as the default, a block lacking both properties uses the north/south box.
		return Direction.NORTH;
	}
}
