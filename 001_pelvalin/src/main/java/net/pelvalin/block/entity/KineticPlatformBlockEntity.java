package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Controller of a kinetic platform: route, speed and footprint in its persistent data.
 */
public class KineticPlatformBlockEntity extends KineticDataBlockEntity {

    public KineticPlatformBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK_ENTITY.get(), pos, state);
    }
}
