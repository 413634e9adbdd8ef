package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class RenforcedEmptyorbItem extends Item {
	public RenforcedEmptyorbItem(Item.Properties properties) {
		super(properties);
	}

	/**
	 * No-argument form uses default properties, so stacks to 64.
	 */
	public RenforcedEmptyorbItem() {
		this(new Item.Properties());
	}
}
