// Part of the stand-in host: stands for a game text component; getString() gives its plain text.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.util.FormattedCharSequence;

public interface Component {
    /** The plain text of this component and its siblings. */
    String getString();

    List<Component> getSiblings();

    default MutableComponent copy() {
        return MutableComponent.copyOf(this);
    }

    /**
     * Copies the formats and siblings too in this stub, unlike the game, whose plainCopy keeps
     * only the content and drops the style and siblings.
     */
    default MutableComponent plainCopy() {
        return MutableComponent.copyOf(this);
    }

    default MutableComponent m_6881_() {
        return copy();
    }

    default FormattedCharSequence getVisualOrderText() {
        String text = getString();
        return FormattedCharSequence.forward(text);
    }

    default FormattedCharSequence m_7532_() {
        return getVisualOrderText();
    }

    static MutableComponent literal(String text) {
        return MutableComponent.ofLiteral(text);
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.ofTranslatable(key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.ofTranslatable(key, args);
    }

    static MutableComponent empty() {
        return MutableComponent.ofLiteral("");
    }

    static Component nullToEmpty(String text) {
        return text == null ? empty() : literal(text);
    }

    static MutableComponent m_237113_(String text) {
        return literal(text);
    }

    static MutableComponent m_237115_(String key) {
        return translatable(key);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return translatable(key, args);
    }

    static MutableComponent m_237119_() {
        return empty();
    }
}
