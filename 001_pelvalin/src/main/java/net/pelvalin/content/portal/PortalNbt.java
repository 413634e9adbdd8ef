/*
 * Reads int, double and long values from an NBT compound, returning the caller's fallback when the
 * key is absent.
 */
package net.pelvalin.content.portal;

import net.minecraft.nbt.CompoundTag;

/** Typed NBT reads that return a fallback when the key is missing. */
public final class PortalNbt {
    private PortalNbt() {
    }

    public static int getInt(CompoundTag tag, String key, int fallback) {
        // Only the key's presence is checked, so a key stored with another tag type goes to the
        // typed getter, not the fallback.
        if (!tag.m_128441_(key)) {
            return fallback;
        }
        return tag.m_128451_(key);
    }

    public static double getDouble(CompoundTag tag, String key, double fallback) {
        if (!tag.m_128441_(key)) {
            return fallback;
        }
        return tag.m_128459_(key);
    }

    public static long getLong(CompoundTag tag, String key, long fallback) {
        if (!tag.m_128441_(key)) {
            return fallback;
        }
        return tag.m_128454_(key);
    }
}
