package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the clear zone. Its sync and empty container come from {@link AbstractEffectPadBlockEntity}.
 */
public class ClearzoneBlockEntity extends AbstractEffectPadBlockEntity {
    public ClearzoneBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.CLEARZONE.get(), pos, state);
    }
}
