package net.pelvalin.block;

import net.pelvalin.block.entity.SlownessBlockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Slowness pad: stepping on it gives Slowness, configured like every {@link AbstractEffectPadBlock}.
 */
public class SlownessBlockBlock extends AbstractEffectPadBlock {
    public SlownessBlockBlock() {
        super(MobEffects.f_19597_, SlownessBlockBlockEntity::new);
    }
}
