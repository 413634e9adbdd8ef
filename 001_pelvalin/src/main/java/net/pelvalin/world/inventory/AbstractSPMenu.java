package net.pelvalin.world.inventory;

import net.pelvalin.procedures.SlimepadcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

/**
 * Slime pad settings: forward push "propv" and upward push "propy", each up to this menu's cap.
 * Closing it saves them on the block (SlimepadcostprocedureProcedure).
 */
public abstract class AbstractSPMenu extends AbstractPushMenu {
	protected AbstractSPMenu(MenuType<?> menuType, int id, Inventory inv, FriendlyByteBuf extraData, double maxPush) {
		super(menuType, id, inv, extraData, maxPush, 1.0D, SlimepadcostprocedureProcedure::execute);
	}
}
