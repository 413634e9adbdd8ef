package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Miniaturization pad: stepping on it gives Miniaturization, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class MiniaturizationblockBlock extends AbstractCustomEffectPadBlock {
    public MiniaturizationblockBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockEffectModMobEffects.MINIATURIZATION);
    }
}
