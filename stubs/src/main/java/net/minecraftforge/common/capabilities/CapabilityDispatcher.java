// Part of the stand-in host: Forge's per-object capability holder. An entity or block entity gathers its providers once
// (gather posts AttachCapabilitiesEvent on the game bus), then answers getCapability and saves/loads them with its NBT.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class CapabilityDispatcher implements ICapabilitySerializable<CompoundTag> {
    private final Map<ResourceLocation, ICapabilityProvider> providers;
    private final List<Runnable> listeners;

    public CapabilityDispatcher(Map<ResourceLocation, ICapabilityProvider> providers, List<Runnable> listeners) {
        this.providers = new LinkedHashMap<>(providers);
        this.listeners = new ArrayList<>(listeners);
    }

    /** Posts AttachCapabilitiesEvent for obj; baseType is the event's generic type (Entity.class, BlockEntity.class, ...). */
    public static <T> CapabilityDispatcher gather(Class<T> baseType, T obj) {
        AttachCapabilitiesEvent<T> event = new AttachCapabilitiesEvent<>(baseType, obj);
        MinecraftForge.EVENT_BUS.post(event);
        return new CapabilityDispatcher(event.getCapabilities(), event.getListeners());
    }

    public Map<ResourceLocation, ICapabilityProvider> getProviders() {
        return providers;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : providers.values()) {
            LazyOptional<T> result = provider.getCapability(cap, side);
            if (result != null && result.isPresent())
                return result;
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : providers.entrySet())
            if (e.getValue() instanceof ICapabilitySerializable<?> s)
                tag.m_128365_(e.getKey().toString(), s.serializeNBT());
        return tag;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deserializeNBT(CompoundTag nbt) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : providers.entrySet()) {
            String key = e.getKey().toString();
            if (e.getValue() instanceof ICapabilitySerializable s && nbt.m_128441_(key)) {
                Tag value = nbt.m_128423_(key);
                s.deserializeNBT(value);
            }
        }
    }

    /** Tells the attached listeners the object's capabilities are gone (removal, death). */
    public void invalidate() {
        for (Runnable r : listeners)
            r.run();
    }
}
