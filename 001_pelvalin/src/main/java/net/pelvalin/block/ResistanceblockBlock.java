package net.pelvalin.block;

import net.pelvalin.block.entity.ResistanceblockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Resistance pad: stepping on it gives Resistance, configured like every {@link AbstractEffectPadBlock}.
 */
public class ResistanceblockBlock extends AbstractEffectPadBlock {
    public ResistanceblockBlock() {
        super(MobEffects.f_19606_, ResistanceblockBlockEntity::new);
    }
}
