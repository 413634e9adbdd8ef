package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Its behaviour is in VampirismEffectOnHitProcedure: a mob hit by the bearer drops its target.
 */
public class ShadowMobEffect extends MobEffect {
	public ShadowMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -15132391);
	}
}
