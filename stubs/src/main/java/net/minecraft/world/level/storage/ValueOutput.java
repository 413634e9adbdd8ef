// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

/** Write view over saved data (1.21.6 style). */
public interface ValueOutput {
    <T> void store(String key, Codec<T> codec, T value);
    <T> void storeNullable(String key, Codec<T> codec, T value);
    ValueOutput child(String key);
    void discard(String key);
    boolean isEmpty();

    void putInt(String key, int value);
    void putLong(String key, long value);
    void putFloat(String key, float value);
    void putDouble(String key, double value);
    void putBoolean(String key, boolean value);
    void putString(String key, String value);
}
