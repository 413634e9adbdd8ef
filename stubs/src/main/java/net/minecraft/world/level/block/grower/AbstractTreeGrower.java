// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** Names the tree feature a sapling grows into and places it. */
public abstract class AbstractTreeGrower {
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers);

    protected ResourceKey<ConfiguredFeature<?, ?>> getConfiguredFeature(RandomSource random, boolean hasFlowers) {
        return m_213888_(random, hasFlowers);
    }

    /** Replaces the sapling with the tree; puts the sapling back if the tree does not fit. */
    public boolean growTree(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
        ResourceKey<ConfiguredFeature<?, ?>> key = getConfiguredFeature(random, false);
        if (key == null) return false;
        ConfiguredFeature<?, ?> feature = BuiltInRegistries.registry(Registries.CONFIGURED_FEATURE).getValue(key.location());
        if (feature == null) return false;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 4);
        if (feature.place(level, generator, random, pos)) return true;
        level.setBlock(pos, state, 4);
        return false;
    }
    public boolean m_213817_(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
        return growTree(level, generator, pos, state, random);
    }
}
