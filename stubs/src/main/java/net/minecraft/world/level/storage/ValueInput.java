// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.HolderLookup;

/** Read view over saved data (1.21.6 style). */
public interface ValueInput {
    <T> Optional<T> read(String key, Codec<T> codec);
    Optional<ValueInput> child(String key);
    ValueInput childOrEmpty(String key);
    HolderLookup.Provider lookup();

    Optional<Integer> getInt(String key);
    Optional<Long> getLong(String key);
    Optional<String> getString(String key);

    int getIntOr(String key, int def);
    long getLongOr(String key, long def);
    float getFloatOr(String key, float def);
    double getDoubleOr(String key, double def);
    boolean getBooleanOr(String key, boolean def);
    String getStringOr(String key, String def);
}
