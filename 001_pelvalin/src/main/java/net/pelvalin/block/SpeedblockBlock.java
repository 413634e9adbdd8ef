package net.pelvalin.block;

import net.pelvalin.block.entity.SpeedblockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Speed pad: stepping on it gives Speed, configured like every {@link AbstractEffectPadBlock}.
 */
public class SpeedblockBlock extends AbstractEffectPadBlock {
    public SpeedblockBlock() {
        super(MobEffects.f_19596_, SpeedblockBlockEntity::new);
    }
}
