package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the Water Breathing pad: "time", "level" and "noparticle" are its settings. Its sync and empty container come from {@link AbstractEffectPadBlockEntity}.
 */
public class WaterBreathingblockBlockEntity extends AbstractEffectPadBlockEntity {
    public WaterBreathingblockBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.WATER_BREATHINGBLOCK.get(), pos, state);
    }
}
