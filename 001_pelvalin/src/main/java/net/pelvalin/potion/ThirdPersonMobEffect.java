/*
 * Declares a neutral effect that sets only a category and colour, with no tick override.
 */
package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Its behaviour is client side (client/CameraViewEffectClientHandler).
 */
public class ThirdPersonMobEffect extends MobEffect {
	public ThirdPersonMobEffect() {
		// Same colour value as FifthPersonMobEffect.
		super(MobEffectCategory.NEUTRAL, -6710785);
	}
}
