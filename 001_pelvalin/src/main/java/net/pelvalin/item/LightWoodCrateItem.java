/*
 * Crate item for the light crate block: it reads the wood type from LightWoodCrateBlock.WOOD and
 * names itself with item.block_effect. followed by the wood's lightCrateItemId.
 */
package net.pelvalin.item;

import net.pelvalin.block.LightWoodCrateBlock;
import net.pelvalin.block.WoodCrateWood;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class LightWoodCrateItem extends WoodCrateItem {
	public LightWoodCrateItem(Block block, WoodCrateWood wood, Item.Properties properties) {
		super(block, wood, properties);
	}

	@Override
	protected EnumProperty<WoodCrateWood> woodProperty() {
		return LightWoodCrateBlock.WOOD;
	}

	@Override
	protected String itemTranslationKey() {
		return "item.block_effect." + wood.lightCrateItemId();
	}
}
