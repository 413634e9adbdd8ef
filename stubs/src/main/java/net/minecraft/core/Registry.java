// Part of the stand-in host: stands for a game registry, a two-way map id <-> object.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;

/**
 * Entries sit in byId in insertion order and in byValue by identity, both pointing to one shared
 * Reference. The registry never freezes, so entries can be added at any time and rebound through
 * registerOrReplace, whereas the game's registries reject registration once frozen. It keeps no
 * numeric ids, unlike the game's registries.
 */
public class Registry<T> implements Iterable<T> {
    public static final Registry<RuleTestType<?>> f_122861_ = BuiltInRegistries.registry(Registries.RULE_TEST);

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registry.registerEntry(id, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, String id, T value) {
        return register(registry, new ResourceLocation(id), value);
    }

    public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        return register(registry, id, value);
    }

    /** Adds an entry; an id is registered once. */
    public synchronized Holder.Reference<T> registerEntry(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
        Holder.Reference<T> ref = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, ref);
        if (value != null) byValue.put(value, ref);
        return ref;
    }

    /** For content rebuilt on every call (world-gen features): registers the id, or rebinds it to the new value. */
    public synchronized Holder.Reference<T> registerOrReplace(ResourceLocation id, T value) {
        Holder.Reference<T> ref = byId.get(id);
        if (ref == null) return registerEntry(id, value);
        if (ref.value() != null) byValue.remove(ref.value());
        ref.bindValue(value);
        if (value != null) byValue.put(value, ref);
        return ref;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = value == null ? null : byValue.get(value);
        return ref == null ? null : ref.key().location();
    }

    public ResourceLocation m_7981_(T value) {
        return getKey(value);
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        Holder.Reference<T> ref = value == null ? null : byValue.get(value);
        return ref == null ? Optional.empty() : Optional.of(ref.key());
    }

    public T getValue(ResourceLocation id) {
        Holder.Reference<T> ref = id == null ? null : byId.get(id);
        return ref == null ? null : ref.value();
    }

    public T getValue(ResourceKey<T> key) {
        return key == null ? null : getValue(key.location());
    }

    public T m_7745_(ResourceLocation id) {
        return getValue(id);
    }

    public Optional<Holder.Reference<T>> get(ResourceLocation id) {
        return Optional.ofNullable(id == null ? null : byId.get(id));
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return key == null ? Optional.empty() : get(key.location());
    }

    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(getValue(id));
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public boolean m_7804_(ResourceLocation id) {
        return containsKey(id);
    }

    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public Set<ResourceLocation> m_6566_() {
        return keySet();
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = value == null ? null : byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    public Holder.Reference<T> getHolderOrThrow(ResourceLocation id) {
        return get(id).orElseThrow(() -> new IllegalStateException("Missing " + id + " in " + key.location()));
    }

    public int size() {
        return byId.size();
    }

    public Stream<T> stream() {
        return values().stream();
    }

    public List<T> values() {
        List<T> out = new ArrayList<>();
        for (Holder.Reference<T> r : byId.values()) out.add(r.value());
        return out;
    }

    public Set<Map.Entry<ResourceLocation, Holder.Reference<T>>> entries() {
        return Collections.unmodifiableSet(byId.entrySet());
    }

    @Override
    public Iterator<T> iterator() {
        return values().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + "]";
    }
}
