/*
 * Holds the vortex's settings through KineticDataBlockEntity, bound to the vortex block entity
 * type that BlockEffectKineticContent registers.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Vortex settings (radius, spin) in its persistent data.
 */
public class VortexBlockEntity extends KineticDataBlockEntity {

    public VortexBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectKineticContent.VORTEX_BLOCK_ENTITY.get(), pos, state);
    }
}
