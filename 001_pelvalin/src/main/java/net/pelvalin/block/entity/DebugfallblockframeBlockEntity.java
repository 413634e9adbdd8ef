package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the fall block debug frame. Its sync and empty container come from {@link AbstractEffectPadBlockEntity}.
 */
public class DebugfallblockframeBlockEntity extends AbstractEffectPadBlockEntity {
    public DebugfallblockframeBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.DEBUGFALLBLOCKFRAME.get(), pos, state);
    }
}
