package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Freeze pad: stepping on it gives Freeze, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class FreezeblockBlock extends AbstractCustomEffectPadBlock {
    public FreezeblockBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockEffectModMobEffects.FREEZE);
    }
}
