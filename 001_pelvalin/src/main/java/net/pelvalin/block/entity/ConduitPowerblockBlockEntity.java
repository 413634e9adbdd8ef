package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the Conduit Power pad: "time", "level" and "noparticle" are its settings. Its sync and empty container come from {@link AbstractEffectPadBlockEntity}.
 */
public class ConduitPowerblockBlockEntity extends AbstractEffectPadBlockEntity {
    public ConduitPowerblockBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.CONDUIT_POWERBLOCK.get(), pos, state);
    }
}
