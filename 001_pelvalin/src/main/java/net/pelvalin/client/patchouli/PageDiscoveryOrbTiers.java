package net.pelvalin.client.patchouli;

import net.pelvalin.content.discovery.DiscoveryOrbTierHelper;
import net.pelvalin.content.discovery.DiscoveryTracker;
import net.pelvalin.content.discovery.OrbTypeCatalog;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;

import vazkii.patchouli.client.book.BookPage;

/**
 * Book page with the local player's orb progress: orb types tried out of all types, epic orbs
 * used, and for each orb type used the tiers seen (C, U, R, E; "-" for a tier not yet used). It
 * draws nothing until a local player exists.
 */
public class PageDiscoveryOrbTiers extends BookPage {
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float pticks) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null)
            return;
        graphics.m_280056_(fontRenderer, "Orb types tried: " + DiscoveryTracker.countOrbTypesTried(player) + "/" + OrbTypeCatalog.totalTypes(), 0, 0, 0xFF404040, false);
        graphics.m_280056_(fontRenderer, "Epic orbs used: " + DiscoveryTracker.countEpicOrbGroups(player), 0, 10, 0xFF404040, false);
        int y = 24;
        boolean any = false;
        // Only types with at least one tier used get a line, so the page lists what was found.
        for (String group : OrbTypeCatalog.allTypes()) {
            StringBuilder tiers = new StringBuilder();
            boolean used = false;
            for (String tier : DiscoveryOrbTierHelper.TIERS) {
                boolean has = DiscoveryTracker.hasOrbTier(player, group, tier);
                used |= has;
                tiers.append(has ? Character.toUpperCase(tier.charAt(0)) : '-');
            }
            if (!used)
                continue;
            any = true;
            graphics.m_280056_(fontRenderer, group + "  " + tiers, 0, y, 0xFF404040, false);
            y += 10;
        }
        if (!any)
            graphics.m_280056_(fontRenderer, "No orbs used yet.", 0, y, 0xFF808080, false);
    }
}
