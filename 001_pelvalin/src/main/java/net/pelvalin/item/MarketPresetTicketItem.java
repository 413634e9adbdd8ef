/*
 * An item with no behaviour of its own; only the no-argument constructor caps stacks at eight.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class MarketPresetTicketItem extends Item {
	public MarketPresetTicketItem(Item.Properties properties) {
		// Properties pass through unchanged, so stack size here is whatever the caller set.
		super(properties);
	}

	public MarketPresetTicketItem() {
		this(new Item.Properties().stacksTo(8));
	}
}
