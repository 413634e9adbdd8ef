// Part of the stand-in host: stands for the game's tag loader. It reads a block or item tag from the data files on
// the classpath the first time the tag is looked up: data/<ns>/tags/{block,blocks}/<path>.json and
// data/<ns>/tags/{item,items}/<path>.json, every copy found (a copy with "replace": true drops what came before).
// Entries are ids, "#ns:tag" references to other tags of the same kind, or {"id": ..., "required": ...} objects.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public final class TagLoader {
    public static final String BLOCK = "block";
    public static final String ITEM = "item";

    /** kind -> tag id -> the ids it holds (nested tags resolved). */
    private static final Map<String, Map<ResourceLocation, Set<ResourceLocation>>> LOADED = new HashMap<>();

    private TagLoader() {
    }

    /** Whether the tag of that kind ("block" or "item"), as the data files give it, holds the entry id. */
    public static boolean contains(String kind, ResourceLocation tag, ResourceLocation id) {
        return id != null && entries(kind, tag).contains(id);
    }

    public static synchronized Set<ResourceLocation> entries(String kind, ResourceLocation tag) {
        return resolve(kind, tag, new HashSet<>());
    }

    private static Set<ResourceLocation> resolve(String kind, ResourceLocation tag, Set<ResourceLocation> visiting) {
        Map<ResourceLocation, Set<ResourceLocation>> byTag = LOADED.computeIfAbsent(kind, k -> new HashMap<>());
        Set<ResourceLocation> done = byTag.get(tag);
        if (done != null) return done;
        if (!visiting.add(tag)) throw new IllegalStateException("Tag " + tag + " (" + kind + ") refers to itself");
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        for (String entry : readEntries(kind, tag)) {
            if (entry.startsWith("#")) ids.addAll(resolve(kind, ResourceLocation.parse(entry.substring(1)), visiting));
            else ids.add(ResourceLocation.parse(entry));
        }
        visiting.remove(tag);
        Set<ResourceLocation> result = Collections.unmodifiableSet(ids);
        byTag.put(tag, result);
        return result;
    }

    private static Set<String> readEntries(String kind, ResourceLocation tag) {
        Set<String> entries = new LinkedHashSet<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = TagLoader.class.getClassLoader();
        for (String folder : new String[] {kind, kind + "s"}) {
            String path = "data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json";
            try {
                Enumeration<URL> urls = cl.getResources(path);
                while (urls.hasMoreElements()) {
                    try (InputStream in = urls.nextElement().openStream()) {
                        JsonElement root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                        JsonObject obj = root.getAsJsonObject();
                        if (obj.has("replace") && obj.get("replace").getAsBoolean()) entries.clear();
                        JsonArray values = obj.has("values") ? obj.getAsJsonArray("values") : new JsonArray();
                        for (JsonElement v : values) {
                            if (v.isJsonPrimitive()) entries.add(v.getAsString());
                            else if (v.isJsonObject() && v.getAsJsonObject().has("id")) entries.add(v.getAsJsonObject().get("id").getAsString());
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read tag file " + path + ": " + e.getMessage(), e);
            }
        }
        return entries;
    }
}
