package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings opened with the palebone wrench: duration up to 20 seconds, level up to 2,
 * particles on or off. Closing it saves them on the pad (TimeEffectprocedureProcedure).
 */
public class Effectconfigtier2Menu extends AbstractEffectconfigMenu {
	public Effectconfigtier2Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIGTIER_2.get(), id, inv, extraData, 20.0D, 2.0D);
	}
}
