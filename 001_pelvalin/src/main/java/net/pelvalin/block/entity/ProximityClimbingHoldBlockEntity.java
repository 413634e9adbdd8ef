/*
 * Block entity for the proximity climbing hold that stores no data of its own; it only registers
 * an entity of the PROXIMITY_CLIMBING_HOLD_ENTITY type at the block.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectWoodCrateContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ProximityClimbingHoldBlockEntity extends BlockEntity {

    public ProximityClimbingHoldBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectWoodCrateContent.PROXIMITY_CLIMBING_HOLD_ENTITY.get(), position, state);
    }
}
