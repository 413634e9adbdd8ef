/*
 * Builds a titled config menu tied to one block position: each createMenu call writes the stored
 * position into a new byte buffer and passes it, with the window id and inventory, to the
 * EffectzoneconfigMenu constructor.
 */
package net.pelvalin.procedures;

import io.netty.buffer.Unpooled;

import net.pelvalin.world.inventory.EffectzoneconfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

class EffectzoneMenuProvider implements MenuProvider {
	final BlockPos blockPos;

	EffectzoneMenuProvider(BlockPos pos) {
		this.blockPos = pos;
	}

	@Override
	public Component getDisplayName() {
		return Component.literal("Effectzoneconfig");
	}

	@Override
	public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
		// A fresh buffer per call holds only the position, so no read state is shared between
		// menus.
		return new EffectzoneconfigMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(this.blockPos));
	}
}
