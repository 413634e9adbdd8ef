/*
 * Using the orb grants five effects on the server, all at amplifier 0 with ambient and visible set
 * to false: expansion and heavy for 300 ticks, strength for 400, absorption for 1200 and
 * regeneration for 600. It then plays the experience-orb pickup sound at the given position and
 * costs one durability point on the server. A client-side call only plays the sound.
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

public class BERorbcommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Each effect is added only when the entity is living and on the server side.
		if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide())
			livingEntity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.EXPANSION, 300, 0, false, false));
		if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide())
			livingEntity.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 400, 0, false, false));
		if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide())
			livingEntity.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 1200, 0, false, false));
		if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide())
			livingEntity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 600, 0, false, false));
		if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide())
			livingEntity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.HEAVY, 300, 0, false, false));
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// Pitch is drawn between 1 and 1.4 from a fresh RandomSource on each use; the
				// server broadcasts with a null player, while the client plays it locally.
				_level.playSound(null, BlockPos.containing(x, y, z), (RegistryCompat.soundEvent("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
						(float) Mth.nextDouble(RandomSource.create(), 1, 1.4));
			} else {
				_level.playLocalSound(x, y, z, (RegistryCompat.soundEvent("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1, (float) Mth.nextDouble(RandomSource.create(), 1, 1.4), false);
			}
		}
		// The durability cost is taken only in a server level, from a living user.
		if (world instanceof ServerLevel serverLevel && entity instanceof LivingEntity living) {
			ItemStackCompat.hurtMainHand(itemstack, 1, living);
		}
	}
}
