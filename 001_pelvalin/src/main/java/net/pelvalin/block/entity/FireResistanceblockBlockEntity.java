package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the Fire Resistance pad: "time", "level" and "noparticle" are its settings. Its sync and empty container come from {@link AbstractEffectPadBlockEntity}.
 */
public class FireResistanceblockBlockEntity extends AbstractEffectPadBlockEntity {
    public FireResistanceblockBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.FIRE_RESISTANCEBLOCK.get(), pos, state);
    }
}
