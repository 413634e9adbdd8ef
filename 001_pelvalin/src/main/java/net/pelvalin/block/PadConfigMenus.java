package net.pelvalin.block;

import java.util.List;
import java.util.function.Supplier;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.util.ForgeMenuHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * Opens a movement pad's config menu by the held tool: the modifier opens the creative menu and the
 * twig, palebone, smelted iron, arcane and magical wrenches the tier 1 to 5 menus.
 */
final class PadConfigMenus {
	private static final List<Supplier<? extends Item>> WRENCHES = List.of(BlockEffectModItems.TWIG_WRENCH,
			BlockEffectModItems.PALEBONE_WRENCH, BlockEffectModItems.SMELTED_IRON_WRENCH,
			BlockEffectModItems.ARCANE_WRENCH, BlockEffectModItems.MAGICAL_WRENCH);

	private PadConfigMenus() {
	}

	/**
	 * tierTitles and tierMenus are in wrench order, tier 1 first. Returns whether a menu was opened
	 * (always false on the client).
	 */
	static boolean open(Player player, BlockPos pos, String creaTitle, ForgeMenuHelper.MenuBufFactory creaMenu,
			List<String> tierTitles, List<ForgeMenuHelper.MenuBufFactory> tierMenus) {
		if (!(player instanceof ServerPlayer sp))
			return false;
		Item item = player.getMainHandItem().getItem();
		if (item == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
			ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal(creaTitle), creaMenu);
			return true;
		}
		for (int tier = 0; tier < WRENCHES.size(); tier++) {
			if (item == WRENCHES.get(tier).get()) {
				ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal(tierTitles.get(tier)), tierMenus.get(tier));
				return true;
			}
		}
		return false;
	}
}
