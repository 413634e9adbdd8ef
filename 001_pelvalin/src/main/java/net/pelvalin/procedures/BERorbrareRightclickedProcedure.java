/*
 * Applies the rare orb's right-click effect: six buffs on the server, a pickup sound, one point of
 * wear and the same advancement the epic orb grants. Unlike the epic orb, it has no sneaking mode
 * and keeps no custom-data state, so every click does the same thing.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.ItemStackCompat;
import net.pelvalin.util.RegistryCompat;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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

public class BERorbrareRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The values sit between the uncommon and epic tiers. Resistance runs 900 ticks at level
		// I, EXPANSION 600 ticks at amplifier 4, Strength 900 ticks at amplifier 2 and Absorption
		// 1800 ticks at amplifier 1. The ambient and visible flags are off for all six effects,
		// and the client skips every effect call.
		if ((entity instanceof LivingEntity _livingEntity0 && !_livingEntity0.level().isClientSide()))
			_livingEntity0.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 900, 0, false, false));
		if ((entity instanceof LivingEntity _livingEntity1 && !_livingEntity1.level().isClientSide()))
			_livingEntity1.addEffect(new MobEffectInstance(BlockEffectModMobEffects.EXPANSION, 600, 4, false, false));
		if ((entity instanceof LivingEntity _livingEntity2 && !_livingEntity2.level().isClientSide()))
			_livingEntity2.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 900, 2, false, false));
		if ((entity instanceof LivingEntity _livingEntity3 && !_livingEntity3.level().isClientSide()))
			_livingEntity3.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 1800, 1, false, false));
		if ((entity instanceof LivingEntity _livingEntity4 && !_livingEntity4.level().isClientSide()))
			_livingEntity4.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1, false, false));
		if ((entity instanceof LivingEntity _livingEntity5 && !_livingEntity5.level().isClientSide()))
			_livingEntity5.addEffect(new MobEffectInstance(BlockEffectModMobEffects.HEAVY, 600, 2, false, false));
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// Pitch is drawn between 1 and 1.4, the lowest range of the three orbs. The server
				// plays the sound to nearby players, while the client plays it only locally.
				_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 1, 1.4));
			} else {
				_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 1, 1.4), false);
			}
		}
		// Wear is requested only on the server and only for a living holder. The stack is passed
		// straight to ItemStackCompat.hurtMainHand with an amount of 1.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _live)
			ItemStackCompat.hurtMainHand(itemstack, 1, _live);
		if (entity instanceof ServerPlayer _player) {
			// A server without this advancement returns null and the grant is skipped. Otherwise
			// every remaining criterion is awarded in turn, completing it immediately.
			AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:portable_potion_master"));
			if (_adv != null) {
				AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
				if (!_ap.isDone()) {
					for (var _c : _ap.getRemainingCriteria())
						_player.getAdvancements().award(_adv, _c);
				}
			}
		}
	}
}
