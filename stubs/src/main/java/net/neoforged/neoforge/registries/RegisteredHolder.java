// Part of the stand-in host: the stand-in's own implementation of DeferredHolder (a key plus the value
// bound when its DeferredRegister is filled; falls back to a lookup in the shared registry).
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds a registry key and a bound value. Before binding, get and isBound look the id up in the
 * shared registry and cache a hit, and get throws NullPointerException on a miss.
 */
class RegisteredHolder<R, T> implements DeferredHolder<R, T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final ResourceKey<R> key;
    private T value;

    RegisteredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.key = ResourceKey.create(registryKey, id);
    }

    void bind(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private T lookup() {
        if (value == null) {
            Registry<R> registry = BuiltInRegistries.registry(registryKey);
            R found = registry.getValue(key.location());
            if (found != null) value = (T) found;
        }
        return value;
    }

    @Override
    public ResourceLocation getId() {
        return key.location();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public ResourceKey<T> getKey() {
        return (ResourceKey) key;
    }

    @Override
    public T get() {
        T v = lookup();
        if (v == null) throw new NullPointerException("Trying to access unbound value: " + key.location());
        return v;
    }

    @Override
    public boolean isBound() {
        return lookup() != null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeferredHolder<?, ?> h && key.equals(h.getKey());
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key.location() + "}";
    }
}
