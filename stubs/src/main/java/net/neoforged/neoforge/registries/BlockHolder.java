// Part of the stand-in host: the stand-in's DeferredBlock implementation.
package net.neoforged.neoforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

final class BlockHolder<T> extends RegisteredHolder<Block, T> implements DeferredBlock<T> {
    BlockHolder(ResourceLocation id) {
        super(Registries.BLOCK, id);
    }
}
