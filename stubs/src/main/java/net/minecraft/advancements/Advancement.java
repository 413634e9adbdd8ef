// Part of the stand-in host: stands for the game's advancement: its id and the names of its criteria
// (all must be met). Loaded from data/<ns>/advancement(s)/<path>.json by ServerAdvancementManager.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final List<String> criteria;

    public Advancement(ResourceLocation id, List<String> criteria) {
        this.id = id;
        this.criteria = List.copyOf(criteria);
    }

    public ResourceLocation getId() {
        return id;
    }

    public ResourceLocation m_138327_() {
        return getId();
    }

    public List<String> criteria() {
        return criteria;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
