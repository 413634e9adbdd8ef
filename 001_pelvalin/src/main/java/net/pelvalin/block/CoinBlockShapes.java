package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Holds shared coin shapes only; the private constructor prevents instantiation.
 */
public final class CoinBlockShapes {
    /**
     * Thin centred coin shape inside the block cell: 6px wide, 2px thick and 8px tall,
     * raised 2px above the floor.
     */
    public static final VoxelShape VISUAL = Block.m_49796_(5.0, 2.0, 7.0, 11.0, 10.0, 9.0);

    private CoinBlockShapes() {
    }
}
