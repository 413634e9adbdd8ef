/*
 * Supplies the handler stored in EffectPadInteractions.CONFIG_OPENER, which decides whether using
 * an item on an effect pad opens a configuration menu at that pad. install must run before the
 * hook is used. After that, each interaction goes through tryOpen, and its boolean result tells
 * the caller whether a menu was opened. A result of false leaves the interaction to other
 * handling.
 */
package net.pelvalin.content.effects;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.util.ForgeMenuHelper;
import net.pelvalin.world.inventory.EffectconfigMenu;
import net.pelvalin.world.inventory.Effectconfigtier1Menu;
import net.pelvalin.world.inventory.Effectconfigtier2Menu;
import net.pelvalin.world.inventory.Effectconfigtier3Menu;
import net.pelvalin.world.inventory.Effectconfigtier4Menu;
import net.pelvalin.world.inventory.Effectconfigtier5Menu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Wires {@link EffectPadInteractions#CONFIG_OPENER} to the BlockEffect configuration menus,
 * choosing the menu by the held modifier or wrench.
 */
public final class EffectPadConfigOpener {
	private EffectPadConfigOpener() {}

	/**
	 * Replaces whatever opener was assigned before, so calling this again has no further effect.
	 */
	public static void install() {
		EffectPadInteractions.CONFIG_OPENER = EffectPadConfigOpener::tryOpen;
	}

	private static boolean tryOpen(Player player, BlockPos pos, ItemStack stack) {
		// Only server players can open menus, so the client side always reports false.
		if (!(player instanceof ServerPlayer sp)) return false;
		Item item = stack.getItem();
		// The modifier opens the base menu and each wrench opens its own tier, from Twig (tier 1)
		// through Magical (tier 5). Every menu is bound to the clicked block position.
		if (item == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
			ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("Effectconfig"), EffectconfigMenu::new);
		} else if (item == BlockEffectModItems.TWIG_WRENCH.get()) {
			ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("Effectconfigtier1"), Effectconfigtier1Menu::new);
		} else if (item == BlockEffectModItems.PALEBONE_WRENCH.get()) {
			ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("Effectconfigtier2"), Effectconfigtier2Menu::new);
		} else if (item == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
			ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("Effectconfigtier3"), Effectconfigtier3Menu::new);
		} else if (item == BlockEffectModItems.ARCANE_WRENCH.get()) {
			ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("Effectconfigtier4"), Effectconfigtier4Menu::new);
		} else if (item == BlockEffectModItems.MAGICAL_WRENCH.get()) {
			ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("Effectconfigtier5"), Effectconfigtier5Menu::new);
		} else {
			// Any other item opens nothing and reports false.
			return false;
		}
		return true;
	}
}
