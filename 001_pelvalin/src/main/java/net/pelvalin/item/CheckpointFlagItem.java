/*
 * A plain item whose no-argument constructor caps its stacks at sixteen.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class CheckpointFlagItem extends Item {
	public CheckpointFlagItem(Item.Properties properties) {
		super(properties);
	}

	public CheckpointFlagItem() {
		this(new Item.Properties().stacksTo(16));
	}
}
