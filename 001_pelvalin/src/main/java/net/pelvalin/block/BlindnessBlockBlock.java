package net.pelvalin.block;

import net.pelvalin.block.entity.BlindnessBlockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Blindness pad: stepping on it gives Blindness, configured like every {@link AbstractEffectPadBlock}.
 */
public class BlindnessBlockBlock extends AbstractEffectPadBlock {
    public BlindnessBlockBlock() {
        super(MobEffects.f_19610_, BlindnessBlockBlockEntity::new);
    }
}
