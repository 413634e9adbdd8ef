/*
 * Starts a cooldown of the given length in ticks and reads its progress for a stack. Both calls
 * pass the stack's item to the player's m_36335_ object, so the cooldown belongs to the item, not
 * to one stack.
 */
package net.pelvalin.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class CooldownCompat {
    private CooldownCompat() {
    }

    public static void add(Player player, ItemStack stack, int ticks) {
        player.m_36335_().m_41524_(stack.m_41720_(), ticks);
    }

    public static float percent(Player player, ItemStack stack, float partialTick) {
        return player.m_36335_().m_41521_(stack.m_41720_(), partialTick);
    }
}
