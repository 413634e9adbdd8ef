package net.pelvalin.block;

import net.pelvalin.block.entity.JumpboostBlockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Jump Boost pad: stepping on it gives Jump Boost, configured like every {@link AbstractEffectPadBlock}.
 */
public class JumpboostBlockBlock extends AbstractEffectPadBlock {
    public JumpboostBlockBlock() {
        super(MobEffects.f_19603_, JumpboostBlockBlockEntity::new);
    }
}
