package net.pelvalin.block;

import net.pelvalin.block.entity.LevitationBlockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Levitation pad: stepping on it gives Levitation, configured like every {@link AbstractEffectPadBlock}.
 */
public class LevitationBlockBlock extends AbstractEffectPadBlock {
    public LevitationBlockBlock() {
        super(MobEffects.f_19620_, LevitationBlockBlockEntity::new);
    }
}
