package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Its behaviour is client side (client/SinkClientHandler).
 */
public class SinkMobEffect extends MobEffect {
	public SinkMobEffect() {
		super(MobEffectCategory.HARMFUL, -16777063);
	}
}
