package net.pelvalin.block;

import net.pelvalin.block.entity.WaterBreathingblockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Water Breathing pad: stepping on it gives Water Breathing, configured like every {@link AbstractEffectPadBlock}.
 */
public class WaterBreathingblockBlock extends AbstractEffectPadBlock {
    public WaterBreathingblockBlock() {
        super(MobEffects.f_19608_, WaterBreathingblockBlockEntity::new);
    }
}
