package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity with no state of its own; it lets CheckpointZoneBlockEntityRenderer draw the zone.
 */
public class CheckpointZoneBlockEntity extends BlockEntity {

    public CheckpointZoneBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectParkourRunContent.CHECKPOINT_ZONE_BLOCK_ENTITY.get(), position, state);
    }
}
