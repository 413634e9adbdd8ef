// Part of the stand-in host: stands for the game's item placing a two-block-tall block (e.g. a door).
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /** Clears the space above first; the block itself places its upper half. */
    @Override
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        net.minecraft.core.BlockPos above = context.getClickedPos().above();
        if (!context.getLevel().getBlockState(above).canBeReplaced(context))
            return false;
        return super.placeBlock(context, state);
    }
}
