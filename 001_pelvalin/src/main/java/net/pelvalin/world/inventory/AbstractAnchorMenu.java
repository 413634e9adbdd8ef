package net.pelvalin.world.inventory;

import net.pelvalin.procedures.AnchorcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

/**
 * Anchor settings: forward push "propv" and upward push "propy", each up to this menu's cap.
 * Closing it saves them on the block (AnchorcostprocedureProcedure).
 */
public abstract class AbstractAnchorMenu extends AbstractPushMenu {
	protected AbstractAnchorMenu(MenuType<?> menuType, int id, Inventory inv, FriendlyByteBuf extraData, double maxPush) {
		super(menuType, id, inv, extraData, maxPush, 0.0D, AnchorcostprocedureProcedure::execute);
	}
}
