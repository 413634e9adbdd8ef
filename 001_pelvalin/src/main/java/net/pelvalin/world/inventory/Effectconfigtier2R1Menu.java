package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings opened with the palebone wrench: duration up to 20 seconds, level up to 1,
 * particles on or off. Closing it saves them on the pad (TimeEffectprocedureProcedure).
 */
public class Effectconfigtier2R1Menu extends AbstractEffectconfigMenu {
	public Effectconfigtier2R1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIGTIER_2_R_1.get(), id, inv, extraData, 20.0D, 1.0D);
	}
}
