package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings opened with the modifier: duration up to 300 seconds, level up to 5,
 * particles on or off. Closing it saves them on the pad (TimeEffectprocedureProcedure).
 */
public class EffectconfigMenu extends AbstractEffectconfigMenu {
	public EffectconfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIG.get(), id, inv, extraData, 300.0D, 5.0D);
	}
}
