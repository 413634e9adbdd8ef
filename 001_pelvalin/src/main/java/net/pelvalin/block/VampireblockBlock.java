package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Vampire pad: stepping on it gives Vampire, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class VampireblockBlock extends AbstractCustomEffectPadBlock {
    public VampireblockBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockEffectModMobEffects.VAMPIRE);
    }
}
