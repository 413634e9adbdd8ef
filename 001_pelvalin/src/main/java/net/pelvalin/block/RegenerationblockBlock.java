package net.pelvalin.block;

import net.pelvalin.block.entity.RegenerationblockBlockEntity;
import net.minecraft.world.effect.MobEffects;

/**
 * Regeneration pad: stepping on it gives Regeneration, configured like every {@link AbstractEffectPadBlock}.
 */
public class RegenerationblockBlock extends AbstractEffectPadBlock {
    public RegenerationblockBlock() {
        super(MobEffects.f_19605_, RegenerationblockBlockEntity::new);
    }
}
