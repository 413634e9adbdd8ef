// Part of the stand-in host: stands for the game's "has a serialized name" interface (enum block properties).
package net.minecraft.util;

import java.util.Locale;

public interface StringRepresentable {
    /** One hook under two names: each falls through to the other, whichever the class overrides. */
    default String getSerializedName() {
        return m_7912_();
    }

    default String m_7912_() {
        try {
            if (getClass().getMethod("getSerializedName").getDeclaringClass() != StringRepresentable.class)
                return getSerializedName();
        } catch (NoSuchMethodException ignored) {
        }
        return this instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : toString();
    }
}
