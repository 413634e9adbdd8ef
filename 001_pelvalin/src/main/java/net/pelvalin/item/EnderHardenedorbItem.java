/*
 * A plain item with no behavior of its own; the no-argument constructor supplies default
 * properties.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class EnderHardenedorbItem extends Item {
	public EnderHardenedorbItem(Item.Properties properties) {
		super(properties);
	}

	public EnderHardenedorbItem() {
		this(new Item.Properties());
	}
}
