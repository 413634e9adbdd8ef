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
import net.minecraftforge.network.NetworkHooks;

/**
 * Forge-side menu opening helper.
 * Writes the block position (and optional extra data) into the menu's FriendlyByteBuf
 * both for the server-side menu and for the client sync sent through NetworkHooks.openScreen.
 */
public final class ForgeMenuHelper {

    private ForgeMenuHelper() {}

    /**
     * Opens a menu for the given block position using Forge's NetworkHooks.
     */
    public static void openBlockMenu(
            ServerPlayer player,
            BlockPos pos,
            Component title,
            BiFunction<Integer, Inventory, AbstractContainerMenu> menuFactory) {
        // The buffer is still built and filled, but this factory never reads it.
        openBlockMenu(player, pos, title, null, (id, inv, buf) -> menuFactory.apply(id, inv));
    }

    public static void openBlockMenu(
            ServerPlayer player,
            BlockPos pos,
            Component title,
            MenuBufFactory menuFactory) {
        // With no extra data, the buffer carries only the position.
        openBlockMenu(player, pos, title, null, menuFactory);
    }

    @FunctionalInterface
    public interface MenuBufFactory {
        AbstractContainerMenu create(int id, Inventory inv, FriendlyByteBuf buf);
    }

    /**
     * The pattern used here:
     * 1. Write the block position and extra data into a new FriendlyByteBuf (server-side temporary buffer)
     * 2. Reset the reader index
     * 3. Pass the buffer to the menu factory and create the menu
     * 4. Write the same data again into the buffer NetworkHooks sends for client sync
     */
    public static void openBlockMenu(
            ServerPlayer player,
            BlockPos pos,
            Component title,
            Consumer<FriendlyByteBuf> extraData,
            MenuBufFactory menuFactory) {

        NetworkHooks.openScreen(player, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return title;
            }

            @Override
            public AbstractContainerMenu m_7208_(
                    int id, Inventory inv, Player p) {

                // Build a server-side temporary buffer mirroring the client sync data
                FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
                buf.m_130064_(pos);
                // extraData runs twice per open, once for each buffer, so it must write the same
                // bytes on every call.
                if (extraData != null) extraData.accept(buf);
                // Rewinds to the start so the factory reads the position first, then the extra
                // data.
                buf.resetReaderIndex();

                return menuFactory.create(id, inv, buf);
            }
        }, (FriendlyByteBuf buf) -> {
            // Must write the same fields in the same order as the server buffer above. The client
            // builds its menu from this data, so any difference makes the two sides read different
            // values.
            buf.m_130064_(pos);
            if (extraData != null) extraData.accept(buf);
        });
    }
}
