/*
 * A plain item without custom behavior; the no-argument constructor passes fresh default
 * properties to Item.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class HardenedEmptyorbItem extends Item {
	public HardenedEmptyorbItem(Item.Properties properties) {
		super(properties);
	}

	public HardenedEmptyorbItem() {
		this(new Item.Properties());
	}
}
