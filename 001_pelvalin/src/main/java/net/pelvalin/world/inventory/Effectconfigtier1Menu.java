package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings opened with the twig wrench: duration up to 10 seconds, level up to 1,
 * particles on or off. Closing it saves them on the pad (TimeEffectprocedureProcedure).
 */
public class Effectconfigtier1Menu extends AbstractEffectconfigMenu {
	public Effectconfigtier1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIGTIER_1.get(), id, inv, extraData, 10.0D, 1.0D);
	}
}
