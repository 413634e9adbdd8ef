package net.pelvalin.block;

import net.pelvalin.block.entity.NauseaBlockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Nausea pad: stepping on it gives Nausea, configured like every {@link AbstractEffectPadBlock}.
 */
public class NauseaBlockBlock extends AbstractEffectPadBlock {
    public NauseaBlockBlock() {
        super(MobEffects.f_19604_, NauseaBlockBlockEntity::new);
    }
}
