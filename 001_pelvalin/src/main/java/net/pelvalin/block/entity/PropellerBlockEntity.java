package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Propeller settings (wind strength, range...) in its persistent data; PropellerLogic reads them.
 */
public class PropellerBlockEntity extends KineticDataBlockEntity {

    public PropellerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectKineticContent.PROPELLER_BLOCK_ENTITY.get(), pos, state);
    }
}
