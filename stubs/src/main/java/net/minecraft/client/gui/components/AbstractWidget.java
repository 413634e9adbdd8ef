// Part of the stand-in host: base of the on-screen widgets (position, size, label, active/visible, focus).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    protected int x, y, width, height;
    private Component message;
    private boolean focused;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public void m_93666_(Component message) { setMessage(message); }

    @Override public boolean isFocused() { return focused; }
    @Override public void setFocused(boolean focused) { this.focused = focused; }

    /** Drawing is not rebuilt: widgets draw nothing. */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { render(g, mouseX, mouseY, partialTick); }
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) { }

    @Override
    public boolean isMouseOver(double mx, double my) {
        return f_93623_ && f_93624_ && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    /**
     * No click sound is played here, unlike the game, which plays the button sound before onClick.
     */
    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        if (button == 0 && isMouseOver(mx, my)) {
            onClick(mx, my);
            return true;
        }
        return false;
    }

    /** A left click on the widget (the console's `click` lands here). */
    public void onClick(double mx, double my) { }
}
