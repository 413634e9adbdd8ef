package net.pelvalin.block;

import net.pelvalin.block.entity.DarknessBlockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Darkness pad: stepping on it gives Darkness, configured like every {@link AbstractEffectPadBlock}.
 */
public class DarknessBlockBlock extends AbstractEffectPadBlock {
    public DarknessBlockBlock() {
        super(MobEffects.f_216964_, DarknessBlockBlockEntity::new);
    }
}
