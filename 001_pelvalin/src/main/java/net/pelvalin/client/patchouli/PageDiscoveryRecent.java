/*
 * Patchouli book page that draws one fixed grey line at the page's top-left, pointing the reader
 * to the journal; nothing is drawn while there is no client player.
 */
package net.pelvalin.client.patchouli;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;

import vazkii.patchouli.client.book.BookPage;

public class PageDiscoveryRecent extends BookPage {
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float pticks) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null)
            return;
        graphics.m_280056_(fontRenderer, "Recent discoveries are available in the journal.", 0, 0, 0xFF404040, false);
    }
}
