/*
 * A plain item with no behavior of its own; default properties come from the no-argument
 * constructor.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class IkaiteItem extends Item {
	public IkaiteItem(Item.Properties properties) {
		super(properties);
	}

	public IkaiteItem() {
		this(new Item.Properties());
	}
}
