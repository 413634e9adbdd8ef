package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the effect zone. Its sync and empty container come from {@link AbstractEffectPadBlockEntity}.
 */
public class EffectzoneBlockEntity extends AbstractEffectPadBlockEntity {
    public EffectzoneBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.EFFECTZONE.get(), pos, state);
    }
}
