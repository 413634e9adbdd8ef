/*
 * Opens the wind configuration menu when a server-side player uses the BlockEffect modifier on a
 * fan or propeller block. tryOpenConfig checks the held item and the player type, and resolveKind
 * maps the block state to a WindKind. The menu is then opened with the block position and that
 * kind's ordinal as extra data.
 */
package net.pelvalin.content.kinetic;

import io.netty.buffer.Unpooled;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectKineticContent;
import net.pelvalin.world.inventory.KineticWindConfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** ПКМ с BlockEffect Modifier по FAN/PROPELLER открывает меню настройки ветра. */
public final class KineticWindModifierInteract {
    /**
     * The ordinal travels as a byte, so FAN is 0 and PROPELLER is 1, and reordering the constants
     * changes what the menu reads.
     */
    public enum WindKind {
        FAN,
        PROPELLER
    }

    private KineticWindModifierInteract() {
    }

    public static boolean tryOpenConfig(LevelAccessor world, BlockPos pos, Player player, BlockState state) {
        ItemStack held = player.getMainHandItem();
        // With any other item, or a player that is not a ServerPlayer, the method returns false
        // and opens nothing.
        if (held.is((Item) BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get())
                && player instanceof ServerPlayer serverPlayer) {
            WindKind kind = resolveKind(state);
            if (kind == null) {
                return false;
            }
            WindKind resolved = kind;
            serverPlayer.openMenu(new MenuProvider() {
                @Override
                public Component getDisplayName() {
                    // The title key uses the lowercased kind; for example, PROPELLER gives
                    // gui.block_effect.kinetic_wind.propeller.title.
                    return Component.translatable("gui.block_effect.kinetic_wind." + resolved.name().toLowerCase() + ".title");
                }

                @Override
                public AbstractContainerMenu createMenu(int id, Inventory inventory, Player ignored) {
                    // Builds the same pos-then-byte payload that the extra-data writer below
                    // sends, so the server-side menu gets the same input as the client.
                    FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
                    buf.writeBlockPos(pos);
                    buf.writeByte(resolved.ordinal());
                    return new KineticWindConfigMenu(id, inventory, buf);
                }
            }, buf -> {
                // The order must stay block position, then kind byte, to match the buffer built in
                // createMenu.
                buf.writeBlockPos(pos);
                buf.writeByte(resolved.ordinal());
            });
            return true;
        }
        return false;
    }

    /**
     * Returns null for any other block, and tryOpenConfig then returns false.
     */
    private static WindKind resolveKind(BlockState state) {
        if (state.is((Block) BlockEffectKineticContent.FAN_BLOCK.get())) {
            return WindKind.FAN;
        }
        if (state.is((Block) BlockEffectKineticContent.PROPELLER_BLOCK.get())) {
            return WindKind.PROPELLER;
        }
        return null;
    }
}
