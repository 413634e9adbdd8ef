package net.pelvalin.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Shrinks its bearer through a scale modifier.
 */
public class MiniaturizationMobEffect extends MobEffect {
	public MiniaturizationMobEffect() {
		super(MobEffectCategory.NEUTRAL, -16737895);
		// -15% size per level, so level II makes the bearer 0.7 of his base scale.
		this.addAttributeModifier(Attributes.SCALE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.miniaturization_0"), -0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
	}
}
