// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Saved data of a level by name. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();

    /** The data stored under {@code name}, made by {@code factory} on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        SavedData d = cache.get(name);
        if (d == null) {
            d = factory.get();
            cache.put(name, d);
        }
        return (T) d;
    }
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        return computeIfAbsent(loader, factory, name);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends SavedData> T get(Function<CompoundTag, T> loader, String name) { return (T) cache.get(name); }

    public synchronized void set(String name, SavedData data) { cache.put(name, data); }
}
