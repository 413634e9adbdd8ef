// Part of the stand-in host: a one-line text field keeping its value, length limit, hint and responder.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

import java.util.function.Consumer;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() { return value; }
    public String m_94155_() { return getValue(); }

    public void setValue(String text) {
        String v = text == null ? "" : text;
        if (v.length() > maxLength) v = v.substring(0, maxLength);
        boolean changed = !v.equals(value);
        value = v;
        // The responder runs only on an actual change here; the game's setValue calls it even when
        // the value is unchanged.
        if (changed && responder != null) responder.accept(value);
    }
    public void m_94144_(String text) { setValue(text); }

    public void setMaxLength(int max) {
        maxLength = max;
        if (value.length() > max) setValue(value.substring(0, max));
    }
    public void m_94199_(int max) { setMaxLength(max); }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public void m_94151_(Consumer<String> responder) { setResponder(responder); }

    public void setHint(Component hint) { this.hint = hint; }
    public void m_257771_(Component hint) { setHint(hint); }
    public Component getHint() { return hint; }

    public void m_94186_(boolean editable) { this.editable = editable; }
    public void m_94194_(boolean visible) { this.f_93624_ = visible; }

    /** Types text at the end of the value (the console's `type` lands here). */
    public void insertText(String text) {
        if (editable) setValue(value + text);
    }

    private boolean canConsumeInput() { return f_93624_ && isFocused() && editable; }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (!canConsumeInput() || c < 32 || c == 127) return false;
        insertText(String.valueOf(c));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) return false;
        // Only backspace is handled, and it always drops the last character because no cursor is
        // kept; the game also handles delete, arrows, home, end and clipboard keys at the cursor.
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
            return true;
        }
        return false;
    }

    @Override
    public void onClick(double mx, double my) { setFocused(true); }
}
