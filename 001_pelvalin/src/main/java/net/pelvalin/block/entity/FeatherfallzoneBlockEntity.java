package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the feather-fall zone. Its sync and empty container come from {@link AbstractEffectPadBlockEntity}.
 */
public class FeatherfallzoneBlockEntity extends AbstractEffectPadBlockEntity {
    public FeatherfallzoneBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.FEATHERFALLZONE.get(), pos, state);
    }
}
