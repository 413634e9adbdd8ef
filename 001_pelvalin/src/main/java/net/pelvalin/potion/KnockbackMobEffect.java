package net.pelvalin.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Strengthens the knockback of its bearer's attacks.
 */
public class KnockbackMobEffect extends MobEffect {
	public KnockbackMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1710592);
		// +0.5 attack knockback per level, so level II gives +1.
		this.addAttributeModifier(Attributes.ATTACK_KNOCKBACK, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.knockback_0"), 0.5, AttributeModifier.Operation.ADD_VALUE);
	}
}
