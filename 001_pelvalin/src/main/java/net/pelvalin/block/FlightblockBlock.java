package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Flight pad: stepping on it gives Flight, configured like every {@link AbstractCustomEffectPadBlock}.
 */
public class FlightblockBlock extends AbstractCustomEffectPadBlock {
    public FlightblockBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockEffectModMobEffects.FLIGHT);
    }
}
