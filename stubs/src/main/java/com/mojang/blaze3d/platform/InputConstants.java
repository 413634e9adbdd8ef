// Part of the stand-in host: key codes and the physical key state (no real window: the host sets it).
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InputConstants {
    private static final Set<Key> PHYSICALLY_DOWN = new HashSet<>();

    /** Host side: marks a key or mouse button as physically held or released. */
    public static void setPhysicalKey(Key key, boolean down) {
        if (down) PHYSICALLY_DOWN.add(key); else PHYSICALLY_DOWN.remove(key);
    }

    public static boolean isKeyDown(long window, int keyCode) { return PHYSICALLY_DOWN.contains(Type.KEYSYM.getOrCreate(keyCode)); }
    public static boolean m_84830_(long window, int keyCode) { return isKeyDown(window, keyCode); }

    /** GLFW's mouse-button poll of the window, answered from the buttons held (the host points the mod's GLFW calls here). */
    public static int glfwGetMouseButton(long window, int button) {
        return PHYSICALLY_DOWN.contains(Type.MOUSE.getOrCreate(button)) ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int value) { return keys.computeIfAbsent(value, v -> new Key(this, v)); }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) { this.type = type; this.value = value; }

        public Type getType() { return type; }
        public Type m_84868_() { return getType(); }
        public int getValue() { return value; }
        public int m_84873_() { return getValue(); }

        /** Short readable name of the key, e.g. "J", "Space", "Left Control", "Button 2". */
        public String getDisplayName() {
            if (type == Type.MOUSE) return "Button " + (value + 1);
            if (value >= GLFW.GLFW_KEY_A && value <= GLFW.GLFW_KEY_Z) return String.valueOf((char) value);
            if (value >= GLFW.GLFW_KEY_0 && value <= GLFW.GLFW_KEY_9) return String.valueOf((char) value);
            if (value >= GLFW.GLFW_KEY_F1 && value <= GLFW.GLFW_KEY_F25) return "F" + (value - GLFW.GLFW_KEY_F1 + 1);
            switch (value) {
                case GLFW.GLFW_KEY_SPACE: return "Space";
                case GLFW.GLFW_KEY_LEFT_CONTROL: return "Left Control";
                case GLFW.GLFW_KEY_RIGHT_CONTROL: return "Right Control";
                case GLFW.GLFW_KEY_LEFT_SHIFT: return "Left Shift";
                case GLFW.GLFW_KEY_RIGHT_SHIFT: return "Right Shift";
                case GLFW.GLFW_KEY_LEFT_ALT: return "Left Alt";
                case GLFW.GLFW_KEY_RIGHT_ALT: return "Right Alt";
                case GLFW.GLFW_KEY_TAB: return "Tab";
                case GLFW.GLFW_KEY_ENTER: return "Enter";
                case GLFW.GLFW_KEY_ESCAPE: return "Escape";
                case GLFW.GLFW_KEY_UP: return "Up";
                case GLFW.GLFW_KEY_DOWN: return "Down";
                case GLFW.GLFW_KEY_LEFT: return "Left";
                case GLFW.GLFW_KEY_RIGHT: return "Right";
                default: return "Key " + value;
            }
        }
    }
}
