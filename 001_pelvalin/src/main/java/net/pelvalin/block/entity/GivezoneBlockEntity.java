package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the give zone. Its sync and empty container come from {@link AbstractEffectPadBlockEntity}.
 */
public class GivezoneBlockEntity extends AbstractEffectPadBlockEntity {
    public GivezoneBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.GIVEZONE.get(), pos, state);
    }
}
