package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Its behaviour is in VampirismEffectOnHitProcedure: hits heal the bearer.
 */
public class VampireMobEffect extends MobEffect {
	public VampireMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -6750208);
	}
}
