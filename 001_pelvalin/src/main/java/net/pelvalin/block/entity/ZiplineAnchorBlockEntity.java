package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Zipline anchor settings (far end, speed) in its persistent data.
 */
public class ZiplineAnchorBlockEntity extends KineticDataBlockEntity {

    public ZiplineAnchorBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectKineticContent.ZIPLINE_ANCHOR_BLOCK_ENTITY.get(), pos, state);
    }
}
