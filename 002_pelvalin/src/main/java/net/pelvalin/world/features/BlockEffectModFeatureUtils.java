/*
 * Sets one named property on a block state only when the block has a property of that name and
 * type and accepts the value; any mismatch returns the state unchanged.
 */
package net.pelvalin.world.features;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public final class BlockEffectModFeatureUtils {

	protected static BlockState addProperty(BlockState block, String propr, boolean value) {
		if (block.m_60734_().m_49965_().m_61081_(propr) instanceof BooleanProperty booleanProperty)
			return block.m_61124_(booleanProperty, value);
		else
			return block;
	}

	protected static BlockState addProperty(BlockState block, String propr, int value) {
		if (block.m_60734_().m_49965_().m_61081_(propr) instanceof IntegerProperty integerProperty)
			return integerProperty.m_6908_().contains(value) ? block.m_61124_(integerProperty, value) : block;
		else
			return block;
	}

	protected static BlockState addProperty(BlockState block, String propr, String value) {
		if (block.m_60734_().m_49965_().m_61081_(propr) instanceof EnumProperty enumProperty)
			return enumProperty.m_6215_(value).isPresent() ? block.m_61124_(enumProperty, (Enum) enumProperty.m_6215_(value).get()) : block;
		else
			return block;
	}
}
