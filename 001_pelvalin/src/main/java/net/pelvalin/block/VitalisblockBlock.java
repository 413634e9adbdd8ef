package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Vitalis pad: stepping on it gives Regeneration and Resistance, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class VitalisblockBlock extends AbstractCustomEffectPadBlock {
    public VitalisblockBlock(BlockBehaviour.Properties properties) {
        super(properties, MobEffects.REGENERATION, MobEffects.RESISTANCE);
    }
}
