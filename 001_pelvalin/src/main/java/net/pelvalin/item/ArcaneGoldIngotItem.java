/*
 * A plain item with no behavior of its own; the no-argument constructor supplies default
 * properties.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class ArcaneGoldIngotItem extends Item {
	public ArcaneGoldIngotItem(Item.Properties properties) {
		super(properties);
	}

	public ArcaneGoldIngotItem() {
		this(new Item.Properties());
	}
}
