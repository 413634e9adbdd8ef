package net.pelvalin.block;

import net.pelvalin.block.entity.NightVisionblockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Night Vision pad: stepping on it gives Night Vision, configured like every {@link AbstractEffectPadBlock}.
 */
public class NightVisionblockBlock extends AbstractEffectPadBlock {
    public NightVisionblockBlock() {
        super(MobEffects.f_19611_, NightVisionblockBlockEntity::new);
    }
}
