/*
 * Gives the climbing-hold variant BrittleBlockEntity's crumble-and-respawn state and its saving
 * unchanged, under the BRITTLE_CLIMBING_HOLD_ENTITY type.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectWoodCrateContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BrittleClimbingHoldBlockEntity extends BrittleBlockEntity {

    public BrittleClimbingHoldBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectWoodCrateContent.BRITTLE_CLIMBING_HOLD_ENTITY.get(), position, state);
    }
}
