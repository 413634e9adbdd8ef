package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Light pad: stepping on it gives Light, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class LightblockBlock extends AbstractCustomEffectPadBlock {
    public LightblockBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockEffectModMobEffects.LIGHT);
    }
}
