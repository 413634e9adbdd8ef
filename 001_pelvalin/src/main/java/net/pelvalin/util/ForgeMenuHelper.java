/*
 * Opens a menu tied to a block for a server player and gives the server and the client the same
 * buffer contents: the block position first, then any bytes an optional writer adds. Both sides
 * pass those contents to a MenuBufFactory, so one factory can read the position back the same way
 * on either side.
 */
package net.pelvalin.util;

import io.netty.buffer.Unpooled;

import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class ForgeMenuHelper {
	private ForgeMenuHelper() {
	}

	public static void openBlockMenu(ServerPlayer player, BlockPos pos, Component title,
			BiFunction<Integer, Inventory, AbstractContainerMenu> menuFactory) {
		// Wraps a factory that ignores the buffer; the position is still written for the client.
		openBlockMenu(player, pos, title, null, (id, inv, buf) -> menuFactory.apply(id, inv));
	}

	public static void openBlockMenu(ServerPlayer player, BlockPos pos, Component title,
			MenuBufFactory menuFactory) {
		openBlockMenu(player, pos, title, null, menuFactory);
	}

	public static void openBlockMenu(ServerPlayer player, BlockPos pos, Component title,
			Consumer<FriendlyByteBuf> extraWriter, MenuBufFactory menuFactory) {
		player.openMenu(new MenuProvider() {
			@Override
			public Component getDisplayName() {
				return title;
			}

			@Override
			public AbstractContainerMenu createMenu(int id, Inventory inventory, Player ignored) {
				// The server builds its menu from a buffer filled locally to match what the client
				// receives, so one factory reads the same data on both sides.
				FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
				buf.writeBlockPos(pos);
				if (extraWriter != null)
					extraWriter.accept(buf);
				// Moves reading back to the start so the factory reads the position before the
				// extra bytes.
				buf.resetReaderIndex();
				return menuFactory.create(id, inventory, buf);
			}
		}, buf -> {
			// This must write in the same order as createMenu above, or the two sides would read
			// different values.
			buf.writeBlockPos(pos);
			if (extraWriter != null)
				extraWriter.accept(buf);
		});
	}

	@FunctionalInterface
	public interface MenuBufFactory {
		AbstractContainerMenu create(int id, Inventory inventory, FriendlyByteBuf buf);
	}
}
