package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the debug zone frame; "type" names the zone block it stands for. Its sync and empty container come from {@link AbstractEffectPadBlockEntity}.
 */
public class DebugzoneframeBlockEntity extends AbstractEffectPadBlockEntity {
    public DebugzoneframeBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.DEBUGZONEFRAME.get(), pos, state);
    }
}
