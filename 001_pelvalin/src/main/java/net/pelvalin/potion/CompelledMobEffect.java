/*
 * Registers a harmful effect with only a category and a colour; no tick behaviour is defined here.
 */
package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Its behaviour is client side (client/CompelledClientHandler).
 */
public class CompelledMobEffect extends MobEffect {
	public CompelledMobEffect() {
		super(MobEffectCategory.HARMFUL, -3381760);
	}
}
