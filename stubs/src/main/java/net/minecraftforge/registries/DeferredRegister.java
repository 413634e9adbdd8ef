// Part of the stand-in host: Forge's deferred register. Entries are collected when the mod's classes load; register(bus)
// attaches the register to a mod bus (kept in ATTACHED for the loader), and the loader fires registration, which
// runs the suppliers and puts the values into the shared BuiltInRegistries.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredRegister<T> {
    /** Every register attached to a mod bus, in attach order. */
    private static final List<DeferredRegister<?>> ATTACHED = new ArrayList<>();
    /** The order registries are filled in; the others follow in attach order. */
    private static final List<String> ORDER = List.of("minecraft:sound_event", "minecraft:fluid", "minecraft:mob_effect",
            "minecraft:block", "minecraft:entity_type", "minecraft:item");

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private net.neoforged.bus.api.IEventBus bus;
    private boolean fired;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (fired)
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after registration has run: " + modid + ":" + name);
        ResourceLocation id = new ResourceLocation(modid, name);
        for (RegistryObject<T> existing : entries.keySet())
            if (existing.getId().equals(id))
                throw new IllegalArgumentException("Duplicate registration " + id);
        RegistryObject<I> ro = new RegistryObject<>(id, registryKey);
        entries.put((RegistryObject<T>) ro, sup);
        return ro;
    }

    /** Attaches this register to a mod bus: its entries are registered when the loader fires registration. */
    public void register(net.neoforged.bus.api.IEventBus bus) {
        synchronized (ATTACHED) {
            if (this.bus == bus)
                return;
            if (this.bus != null)
                throw new IllegalStateException("DeferredRegister " + this + " is already attached to a bus");
            this.bus = bus;
            ATTACHED.add(this);
        }
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return registryKey;
    }

    public ResourceLocation getRegistryName() {
        return registryKey.location();
    }

    public String getModid() {
        return modid;
    }

    public net.neoforged.bus.api.IEventBus getBus() {
        return bus;
    }

    /** Runs every supplier and puts the values into the registry; a register fires once. */
    @SuppressWarnings("unchecked")
    public void fire() {
        if (fired)
            return;
        fired = true;
        Registry<T> registry = BuiltInRegistries.registry((ResourceKey<Registry<T>>) registryKey);
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            if (value == null)
                throw new NullPointerException("Supplier for " + e.getKey().getId() + " returned null");
            Registry.register(registry, e.getKey().getId(), value);
            e.getKey().bind(value);
        }
    }

    public boolean isFired() {
        return fired;
    }

    /** The attached registers, in attach order. */
    public static List<DeferredRegister<?>> attached() {
        synchronized (ATTACHED) {
            return new ArrayList<>(ATTACHED);
        }
    }

    /** Fires the attached registers of one registry. */
    public static void fireFor(ResourceLocation registryId) {
        for (DeferredRegister<?> r : attached())
            if (r.getRegistryName().equals(registryId))
                r.fire();
    }

    /** Fires every attached register: sound events, fluids, mob effects, blocks, entity types, items, then the rest. */
    public static void fireAll() {
        for (String id : ORDER)
            fireFor(new ResourceLocation(id));
        for (DeferredRegister<?> r : attached())
            r.fire();
    }

    @Override
    public String toString() {
        return "DeferredRegister[" + modid + " -> " + registryKey.location() + "]";
    }
}
