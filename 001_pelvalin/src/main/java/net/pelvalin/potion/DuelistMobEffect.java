/*
 * A beneficial effect that only sets its category and colour, adding no behaviour.
 */
package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class DuelistMobEffect extends MobEffect {
	public DuelistMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3407872);
	}
}
