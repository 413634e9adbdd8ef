package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Expansion pad: stepping on it gives Expansion, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class ExpansionBlockBlock extends AbstractCustomEffectPadBlock {
    public ExpansionBlockBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockEffectModMobEffects.EXPANSION);
    }
}
