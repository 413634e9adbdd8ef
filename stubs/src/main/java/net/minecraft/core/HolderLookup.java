// Part of the stand-in host: stands for the game's registry lookups (here all backed by the one set of registries).
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/**
 * BuiltIn.lookup always returns a present lookup, because an unknown registry key just creates an
 * empty registry, so lookupOrThrow never throws here, unlike the game's providers.
 */
public interface HolderLookup<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    interface RegistryLookup<T> extends HolderLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();
    }

    interface Provider {
        <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey);

        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
            return this.<T>lookup(registryKey).orElseThrow(() -> new IllegalStateException("Missing registry " + registryKey));
        }

        /** The provider over the stand-in's one set of registries. */
        static Provider builtIn() {
            return BuiltIn.INSTANCE;
        }
    }

    final class BuiltIn implements Provider {
        static final BuiltIn INSTANCE = new BuiltIn();

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
            Registry<T> registry = (Registry<T>) BuiltInRegistries.registry((ResourceKey) registryKey);
            return Optional.of(new RegistryLookup<T>() {
                @Override
                public ResourceKey<? extends Registry<? extends T>> key() {
                    return registryKey;
                }

                @Override
                public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
                    return registry.get(key);
                }
            });
        }
    }
}
