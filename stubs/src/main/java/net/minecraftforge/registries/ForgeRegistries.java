// Part of the stand-in host: Forge's registry table; each entry is a view of the same BuiltInRegistries map NeoForge code fills.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Only four registries are exposed here, while Forge's ForgeRegistries also offers many others,
 * such as entity types, fluids, sound events and menu types.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = view(Registries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = view(Registries.ITEM);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = view(Registries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<Feature<?>> FEATURES = view(Registries.FEATURE);

    private static <V> IForgeRegistry<V> view(ResourceKey<Registry<V>> key) {
        return new View<>(key);
    }

    private static final class View<V> implements IForgeRegistry<V> {
        private final ResourceKey<Registry<V>> key;

        View(ResourceKey<Registry<V>> key) {
            this.key = key;
        }

        private Registry<V> registry() {
            return BuiltInRegistries.registry(key);
        }

        @Override
        public ResourceKey<Registry<V>> getRegistryKey() {
            return key;
        }

        @Override
        public V getValue(ResourceLocation id) {
            return registry().getValue(id);
        }

        @Override
        public ResourceLocation getKey(V value) {
            return registry().getKey(value);
        }

        @Override
        public boolean containsKey(ResourceLocation id) {
            return registry().containsKey(id);
        }

        @Override
        public Set<ResourceLocation> getKeys() {
            return registry().keySet();
        }

        @Override
        public Collection<V> getValues() {
            return registry().values();
        }

        @Override
        public Iterator<V> iterator() {
            return getValues().iterator();
        }

        @Override
        public String toString() {
            return "ForgeRegistry[" + key.location() + "]";
        }
    }
}
