// Part of the stand-in host (Patchouli): one page of a guide book; render draws it through GuiGraphics.
package vazkii.patchouli.client.book;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public abstract class BookPage {
    protected Font fontRenderer;

    /** Host side: the page is shown. */
    public void onDisplayed() { fontRenderer = Minecraft.getInstance().font; }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float pticks) { }
}
