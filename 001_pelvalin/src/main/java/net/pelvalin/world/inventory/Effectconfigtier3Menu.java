package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings opened with the smelted iron wrench: duration up to 30 seconds, level up to
 * 3, particles on or off. Closing it saves them on the pad (TimeEffectprocedureProcedure).
 */
public class Effectconfigtier3Menu extends AbstractEffectconfigMenu {
	public Effectconfigtier3Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIGTIER_3.get(), id, inv, extraData, 30.0D, 3.0D);
	}
}
