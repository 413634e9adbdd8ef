// Part of the stand-in host: a GUI screen keeping its title, size and widgets. Every hook offered under an SRG and a
// mapped name is one hook: the SRG name (which the host calls) falls through to the mapped name.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

import java.util.ArrayList;
import java.util.List;

public abstract class Screen implements GuiEventListener {
    protected final Component title;
    protected final Component f_96539_;
    protected Minecraft minecraft;
    protected Minecraft f_96541_;
    protected Font font;
    protected Font f_96547_;
    public int width;
    public int f_96543_;
    public int height;
    public int f_96544_;

    /** Widgets in the order they were added (renderable ones and input-only ones). */
    private final List<Object> widgets = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) {
        this.title = title;
        this.f_96539_ = title;
    }

    public Component getTitle() { return title; }

    /** Host entry: the screen is shown (or resized) at this size; widgets are rebuilt by the init hook. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = this.f_96541_ = minecraft;
        this.font = this.f_96547_ = minecraft.font;
        this.width = this.f_96543_ = width;
        this.height = this.f_96544_ = height;
        widgets.clear();
        children.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() { init(); }
    protected void init() { }

    public void m_6574_(Minecraft minecraft, int width, int height) { resize(minecraft, width, height); }
    public void resize(Minecraft minecraft, int width, int height) { init(minecraft, width, height); }

    protected <T> T m_142416_(T widget) { return addRenderableWidget(widget); }
    protected <T> T addRenderableWidget(T widget) {
        widgets.add(widget);
        if (widget instanceof GuiEventListener l) children.add(l);
        return widget;
    }

    protected <T extends GuiEventListener> T m_7787_(T widget) { return addWidget(widget); }
    protected <T extends GuiEventListener> T addWidget(T widget) {
        // Unlike the game, where addWidget only registers an input child and never draws it, this
        // stub also lists the widget in widgets(), so render draws it when it is an
        // AbstractWidget.
        if (!widgets.contains(widget)) widgets.add(widget);
        children.add(widget);
        return widget;
    }

    /** Every widget of the screen, in the order added (the console lists these). */
    public List<Object> widgets() { return widgets; }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { render(g, mouseX, mouseY, partialTick); }
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Object w : new ArrayList<>(widgets)) {
            if (w instanceof AbstractWidget aw) aw.m_88315_(g, mouseX, mouseY, partialTick);
        }
    }

    public void m_7379_() { onClose(); }
    public void onClose() { minecraft.setScreen(null); }

    public void m_7861_() { removed(); }
    public void removed() { }

    public boolean m_7043_() { return isPauseScreen(); }
    public boolean isPauseScreen() { return true; }

    public GuiEventListener m_7222_() { return getFocused(); }
    public GuiEventListener getFocused() { return focused; }
    public void setFocused(GuiEventListener listener) {
        if (focused != null && focused != listener) focused.setFocused(false);
        focused = listener;
        if (listener != null) listener.setFocused(true);
    }

    public boolean m_7282_() { return isDragging(); }
    public boolean isDragging() { return dragging; }

    @Override public void setFocused(boolean f) { }
    @Override public boolean isFocused() { return false; }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here; the game first asks shouldCloseOnEsc(), which this stub does
        // not offer.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        // The game also moves focus on Tab and arrow keys before this point; the stub only
        // forwards the key to the focused child.
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : new ArrayList<>(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                setFocused(child);
                if (button == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }
}
