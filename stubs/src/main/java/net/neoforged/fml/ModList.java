// Part of the stand-in host: stands for NeoForge's list of loaded mods (the launcher adds the ids it loads).
package net.neoforged.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = Collections.synchronizedSet(new LinkedHashSet<>());

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Called by the launcher for each mod (or stand-in library such as patchouli) it loads. */
    public void addLoaded(String modId) {
        loaded.add(modId);
    }

    public Set<String> getLoadedIds() {
        return Collections.unmodifiableSet(loaded);
    }
}
