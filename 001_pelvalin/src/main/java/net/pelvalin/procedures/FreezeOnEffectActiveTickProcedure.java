/*
 * Runs the freeze effect as a repeating cycle held in the player variables: freeze_timer counts
 * the ticks the entity stays immobilised, and freeze_delay counts the ticks until the next cycle.
 * When the delay reaches zero, both are re-rolled. Otherwise the entity is frozen while the timer
 * is positive and released once it hits zero, while the delay counts down.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FreezeOnEffectActiveTickProcedure {
	private static final ResourceLocation FREEZE_MODIFIER = ResourceLocation.fromNamespaceAndPath("block_effect", "freeze");
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (0 >= BlockEffectModVariables.get(entity).freeze_delay) {
			{
				BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
				// Mth.nextInt returns the minimum when it is not below the maximum. With an
				// amplifier under 9, the upper bound (amplifier + 1) is below 10, so the timer is
				// 10 * 20 = 200 ticks.
				_vars.freeze_timer = Mth.nextInt(RandomSource.create(), 10,
						(entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(BlockEffectModMobEffects.FREEZE)
								? _livEnt.getEffect(BlockEffectModMobEffects.FREEZE).getAmplifier()
								: 0) + 1)
						* 20;
				// The delay lies between the timer and timer + round(20 - 0.5 * amplifier) * 20.
				// At amplifier 0 that is 200 to 600 ticks, so the frozen stretch is followed by up
				// to 400 free ticks.
				_vars.freeze_delay = Mth.nextInt(RandomSource.create(), (int) BlockEffectModVariables.get(entity).freeze_timer,
						(int) (BlockEffectModVariables.get(entity).freeze_timer
								+ Math.round(20 - 0.5 * (entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(BlockEffectModMobEffects.FREEZE)
										? _livEnt.getEffect(BlockEffectModMobEffects.FREEZE).getAmplifier()
										: 0))
								* 20));
				_vars.markSyncDirty();
			}
		} else {
			if (0 < BlockEffectModVariables.get(entity).freeze_timer) {
				if (entity instanceof LivingEntity _entity) {
					AttributeInstance speed = _entity.getAttribute(Attributes.MOVEMENT_SPEED);
					// An ADD_MULTIPLIED_TOTAL of -1 multiplies the final speed by zero. The
					// hasModifier check keeps it from being added again each tick.
					if (speed != null && !speed.hasModifier(FREEZE_MODIFIER))
						speed.addTransientModifier(new AttributeModifier(FREEZE_MODIFIER, -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
				}
				{
					BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
					_vars.freeze_timer = BlockEffectModVariables.get(entity).freeze_timer - 1;
					_vars.markSyncDirty();
				}
			} else if (0 == BlockEffectModVariables.get(entity).freeze_timer) {
				if (entity instanceof LivingEntity _entity) {
					AttributeInstance speed = _entity.getAttribute(Attributes.MOVEMENT_SPEED);
					if (speed != null)
						speed.removeModifier(FREEZE_MODIFIER);
				}
			}
			{
				BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
				_vars.freeze_delay = BlockEffectModVariables.get(entity).freeze_delay - 1;
				_vars.markSyncDirty();
			}
		}
	}
}
