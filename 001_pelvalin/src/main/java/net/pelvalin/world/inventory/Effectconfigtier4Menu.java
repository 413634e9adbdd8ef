package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings opened with the arcane wrench: duration up to 45 seconds, level up to 4,
 * particles on or off. Closing it saves them on the pad (TimeEffectprocedureProcedure).
 */
public class Effectconfigtier4Menu extends AbstractEffectconfigMenu {
	public Effectconfigtier4Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIGTIER_4.get(), id, inv, extraData, 45.0D, 4.0D);
	}
}
