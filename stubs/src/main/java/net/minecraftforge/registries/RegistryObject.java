// Part of the stand-in host: Forge's handle to an entry of a DeferredRegister; it holds the value once registration has run.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Also a NeoForge DeferredItem / DeferredBlock: the project aliases Forge entries into NeoForge-typed fields
// (BlockEffectModItems / BlockEffectModBlocks refer to the BlockEffectCore* entries).
public final class RegistryObject<T> implements Supplier<T>, net.neoforged.neoforge.registries.DeferredItem<T>,
        net.neoforged.neoforge.registries.DeferredBlock<T> {
    private final ResourceLocation id;
    private final ResourceKey<? extends Registry<?>> registryKey;
    private T value;

    RegistryObject(ResourceLocation id, ResourceKey<? extends Registry<?>> registryKey) {
        this.id = id;
        this.registryKey = registryKey;
    }

    @SuppressWarnings("unchecked")
    private T lookup() {
        if (value == null) {
            Registry<Object> registry = BuiltInRegistries.registry((ResourceKey<Registry<Object>>) registryKey);
            value = (T) registry.getValue(id);
        }
        return value;
    }

    void bind(T value) {
        this.value = value;
    }

    /** The registered value; throws if registration has not run for this entry. */
    @Override
    public T get() {
        T v = lookup();
        if (v == null)
            throw new NullPointerException("Registry Object not present: " + id);
        return v;
    }

    public ResourceLocation getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public ResourceKey<T> getKey() {
        return ResourceKey.create((ResourceKey<? extends Registry<T>>) registryKey, id);
    }

    public boolean isPresent() {
        return lookup() != null;
    }

    @Override
    public boolean isBound() {
        return isPresent();
    }

    /** The item of an item entry, or the item form of a block entry. */
    @Override
    public net.minecraft.world.item.Item asItem() {
        return ((net.minecraft.world.level.ItemLike) get()).asItem();
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(lookup());
    }

    @Override
    public String toString() {
        return "RegistryObject[" + id + "]";
    }
}
