/*
 * Declares a beneficial mob effect that adds no behaviour, particles or attribute modifiers of its
 * own.
 */
package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FreezerMobEffect extends MobEffect {
	public FreezerMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}
}
