package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad panel opened with the palebone wrench. The block has no stored settings, so the panel
 * only shows its title and closing it saves nothing.
 */
public class BPT2Menu extends AbstractPanelMenu {
	public BPT2Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.BPT_2.get(), id, inv, extraData);
	}
}
