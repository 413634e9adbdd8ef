// Part of the stand-in host: something on a screen that receives mouse and key input.
// Each SRG-named hook falls through to its mapped name, whose default does nothing.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return mouseClicked(mouseX, mouseY, button); }
    default boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return mouseDragged(mouseX, mouseY, button, dragX, dragY); }
    default boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    default boolean m_6050_(double mouseX, double mouseY, double scrollY) { return mouseScrolled(mouseX, mouseY, scrollY); }
    /**
     * Only the vertical scroll is passed; the game's mouseScrolled also receives a horizontal
     * amount.
     */
    default boolean mouseScrolled(double mouseX, double mouseY, double scrollY) { return false; }

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return keyPressed(keyCode, scanCode, modifiers); }
    default boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }

    default boolean m_5534_(char codePoint, int modifiers) { return charTyped(codePoint, modifiers); }
    default boolean charTyped(char codePoint, int modifiers) { return false; }

    default boolean isMouseOver(double mouseX, double mouseY) { return false; }

    void setFocused(boolean focused);
    boolean isFocused();
    default boolean m_93696_() { return isFocused(); }
}
