package net.pelvalin.block;

import net.pelvalin.block.entity.ConduitPowerblockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Conduit Power pad: stepping on it gives Conduit Power, configured like every {@link AbstractEffectPadBlock}.
 */
public class ConduitPowerblockBlock extends AbstractEffectPadBlock {
    public ConduitPowerblockBlock() {
        super(MobEffects.f_19592_, ConduitPowerblockBlockEntity::new);
    }
}
