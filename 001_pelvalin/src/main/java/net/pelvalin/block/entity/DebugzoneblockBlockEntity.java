package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the debug zone block. Its sync and empty container come from {@link AbstractEffectPadBlockEntity}.
 */
public class DebugzoneblockBlockEntity extends AbstractEffectPadBlockEntity {
    public DebugzoneblockBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.DEBUGZONEBLOCK.get(), pos, state);
    }
}
