// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

/** A tree: a straight trunk of the trunk block and a round crown of the foliage block, dirt under it. */
public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature(Codec<TreeConfiguration> codec) { super(codec); }

    private static boolean free(WorldGenLevel level, BlockPos pos) {
        BlockState s = level.getBlockState(pos);
        return s.isAir() || s.canBeReplaced() || s.is(net.minecraft.world.level.block.Blocks.OAK_LEAVES)
                || s.getBlock() instanceof net.minecraft.world.level.block.SaplingBlock;
    }

    /**
     * Simpler than the game: no placer shapes, decorators or root placers, and only the trunk
     * column is checked for room.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<TreeConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        TreeConfiguration c = context.config();
        BlockPos origin = context.origin();
        int height = c.trunkPlacer.getTreeHeight(random);
        if (origin.getY() + height + 2 >= level.getMaxBuildHeight()) return false;
        for (int y = 0; y < height; y++)
            if (!free(level, new BlockPos(origin.getX(), origin.getY() + y, origin.getZ()))) return false;
        BlockPos below = new BlockPos(origin.getX(), origin.getY() - 1, origin.getZ());
        // The game places dirt when forced or when the block below is not dirt, but this stub only
        // replaces air.
        if (c.forceDirt || level.getBlockState(below).isAir())
            level.setBlock(below, c.dirtProvider.getState(random, below), 19);
        for (int y = 0; y < height; y++) {
            BlockPos p = new BlockPos(origin.getX(), origin.getY() + y, origin.getZ());
            level.setBlock(p, c.trunkProvider.getState(random, p), 19);
        }
        int radius = Math.max(1, c.foliagePlacer.foliageRadius(random));
        int foliageHeight = Math.max(1, c.foliagePlacer.foliageHeight(random));
        int topY = origin.getY() + height;
        for (int dy = -foliageHeight; dy <= 0; dy++) {
            int r = dy == 0 ? Math.max(1, radius - 1) : radius;
            for (int dx = -r; dx <= r; dx++)
                for (int dz = -r; dz <= r; dz++) {
                    if (Math.abs(dx) == r && Math.abs(dz) == r) continue;
                    BlockPos p = new BlockPos(origin.getX() + dx, topY + dy, origin.getZ() + dz);
                    if (level.getBlockState(p).isAir()) level.setBlock(p, c.foliageProvider.getState(random, p), 19);
                }
        }
        return true;
    }
}
