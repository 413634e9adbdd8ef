package net.pelvalin.item;

import net.minecraft.world.item.Item;

/**
 * A key a portal door can ask for as payment (init/PortalKeys); the barrier takes it from the
 * inventory, so the item itself has no behaviour.
 */
public class PortalKeyItem extends Item {
	public PortalKeyItem(Item.Properties properties) {
		super(properties);
	}
}
