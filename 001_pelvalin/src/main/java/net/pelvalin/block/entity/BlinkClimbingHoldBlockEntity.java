/*
 * Reuses BlinkBlockEntity's data and behaviour unchanged, registering it under the
 * BLINK_CLIMBING_HOLD_ENTITY type instead of the blink block's type.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectWoodCrateContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlinkClimbingHoldBlockEntity extends BlinkBlockEntity {

    public BlinkClimbingHoldBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectWoodCrateContent.BLINK_CLIMBING_HOLD_ENTITY.get(), position, state);
    }
}
