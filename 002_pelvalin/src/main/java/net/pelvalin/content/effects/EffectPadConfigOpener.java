/*
 * Opens the effect-pad configuration menu at a block position for a server-side player holding the
 * block-effect modifier item, by storing tryOpen in the shared EffectPadInteractions.CONFIG_OPENER
 * field.
 */
package net.pelvalin.content.effects;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.util.NeoForgeMenuHelper;
import net.pelvalin.world.inventory.EffectconfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class EffectPadConfigOpener {
    private EffectPadConfigOpener() {}

    public static void install() {
        // Overwrites whatever opener the field held before.
        EffectPadInteractions.CONFIG_OPENER = EffectPadConfigOpener::tryOpen;
    }

    private static boolean tryOpen(Player player, BlockPos pos, ItemStack held) {
        // Non-server players get false, so the menu opens only server-side.
        if (!(player instanceof ServerPlayer sp)) {
            return false;
        }
        // Any other held item also returns false.
        if (held.getItem() != BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
            return false;
        }
        NeoForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("Effectconfig"),
                EffectconfigMenu::new);
        // True reports that the menu was opened.
        return true;
    }
}
