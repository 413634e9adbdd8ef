/*
 * Looks up sound events and blocks by id in the built-in registries, and rl builds a
 * ResourceLocation from one string. block() substitutes Blocks.f_50016_ when the lookup yields
 * null. The sound lookups return whatever the registry gives.
 */
package net.pelvalin.util;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class RegistryCompat {
    private RegistryCompat() {
    }

    public static ResourceLocation rl(String id) {
        return new ResourceLocation(id);
    }

    public static SoundEvent soundEvent(String id) {
        return BuiltInRegistries.f_256894_.m_7745_(rl(id));
    }

    public static SoundEvent soundEvent(ResourceLocation id) {
        return BuiltInRegistries.f_256894_.m_7745_(id);
    }

    public static Block block(ResourceLocation id) {
        Block block = BuiltInRegistries.f_256975_.m_7745_(id);
        return block != null ? block : Blocks.f_50016_;
    }
}
