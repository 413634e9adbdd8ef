/*
 * Applies data received from the server to the client player. A variables NBT compound replaces
 * the player's stored variables. Menu-state updates are cached on the player's open menu when it
 * implements MenuAccessor, and can also be pushed to the open screen.
 */
package net.pelvalin.client.network;

import net.pelvalin.menu.MenuAccessor;
import net.pelvalin.menu.ScreenAccessor;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public final class NetworkClientHandlers {
    private NetworkClientHandlers() {
    }

    public static void applyPlayerVariables(CompoundTag nbt) {
        Player player = Minecraft.m_91087_().f_91074_;
        // Nothing is applied while no client player exists or the tag is null.
        if (player != null && nbt != null) {
            BlockEffectModVariables.get(player).deserializeNBT(nbt);
        }
    }

    public static void applyDiscoverySync(CompoundTag data) {
        Player player = Minecraft.m_91087_().f_91074_;
    }

    public static void applyMenuState(int elementType, String name, Object elementState, boolean updateScreen) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null && player.f_36096_ instanceof MenuAccessor menu) {
            // Entries are keyed as "type:name", so the same name under two element types stays
            // separate: type 3 with name "speed" becomes "3:speed". A repeated key overwrites the
            // older value.
            menu.getMenuState().put(elementType + ":" + name, elementState);
            if (updateScreen && Minecraft.m_91087_().f_91080_ instanceof ScreenAccessor accessor) {
                accessor.updateMenuState(elementType, name, elementState);
            }
        }
    }

    /**
     * Packet entry point; it always refreshes the open screen as well as the menu cache.
     */
    public static void applyMenuStatePacket(int elementType, String name, Object elementState) {
        applyMenuState(elementType, name, elementState, true);
    }

}
