package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * The block stores the anchor; the end of the effect sends the bearer back to it.
 */
public class PreviewMobEffect extends MobEffect {
	public PreviewMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1118482);
	}
}
