package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings opened with the modifier: duration up to 300 seconds, level up to 1,
 * particles on or off. Closing it saves them on the pad (TimeEffectprocedureProcedure).
 */
public class EffectconfigR1Menu extends AbstractEffectconfigMenu {
	public EffectconfigR1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIG_R_1.get(), id, inv, extraData, 300.0D, 1.0D);
	}
}
