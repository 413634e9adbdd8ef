// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Picks the block state to place at a position. */
public abstract class BlockStateProvider {
    public abstract BlockState getState(RandomSource random, BlockPos pos);
    public BlockState m_213972_(RandomSource random, BlockPos pos) { return getState(random, pos); }

    public static BlockStateProvider simple(BlockState state) {
        return new BlockStateProvider() {
            @Override public BlockState getState(RandomSource random, BlockPos pos) { return state; }
        };
    }
    public static BlockStateProvider m_191384_(BlockState state) { return simple(state); }
    public static BlockStateProvider simple(Block block) { return simple(block.defaultBlockState()); }
    public static BlockStateProvider m_191382_(Block block) { return simple(block); }
}
