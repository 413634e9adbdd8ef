package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Its behaviour is client side (client/LowDragClientHandler).
 */
public class LowDragMobEffect extends MobEffect {
	public LowDragMobEffect() {
		super(MobEffectCategory.NEUTRAL, -3355393);
	}
}
