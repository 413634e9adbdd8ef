/*
 * Item with no behaviour of its own.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class MarketTicketItem extends Item {
	public MarketTicketItem(Item.Properties properties) {
		super(properties);
	}

	/**
	 * Only this constructor adds m_41487_(16); the other passes properties through unchanged.
	 */
	public MarketTicketItem() {
		this(new Item.Properties().m_41487_(16));
	}
}
