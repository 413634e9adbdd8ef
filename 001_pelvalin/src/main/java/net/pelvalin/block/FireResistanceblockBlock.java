package net.pelvalin.block;

import net.pelvalin.block.entity.FireResistanceblockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Fire Resistance pad: stepping on it gives Fire Resistance, configured like every {@link AbstractEffectPadBlock}.
 */
public class FireResistanceblockBlock extends AbstractEffectPadBlock {
    public FireResistanceblockBlock() {
        super(MobEffects.f_19607_, FireResistanceblockBlockEntity::new);
    }
}
