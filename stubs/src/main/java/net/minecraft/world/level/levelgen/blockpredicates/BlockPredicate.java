// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.blockpredicates;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;

/** A test on the block at (an offset from) a position. */
@FunctionalInterface
public interface BlockPredicate {
    boolean test(WorldGenLevel level, BlockPos pos);

    static BlockPredicate matchesBlocks(List<Block> blocks, Vec3i offset) {
        return (level, pos) -> blocks.contains(level.getBlockState(
                new BlockPos(pos.getX() + offset.getX(), pos.getY() + offset.getY(), pos.getZ() + offset.getZ())).getBlock());
    }
    static BlockPredicate m_190414_(List<Block> blocks, Vec3i offset) { return matchesBlocks(blocks, offset); }
}
