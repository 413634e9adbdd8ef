package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings opened with the arcane wrench: duration up to 45 seconds, level up to 2,
 * particles on or off. Closing it saves them on the pad (TimeEffectprocedureProcedure).
 */
public class Effectconfigtier4R2Menu extends AbstractEffectconfigMenu {
	public Effectconfigtier4R2Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIGTIER_4_R_2.get(), id, inv, extraData, 45.0D, 2.0D);
	}
}
