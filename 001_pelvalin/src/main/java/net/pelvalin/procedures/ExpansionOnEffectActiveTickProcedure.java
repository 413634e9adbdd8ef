/*
 * Sizes a living entity by its EXPANSION amplifier through a transient SCALE modifier with a fixed
 * id. It also grants every remaining criterion of "block_effect:strechme" to a server player.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ExpansionOnEffectActiveTickProcedure {
	public static final ResourceLocation SCALE_MODIFIER = ResourceLocation.fromNamespaceAndPath("block_effect", "expansion_scale");

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livEnt) {
			AttributeInstance scaleAttr = _livEnt.getAttribute(Attributes.SCALE);
			// Entities without a SCALE attribute skip the resizing but can still earn the
			// advancement below. The modifier is removed before being added because the attribute
			// rejects a second modifier with the same id.
			if (scaleAttr != null) {
				// Remove existing EXPANSION modifier
				scaleAttr.removeModifier(SCALE_MODIFIER);
				// Get effect amplifier and calculate scale
				// Each level adds 25% size increase to base scale
				int amplifier = _livEnt.hasEffect(BlockEffectModMobEffects.EXPANSION) ? _livEnt.getEffect(BlockEffectModMobEffects.EXPANSION).getAmplifier() : 0;
				// With amplifier 2: 0.25 × 3 = 0.75, and ADD_MULTIPLIED_BASE adds 0.75 × base, so
				// a base of 1.0 becomes 1.75. Without the effect the amplifier falls back to 0,
				// giving 0.25.
				double scaleValue = 0.25 * (amplifier + 1);
				// Add modifier with calculated scale
				scaleAttr.addTransientModifier(new AttributeModifier(SCALE_MODIFIER, scaleValue, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
			}
		}
		// This runs whether or not the entity could be resized.
		if (entity instanceof ServerPlayer _player) {
			AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:strechme"));
			if (_adv != null) {
				AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
				if (!_ap.isDone())
					for (String criteria : _ap.getRemainingCriteria())
						_player.getAdvancements().award(_adv, criteria);
			}
		}
	}
}
