package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Heavy pad: stepping on it gives Heavy, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class HeavyblockBlock extends AbstractCustomEffectPadBlock {
    public HeavyblockBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockEffectModMobEffects.HEAVY);
    }
}
