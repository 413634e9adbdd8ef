// Part of the stand-in host: stands for a game text component that can be styled and appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final Set<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);

    protected MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static MutableComponent ofLiteral(String text) {
        return new MutableComponent(text == null ? "null" : text, null, null);
    }

    static MutableComponent ofTranslatable(String key, Object[] args) {
        return new MutableComponent(null, key, args == null ? new Object[0] : args.clone());
    }

    static MutableComponent copyOf(Component c) {
        MutableComponent out;
        if (c instanceof MutableComponent m) {
            out = new MutableComponent(m.literal, m.key, m.args == null ? null : m.args.clone());
            out.formats.addAll(m.formats);
        } else {
            out = ofLiteral(c.getString());
            return out;
        }
        for (Component s : c.getSiblings()) out.siblings.add(copyOf(s));
        return out;
    }

    /** Own text without siblings: a literal's text, or a translation key with its arguments appended plainly. */
    public String ownText() {
        if (literal != null) return literal;
        StringBuilder sb = new StringBuilder(key);
        for (Object a : args) sb.append(' ').append(a instanceof Component c ? c.getString() : String.valueOf(a));
        return sb.toString();
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args == null ? new Object[0] : args.clone();
    }

    public Set<ChatFormatting> getFormats() {
        return Collections.unmodifiableSet(formats);
    }

    @Override
    public String getString() {
        // A translatable part gives its key and arguments here, unlike the game, which looks the
        // key up in the loaded language and fills the arguments into that text.
        StringBuilder sb = new StringBuilder(ownText());
        for (Component s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent m_7220_(Component sibling) {
        return append(sibling);
    }

    public MutableComponent m_130946_(String text) {
        return append(text);
    }

    public MutableComponent withStyle(ChatFormatting format) {
        if (format == ChatFormatting.RESET) formats.clear();
        else formats.add(format);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting f : formats) withStyle(f);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return withStyle(format);
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        return withStyle(formats);
    }

    /**
     * The colour is ignored in this stub, unlike the game, where withColor sets the text colour in
     * the component's style.
     */
    public MutableComponent withColor(int rgb) {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && m.getString().equals(getString()) && m.formats.equals(formats);
    }

    @Override
    public int hashCode() {
        return getString().hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
