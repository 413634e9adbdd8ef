// Part of the stand-in host: a key binding with its key, category, held state and queued clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    /** Every mapping created (vanilla options and mod mappings); the host looks keys up here. */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.key = type.getOrCreate(keyCode);
        ALL.add(this);
    }

    public String getName() { return name; }
    public String getCategory() { return category; }
    public InputConstants.Key getKey() { return key; }

    public Component getTranslatedKeyMessage() { return Component.literal(key.getDisplayName()); }

    /** Hook: the SRG name falls through to setDown, which does the work. */
    public void m_7249_(boolean down) { setDown(down); }
    public void setDown(boolean down) { this.isDown = down; }

    public boolean isDown() { return isDown; }
    public boolean m_90857_() { return isDown(); }

    /** A press queued by the host (one click per press). */
    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
