package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Marker block entity: BlinderClientState scans for it around the player.
 */
public class BlinderBlockEntity extends BlockEntity {

    public BlinderBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectParkourContent.BLINDER_BLOCK_ENTITY.get(), position, state);
    }
}
