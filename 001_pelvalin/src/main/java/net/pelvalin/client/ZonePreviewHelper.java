/*
 * Reports whether the local player holds the given zone item in either hand; a missing player, a
 * null item or the air item always yields false.
 */
package net.pelvalin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** Zone preview only when holding the matching zone block item. */
public final class ZonePreviewHelper {
    private ZonePreviewHelper() {
    }

    public static boolean holdsZoneItem(Item zoneItem) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || zoneItem == null || zoneItem == Items.f_41852_) {
            return false;
        }
        return player.m_21205_().m_150930_(zoneItem) || player.m_21206_().m_150930_(zoneItem);
    }
}
