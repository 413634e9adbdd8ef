/*
 * A plain item with no overrides; the no-argument constructor uses default item properties.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class EmptyorbItem extends Item {
	public EmptyorbItem(Item.Properties properties) {
		super(properties);
	}

	public EmptyorbItem() {
		this(new Item.Properties());
	}
}
