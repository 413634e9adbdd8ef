// Part of the stand-in host: 2D drawing for screens and overlays. Nothing is painted; text drawn through it is
// recorded in DRAWN_TEXT so the console can print it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /** Text drawn by screens and overlays since the host last cleared it. */
    public static final List<String> DRAWN_TEXT = new ArrayList<>();

    private final PoseStack pose = new PoseStack();

    static void record(String text) {
        if (text != null && !text.isEmpty()) DRAWN_TEXT.add(text);
    }

    public PoseStack pose() { return pose; }
    public PoseStack m_280168_() { return pose(); }

    public int guiWidth() { return Minecraft.getInstance().getWindow().getGuiScaledWidth(); }
    public int guiHeight() { return Minecraft.getInstance().getWindow().getGuiScaledHeight(); }
    public int m_280182_() { return guiWidth(); }
    public int m_280206_() { return guiHeight(); }

    public void fill(int x1, int y1, int x2, int y2, int color) { }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fill(x1, y1, x2, y2, color); }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) { }
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        blit(texture, x, y, u, v, width, height, texWidth, texHeight);
    }

    public void renderItem(ItemStack stack, int x, int y) { }
    public void m_280480_(ItemStack stack, int x, int y) { renderItem(stack, x, y); }
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) { }
    public void m_280370_(Font font, ItemStack stack, int x, int y) { renderItemDecorations(font, stack, x, y); }

    /**
     * For null text this returns x, while the game's drawString returns 0 for null text.
     */
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        record(text);
        return x + font.width(text);
    }
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { return drawString(font, text, x, y, color, shadow); }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, Font.textOf(text), x, y, color, shadow); }
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, text, x, y, color, shadow); }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { return drawString(font, Font.textOf(text), x, y, color, shadow); }
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { return drawString(font, text, x, y, color, shadow); }

    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color, true); }
    public void m_280137_(Font font, String text, int x, int y, int color) { drawCenteredString(font, text, x, y, color); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, Font.textOf(text), x, y, color); }

    public void drawWordWrap(Font font, Component text, int x, int y, int width, int color) {
        for (FormattedCharSequence line : font.split(text, width)) {
            drawString(font, line, x, y, color, false);
            y += font.lineHeight;
        }
    }
    public void m_280554_(Font font, Component text, int x, int y, int width, int color) { drawWordWrap(font, text, x, y, width, color); }

    /**
     * x and y are ignored here; the game draws a tooltip box beside that point and keeps it on
     * screen.
     */
    public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
        for (Component line : lines) record(Font.textOf(line));
    }
    public void m_280666_(Font font, List<Component> lines, int x, int y) { renderComponentTooltip(font, lines, x, y); }
}
