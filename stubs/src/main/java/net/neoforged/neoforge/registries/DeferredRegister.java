// Part of the stand-in host: stands for NeoForge's DeferredRegister. Entries are collected by name; once the
// register is attached to a mod bus, the launcher fills them into the shared BuiltInRegistries maps.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    /** Every register attached to a bus, in attach order; the launcher fills them when it fires registration. */
    private static final List<DeferredRegister<?>> ATTACHED = new ArrayList<>();

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<RegisteredHolder<T, ?>, Function<ResourceLocation, ? extends T>> entries = new LinkedHashMap<>();
    private IEventBus bus;
    private boolean filled;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry.key(), namespace);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        return register(name, id -> supplier.get());
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Function<ResourceLocation, ? extends I> factory) {
        RegisteredHolder<T, I> holder = createHolder(ResourceLocation.fromNamespaceAndPath(namespace, name));
        add(holder, factory);
        return holder;
    }

    protected <I extends T> RegisteredHolder<T, I> createHolder(ResourceLocation id) {
        return new RegisteredHolder<>(registryKey, id);
    }

    protected <I extends T> void add(RegisteredHolder<T, I> holder, Function<ResourceLocation, ? extends I> factory) {
        if (filled) throw new IllegalStateException("Cannot register new entries to DeferredRegister after registration has fired: " + holder.getId());
        if (entries.containsKey(holder)) throw new IllegalArgumentException("Duplicate registration " + holder.getId().getPath());
        entries.put(holder, factory);
    }

    /** Attaches this register to a mod bus; a register is attached once. */
    public void register(IEventBus bus) {
        if (bus == null) throw new NullPointerException("bus");
        synchronized (ATTACHED) {
            if (this.bus != null) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
            this.bus = bus;
            ATTACHED.add(this);
        }
    }

    public Collection<DeferredHolder<T, ? extends T>> getEntries() {
        List<DeferredHolder<T, ? extends T>> out = new ArrayList<>();
        for (RegisteredHolder<T, ?> h : entries.keySet()) out.add(cast(h));
        return Collections.unmodifiableList(out);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> DeferredHolder<T, ? extends T> cast(DeferredHolder<T, ?> h) {
        return (DeferredHolder) h;
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return registryKey;
    }

    public String getNamespace() {
        return namespace;
    }

    /** The bus this register is attached to, or null. */
    public IEventBus getBus() {
        return bus;
    }

    /** Creates every entry and adds it to the shared registry (once). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void fill() {
        if (filled) return;
        filled = true;
        Registry<T> registry = BuiltInRegistries.registry(registryKey);
        for (Map.Entry<RegisteredHolder<T, ?>, Function<ResourceLocation, ? extends T>> e : entries.entrySet()) {
            ResourceLocation id = e.getKey().getId();
            T value = e.getValue().apply(id);
            if (value == null) throw new NullPointerException("Registry entry " + id + " supplied null");
            registry.registerEntry(id, value);
            ((RegisteredHolder) e.getKey()).bind(value);
        }
    }

    /** All registers attached so far, in attach order. */
    public static List<DeferredRegister<?>> attached() {
        synchronized (ATTACHED) {
            return new ArrayList<>(ATTACHED);
        }
    }

    /** Fills every attached register of the given registry (the launcher calls this registry by registry). */
    public static void fillAttached(ResourceKey<? extends Registry<?>> registryKey) {
        for (DeferredRegister<?> r : attached()) {
            if (r.registryKey.equals(registryKey)) r.fill();
        }
    }

    /** Registries in the order the game fills them: what items and block entities refer to comes first. */
    public static final List<ResourceKey<? extends Registry<?>>> FILL_ORDER = List.of(
            Registries.SOUND_EVENT, Registries.MOB_EFFECT, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM,
            Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB);

    /** Fills every attached register: registries of FILL_ORDER in that order, then the rest in attach order. */
    public static void fillAllAttached() {
        for (ResourceKey<? extends Registry<?>> key : FILL_ORDER) fillAttached(key);
        for (DeferredRegister<?> r : attached()) r.fill();
    }

    /** NeoForge's block register: registerBlock hands the factory a fresh set of block properties. */
    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        @Override
        protected <I extends Block> RegisteredHolder<Block, I> createHolder(ResourceLocation id) {
            return new BlockHolder<>(id);
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> factory, BlockBehaviour.Properties properties) {
            BlockHolder<B> holder = new BlockHolder<>(ResourceLocation.fromNamespaceAndPath(getNamespace(), name));
            ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, holder.getId());
            add(holder, id -> factory.apply(properties.setId(key)));
            return holder;
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> factory) {
            return registerBlock(name, factory, BlockBehaviour.Properties.of());
        }
    }

    /** NeoForge's item register: registerItem hands the factory a fresh set of item properties. */
    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        protected <I extends Item> RegisteredHolder<Item, I> createHolder(ResourceLocation id) {
            return new ItemHolder<>(id);
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory, Item.Properties properties) {
            ItemHolder<I> holder = new ItemHolder<>(ResourceLocation.fromNamespaceAndPath(getNamespace(), name));
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, holder.getId());
            add(holder, id -> factory.apply(properties.setId(key)));
            return holder;
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory) {
            return registerItem(name, factory, new Item.Properties());
        }

        /** A plain BlockItem for the block, under the block's own name. */
        public DeferredItem<BlockItem> registerSimpleBlockItem(DeferredBlock<?> block) {
            return registerSimpleBlockItem(block.getId().getPath(), block, new Item.Properties());
        }

        private DeferredItem<BlockItem> registerSimpleBlockItem(String name, Supplier<?> block, Item.Properties properties) {
            return registerItem(name, p -> new BlockItem((Block) block.get(), p), properties);
        }
    }
}
