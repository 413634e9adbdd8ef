/*
 * A harmful effect that only sets its category and colour, adding no behaviour.
 */
package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class HeavyBreathMobEffect extends MobEffect {
	public HeavyBreathMobEffect() {
		super(MobEffectCategory.HARMFUL, -8355712);
	}
}
