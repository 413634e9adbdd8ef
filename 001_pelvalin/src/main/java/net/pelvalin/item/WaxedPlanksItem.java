/*
 * Crate item for waxed planks: it reads the wood type from WaxedPlanksBlock.WOOD and names itself
 * with item.block_effect. followed by the wood's waxedPlanksItemId.
 */
package net.pelvalin.item;

import net.pelvalin.block.WaxedPlanksBlock;
import net.pelvalin.block.WoodCrateWood;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class WaxedPlanksItem extends WoodCrateItem {
	public WaxedPlanksItem(Block block, WoodCrateWood wood, Item.Properties properties) {
		super(block, wood, properties);
	}

	@Override
	protected EnumProperty<WoodCrateWood> woodProperty() {
		return WaxedPlanksBlock.WOOD;
	}

	@Override
	protected String itemTranslationKey() {
		return "item.block_effect." + wood.waxedPlanksItemId();
	}
}
