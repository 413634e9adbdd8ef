/*
 * Applies a fixed set of five effects for 400 ticks each to a living entity. It then plays an
 * experience-orb pickup sound at a random pitch and charges one point of damage to the used stack.
 * Unlike the block procedures, durations and amplifiers are constants rather than stored values.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.ItemStackCompat;
import net.pelvalin.util.RegistryCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class PXorbcommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// 400 ticks is 20 seconds and amplifier 2 is level III; the effects are neither ambient
		// nor shown with particles, and are added only on the server side.
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.MINIATURIZATION, 400, 2, false, false));
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 400, 0, false, false));
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.LIGHT, 400, (int) (2), false, false));
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SURGE, 400, (int) (0), false, false));
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(MobEffects.SPEED, 400, 0, false, false));
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// Pitch is drawn between 1 and 1.4 from a new RandomSource on each call, at volume
				// 1.
				_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1, (float) Mth.nextDouble(RandomSource.create(), 1, 1.4));
			} else {
				_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1, (float) Mth.nextDouble(RandomSource.create(), 1, 1.4), false);
			}
		}
		// Damage is charged only on a server level for a living entity; a client-side call plays
		// its local sound but leaves the stack alone.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _entity)
			ItemStackCompat.hurtMainHand(itemstack, (int) 1, _entity);
	}
}
