// Part of the stand-in host: stands for the game's server-side advancement table. Advancements are read
// on first use from the classpath: data/<ns>/advancement/<path>.json (1.21) or .../advancements/... (1.20).
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<AdvancementHolder>> loaded = new HashMap<>();

    /** 1.21: the advancement with this id, or null when no data file defines it. */
    public AdvancementHolder get(ResourceLocation id) {
        return loaded.computeIfAbsent(id, ServerAdvancementManager::load).orElse(null);
    }

    /** 1.20: same lookup, giving the advancement itself. */
    public Advancement getAdvancement(ResourceLocation id) {
        AdvancementHolder h = get(id);
        return h == null ? null : h.value();
    }

    public Advancement m_136041_(ResourceLocation id) {
        return getAdvancement(id);
    }

    private static Optional<AdvancementHolder> load(ResourceLocation id) {
        for (String dir : new String[] { "advancement", "advancements" }) {
            String path = "data/" + id.getNamespace() + "/" + dir + "/" + id.getPath() + ".json";
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null)
                cl = ServerAdvancementManager.class.getClassLoader();
            try (InputStream in = cl.getResourceAsStream(path)) {
                if (in == null)
                    continue;
                JsonElement root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                // Keeps only the criterion names, while the game reads the whole advancement,
                // including parent, display, rewards and requirements.
                List<String> criteria = new ArrayList<>();
                if (root.isJsonObject() && root.getAsJsonObject().has("criteria")) {
                    JsonObject c = root.getAsJsonObject().getAsJsonObject("criteria");
                    for (Map.Entry<String, JsonElement> e : c.entrySet())
                        criteria.add(e.getKey());
                }
                return Optional.of(new AdvancementHolder(id, new Advancement(id, criteria)));
            } catch (java.io.IOException | RuntimeException e) {
                return Optional.empty();
            }
        }
        return Optional.empty();
    }
}
