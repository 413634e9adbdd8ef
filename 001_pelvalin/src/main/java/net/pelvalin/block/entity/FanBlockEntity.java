package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Fan settings in its persistent data (defaults from FanLogic.applyDefaults).
 */
public class FanBlockEntity extends KineticDataBlockEntity {

    public FanBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectKineticContent.FAN_BLOCK_ENTITY.get(), pos, state);
    }
}
