package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Shadow pad: stepping on it gives Shadow, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class ShadowblockBlock extends AbstractCustomEffectPadBlock {
    public ShadowblockBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockEffectModMobEffects.SHADOW);
    }
}
