// Part of the stand-in host: Forge's list of loaded mods, filled by the launcher.
package net.minecraftforge.fml;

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

    /** Marks a mod id as loaded (called by the launcher as it loads mods). */
    public void addLoaded(String modId) {
        loaded.add(modId);
    }

    public Set<String> getLoaded() {
        return Collections.unmodifiableSet(loaded);
    }
}
