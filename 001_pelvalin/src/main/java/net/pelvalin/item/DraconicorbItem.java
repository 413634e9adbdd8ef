/*
 * A plain item without custom behavior; the no-argument constructor passes default properties
 * upward.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class DraconicorbItem extends Item {
	public DraconicorbItem(Item.Properties properties) {
		super(properties);
	}

	public DraconicorbItem() {
		this(new Item.Properties());
	}
}
