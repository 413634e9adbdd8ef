package net.pelvalin.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Raises maximum health by one heart per level.
 */
public class SmallerhealthboostMobEffect extends MobEffect {
	public SmallerhealthboostMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -39322);
		// +2 maximum health per level: half of what the vanilla health boost gives.
		this.addAttributeModifier(Attributes.MAX_HEALTH, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.smallerhealthboost_0"), 2, AttributeModifier.Operation.ADD_VALUE);
	}
}
