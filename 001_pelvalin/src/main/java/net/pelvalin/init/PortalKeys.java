/*
 * Registers six portal key items, each a plain PortalKeyItem with the register's default
 * properties, on the item register of BlockEffectNewContent instead of a register of its own.
 */
package net.pelvalin.init;

import net.pelvalin.item.PortalKeyItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

public final class PortalKeys {
	public static final DeferredItem<Item> BRONZE_KEY = BlockEffectNewContent.ITEMS.registerItem("bronze_key", properties -> new PortalKeyItem(properties));
	public static final DeferredItem<Item> GOLD_KEY = BlockEffectNewContent.ITEMS.registerItem("gold_key", properties -> new PortalKeyItem(properties));
	public static final DeferredItem<Item> LIGHT_KEY = BlockEffectNewContent.ITEMS.registerItem("light_key", properties -> new PortalKeyItem(properties));
	public static final DeferredItem<Item> DARK_KEY = BlockEffectNewContent.ITEMS.registerItem("dark_key", properties -> new PortalKeyItem(properties));
	public static final DeferredItem<Item> IRON_KEY = BlockEffectNewContent.ITEMS.registerItem("iron_key", properties -> new PortalKeyItem(properties));
	public static final DeferredItem<Item> SKULL_KEY = BlockEffectNewContent.ITEMS.registerItem("skull_key", properties -> new PortalKeyItem(properties));

	/**
	 * Has no body; calling it loads this class, which runs the static registrations above, so the
	 * keys are queued only if it is called before that register's entries are collected.
	 */
	public static void init() {
	};

	private PortalKeys() {
	}
}
