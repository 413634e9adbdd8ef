/*
 * Crate item for the reinforced crate block: it reads the wood type from
 * ReinforcedWoodCrateBlock.WOOD and names itself with item.block_effect. followed by the wood's
 * reinforcedItemId.
 */
package net.pelvalin.item;

import net.pelvalin.block.ReinforcedWoodCrateBlock;
import net.pelvalin.block.WoodCrateWood;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class ReinforcedWoodCrateItem extends WoodCrateItem {
	public ReinforcedWoodCrateItem(Block block, WoodCrateWood wood, Item.Properties properties) {
		super(block, wood, properties);
	}

	@Override
	protected EnumProperty<WoodCrateWood> woodProperty() {
		return ReinforcedWoodCrateBlock.WOOD;
	}

	@Override
	protected String itemTranslationKey() {
		return "item.block_effect." + wood.reinforcedItemId();
	}
}
