// Part of the stand-in host: stands for NeoForge's DeferredHolder, a handle to a registry entry that is
// filled when the loader fires registration. Usable as a Supplier and as a Holder.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// An interface (not a class) so that a Forge RegistryObject can also be handed out as a DeferredItem /
// DeferredBlock where the project aliases Forge entries into NeoForge-typed fields.
public interface DeferredHolder<R, T> extends Holder<R>, Supplier<T> {

    ResourceLocation getId();

    /** The entry's key (typed by the entry, as the project's callers compare it with tab / registry keys). */
    ResourceKey<T> getKey();

    /** The registered value; throws if registration has not run yet. */
    @Override
    T get();

    @Override
    boolean isBound();

    @SuppressWarnings("unchecked")
    @Override
    default R value() {
        return (R) get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    default Optional<ResourceKey<R>> unwrapKey() {
        return Optional.ofNullable((ResourceKey) getKey());
    }

    /**
     * The block of a DeferredBlock, so that {@code DeferredHolder::get} also maps DeferredBlocks: in the stand-in a
     * DeferredBlock is not a DeferredHolder (a RegistryObject is both a DeferredItem and a DeferredBlock).
     */
    static <B> B get(DeferredBlock<B> block) {
        return block.get();
    }

    default Optional<T> asOptional() {
        return isBound() ? Optional.of(get()) : Optional.empty();
    }
}
