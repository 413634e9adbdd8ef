package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the Regeneration pad: "time", "level" and "noparticle" are its settings. Its sync and empty container come from {@link AbstractEffectPadBlockEntity}.
 */
public class RegenerationblockBlockEntity extends AbstractEffectPadBlockEntity {
    public RegenerationblockBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.REGENERATIONBLOCK.get(), pos, state);
    }
}
