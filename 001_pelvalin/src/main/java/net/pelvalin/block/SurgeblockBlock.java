package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Surge pad: stepping on it gives Surge, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class SurgeblockBlock extends AbstractCustomEffectPadBlock {
    public SurgeblockBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockEffectModMobEffects.SURGE);
    }
}
