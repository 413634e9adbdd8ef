/*
 * Applies the uncommon orb's right-click effect: five server-side buffs, a pickup sound and one
 * point of wear. It is the lowest of the three orb tiers here and adds neither Resistance nor an
 * advancement.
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

public class BERorbuncommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// These are the smallest values of the tiers, for example EXPANSION for 450 ticks at
		// amplifier 2 and Regeneration for 600 ticks at amplifier 0, which is level I. The client
		// skips every effect call.
		if ((entity instanceof LivingEntity _livingEntity0 && !_livingEntity0.level().isClientSide()))
			_livingEntity0.addEffect(new MobEffectInstance(BlockEffectModMobEffects.EXPANSION, 450, 2, false, false));
		if ((entity instanceof LivingEntity _livingEntity1 && !_livingEntity1.level().isClientSide()))
			_livingEntity1.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 600, 1, false, false));
		if ((entity instanceof LivingEntity _livingEntity2 && !_livingEntity2.level().isClientSide()))
			_livingEntity2.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 1200, 1, false, false));
		if ((entity instanceof LivingEntity _livingEntity3 && !_livingEntity3.level().isClientSide()))
			_livingEntity3.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 600, 0, false, false));
		if ((entity instanceof LivingEntity _livingEntity4 && !_livingEntity4.level().isClientSide()))
			_livingEntity4.addEffect(new MobEffectInstance(BlockEffectModMobEffects.HEAVY, 450, 1, false, false));
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// Pitch is drawn between 1.2 and 1.6, between the rare and epic ranges. The server
				// plays the sound to nearby players, while the client plays it only locally.
				_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 1.2, 1.6));
			} else {
				_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 1.2, 1.6), false);
			}
		}
		// One point is passed to ItemStackCompat.hurtMainHand; unlike the rare and epic orbs, no
		// advancement follows.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _live)
			ItemStackCompat.hurtMainHand(itemstack, 1, _live);
	}
}
