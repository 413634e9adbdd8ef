package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Health Boost pad: stepping on it gives Health Boost, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class HealthBoostblockBlock extends AbstractCustomEffectPadBlock {
    public HealthBoostblockBlock(BlockBehaviour.Properties properties) {
        super(properties, MobEffects.HEALTH_BOOST);
    }
}
