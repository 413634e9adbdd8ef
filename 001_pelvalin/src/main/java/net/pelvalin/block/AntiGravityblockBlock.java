package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Antigravity pad: stepping on it gives Antigravity, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class AntiGravityblockBlock extends AbstractCustomEffectPadBlock {
    public AntiGravityblockBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockEffectModMobEffects.ANTIGRAVITY);
    }
}
