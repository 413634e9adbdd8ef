package net.pelvalin.content.effects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Hook for opening the effect pad config screen.
 */
public final class EffectPadInteractions {

	/**
	 * Replaceable opener; the default opens nothing.
	 */
	public static volatile ConfigOpener CONFIG_OPENER = (player, pos, held) -> false;

	@FunctionalInterface
	public interface ConfigOpener {
		/** @return true if the menu was opened */
		boolean tryOpen(Player player, BlockPos pos, ItemStack held);
	}

	private EffectPadInteractions() {
	}

	/**
	 * @return true if a menu was opened.
	 */
	public static boolean tryOpenConfig(Player player, BlockPos pos, ItemStack held) {
		// Only server players can open the menu. Client-side calls always return false.
		if (!(player instanceof ServerPlayer)) {
			return false;
		}
		// The volatile field is read once, so the null check and the call use the same opener even
		// if the field is replaced meanwhile.
		ConfigOpener o = CONFIG_OPENER;
		return o != null && o.tryOpen(player, pos, held);
	}
}
