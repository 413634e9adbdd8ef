package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity with no state of its own; it lets ProximityBlockEntityRenderer draw the block.
 */
public class ProximityBlockEntity extends BlockEntity {

    public ProximityBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectParkourContent.PROXIMITY_BLOCK_ENTITY.get(), position, state);
    }
}
