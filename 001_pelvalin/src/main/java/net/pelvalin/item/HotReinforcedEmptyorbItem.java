/*
 * A plain item with no overrides; the no-argument constructor delegates to the other constructor
 * with default properties.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class HotReinforcedEmptyorbItem extends Item {
	public HotReinforcedEmptyorbItem(Item.Properties properties) {
		super(properties);
	}

	public HotReinforcedEmptyorbItem() {
		this(new Item.Properties());
	}
}
