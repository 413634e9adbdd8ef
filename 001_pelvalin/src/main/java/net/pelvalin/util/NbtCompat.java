/*
 * Reads typed values from a CompoundTag. When the key is absent, each reader returns a
 * caller-given fallback or a fresh empty tag, not the underlying getter's default.
 */
package net.pelvalin.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public final class NbtCompat {
    private NbtCompat() {
    }

    public static CompoundTag getCompound(CompoundTag tag, String key) {
        // The fresh compound is not attached to tag, so anything written into it is lost unless
        // the caller stores it back.
        return tag.m_128441_(key) ? tag.m_128469_(key) : new CompoundTag();
    }

    public static boolean getBoolean(CompoundTag tag, String key, boolean fallback) {
        // Presence is tested by key only, not by type, so a key holding another tag type is handed
        // to the typed getter unchanged.
        return tag.m_128441_(key) ? tag.m_128471_(key) : fallback;
    }

    public static double getDouble(CompoundTag tag, String key, double fallback) {
        return tag.m_128441_(key) ? tag.m_128459_(key) : fallback;
    }

    public static long getLong(CompoundTag tag, String key, long fallback) {
        return tag.m_128441_(key) ? tag.m_128454_(key) : fallback;
    }

    public static int getInt(CompoundTag tag, String key, int fallback) {
        return tag.m_128441_(key) ? tag.m_128451_(key) : fallback;
    }

    public static float getFloat(CompoundTag tag, String key, float fallback) {
        return tag.m_128441_(key) ? tag.m_128457_(key) : fallback;
    }

    public static String getString(CompoundTag tag, String key, String fallback) {
        return tag.m_128441_(key) ? tag.m_128461_(key) : fallback;
    }

    // 9 = list tag
    public static ListTag getList(CompoundTag tag, String key) {
        // Unless the key holds a list, this returns an empty, detached list. The stored list is
        // returned whatever its element type (compounds, strings, longs).
        return tag.m_128425_(key, 9) ? (ListTag) tag.m_128423_(key) : new ListTag();
    }

    /**
     * An index below 0 or at or past size(), such as -1 or 3 in a 3-element list, returns a fresh
     * empty compound instead of throwing.
     */
    public static CompoundTag getListCompound(ListTag list, int index) {
        if (index >= 0 && index < list.size()) {
            return list.m_128728_(index);
        }
        return new CompoundTag();
    }
}
