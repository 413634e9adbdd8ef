package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Its behaviour is client side (client/ScrambledClientHandler, mixin/MouseHandlerScrambledMixin).
 */
public class ScrambledMobEffect extends MobEffect {
	public ScrambledMobEffect() {
		super(MobEffectCategory.HARMFUL, -6750055);
	}
}
