package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings opened with the smelted iron wrench: duration up to 30 seconds, level up to
 * 1, particles on or off. Closing it saves them on the pad (TimeEffectprocedureProcedure).
 */
public class Effectconfigtier3R1Menu extends AbstractEffectconfigMenu {
	public Effectconfigtier3R1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIGTIER_3_R_1.get(), id, inv, extraData, 30.0D, 1.0D);
	}
}
