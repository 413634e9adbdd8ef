package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Carry cube state (carried, carrier) in its persistent data.
 */
public class CarryCubeBlockEntity extends KineticDataBlockEntity {

    public CarryCubeBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectKineticContent.CARRY_CUBE_BLOCK_ENTITY.get(), pos, state);
    }
}
