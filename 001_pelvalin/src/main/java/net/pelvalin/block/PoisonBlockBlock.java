package net.pelvalin.block;

import net.pelvalin.block.entity.PoisonBlockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Poison pad: stepping on it gives Poison, configured like every {@link AbstractEffectPadBlock}.
 */
public class PoisonBlockBlock extends AbstractEffectPadBlock {
    public PoisonBlockBlock() {
        super(MobEffects.f_19614_, PoisonBlockBlockEntity::new);
    }
}
