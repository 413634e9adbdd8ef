/*
 * Opens a container menu tied to a block for a server player. The block position, then any
 * optional extra data, is written both to the buffer sent to the client and to a local buffer
 * given to the server-side factory. The overloads adapt simpler factory shapes to the full one by
 * passing a null writer.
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

/**
 * NeoForge menu 打开辅助工具：
 * - 统一 blockEntityPos 写入
 */
public final class NeoForgeMenuHelper {
    private NeoForgeMenuHelper() {}

    @FunctionalInterface
    public interface MenuBufFactory {
        /**
         * The buffer holds the block position first, then whatever the optional writer appended.
         */
        AbstractContainerMenu create(int containerId, Inventory playerInventory, FriendlyByteBuf buf);
    }

    public static void openBlockMenu(ServerPlayer player,
                                     BlockPos menuBlockPos,
                                     Component title,
                                     BiFunction<Integer, Inventory, AbstractContainerMenu> menuFactory) {
        // The buffer is ignored here, so the factory only sees the id and inventory.
        openBlockMenu(player, menuBlockPos, title, null, (id, inv, buf) -> menuFactory.apply(id, inv));
    }

    public static void openBlockMenu(ServerPlayer player,
                                     BlockPos menuBlockPos,
                                     Component title,
                                     MenuBufFactory menuFactory) {
        openBlockMenu(player, menuBlockPos, title, null, menuFactory);
    }

    public static void openBlockMenu(ServerPlayer player,
                                     BlockPos menuBlockPos,
                                     Component title,
                                     Consumer<FriendlyByteBuf> bufWriter,
                                     MenuBufFactory menuFactory) {
        player.openMenu(new MenuProvider() {
            @Override
            public Component getDisplayName() {
                return title;
            }

            @Override
            public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
                // This rebuilds on the server the same bytes the client receives, so one factory
                // can parse both sides.
                FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
                buf.writeBlockPos(menuBlockPos);
                if (bufWriter != null) bufWriter.accept(buf);
                // This makes the factory read from the start, position first.
                buf.resetReaderIndex();
                return menuFactory.create(id, inv, buf);
            }
        }, buf -> {
            // The order must match the server-side buffer above, or client and server menus would
            // decode different data.
            buf.writeBlockPos(menuBlockPos);
            if (bufWriter != null) bufWriter.accept(buf);
        });
    }
}
