package net.pelvalin.block;

import net.pelvalin.block.entity.SlowfallingblockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Slow Falling pad: stepping on it gives Slow Falling, configured like every {@link AbstractEffectPadBlock}.
 */
public class SlowfallingblockBlock extends AbstractEffectPadBlock {
    public SlowfallingblockBlock() {
        super(MobEffects.f_19591_, SlowfallingblockBlockEntity::new);
    }
}
