// Part of the stand-in host: stands for the game's built-in registries (one set, shared by Forge and NeoForge code).
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new ConcurrentHashMap<>();

    private BuiltInRegistries() {
    }

    /** The one registry for a registry key, created on first use (used by both loaders' DeferredRegisters). */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        Registry<?> found = REGISTRIES.get(key);
        if (found == null) {
            // Not computeIfAbsent: creating the first Registry runs Registry's static init, which comes back here.
            Registry<T> created = new Registry<>(key);
            found = REGISTRIES.putIfAbsent(key, created);
            if (found == null) found = created;
        }
        return (Registry<T>) found;
    }

    public static Map<ResourceKey<?>, Registry<?>> all() {
        return REGISTRIES;
    }

    public static final Registry<Block> BLOCK = registry(Registries.BLOCK);
    public static final Registry<Item> ITEM = registry(Registries.ITEM);
    public static final Registry<MobEffect> MOB_EFFECT = registry(Registries.MOB_EFFECT);
    public static final Registry<EntityType<?>> ENTITY_TYPE = registry(Registries.ENTITY_TYPE);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = registry(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = registry(Registries.MENU);
    public static final Registry<SoundEvent> SOUND_EVENT = registry(Registries.SOUND_EVENT);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = registry(Registries.CREATIVE_MODE_TAB);
    public static final Registry<Feature<?>> FEATURE = registry(Registries.FEATURE);
    public static final Registry<ResourceLocation> CUSTOM_STAT = registry(Registries.CUSTOM_STAT);

    // Forge 1.20.1 SRG names of the same registries.
    public static final Registry<Block> f_256975_ = BLOCK;
    public static final Registry<Item> f_257033_ = ITEM;
    public static final Registry<EntityType<?>> f_256780_ = ENTITY_TYPE;
    public static final Registry<SoundEvent> f_256894_ = SOUND_EVENT;
    public static final Registry<ResourceLocation> f_256771_ = CUSTOM_STAT;

    static {
        net.minecraft.sounds.SoundEvents.bootstrap();
    }
}
