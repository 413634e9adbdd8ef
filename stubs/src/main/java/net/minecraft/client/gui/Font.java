// Part of the stand-in host: text measuring and wrapping (every character counts 6 pixels); drawing paints nothing,
// world-space text is recorded with the screens' text (GuiGraphics.DRAWN_TEXT).
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

import java.util.ArrayList;
import java.util.List;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }

    /** Plain text of a line, a component or a string. */
    public static String textOf(Object o) {
        if (o == null) return "";
        if (o instanceof Component t) return t.getString();
        if (o instanceof FormattedCharSequence f) return f.text();
        return o.toString();
    }

    public int width(String text) { return text == null ? 0 : text.length() * CHAR_WIDTH; }
    public int m_92895_(String text) { return width(text); }
    public int width(Component text) { return width(textOf(text)); }
    public int m_92852_(Component text) { return width(text); }
    public int width(FormattedCharSequence text) { return width(textOf(text)); }
    public int m_92724_(FormattedCharSequence text) { return width(text); }

    /** Breaks the text into lines no wider than maxWidth, at spaces where possible. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> out = new ArrayList<>();
        int maxChars = Math.max(1, maxWidth / CHAR_WIDTH);
        for (String para : textOf(text).split("\n", -1)) {
            String rest = para;
            while (rest.length() > maxChars) {
                int cut = rest.lastIndexOf(' ', maxChars);
                if (cut <= 0) cut = maxChars;
                out.add(FormattedCharSequence.forward(rest.substring(0, cut)));
                rest = rest.substring(cut).stripLeading();
            }
            out.add(FormattedCharSequence.forward(rest));
        }
        return out;
    }
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) { return split(text, maxWidth); }

    /** World-space text: recorded, not painted; returns the end x as the game does. */
    public int drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f pose,
            MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) {
        GuiGraphics.record(textOf(text));
        return (int) x + width(text);
    }
    public int m_272191_(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f pose,
            MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) {
        return drawInBatch(text, x, y, color, shadow, pose, buffer, mode, backgroundColor, packedLight);
    }
}
