package net.pelvalin.procedures;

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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Common tier: Regeneration and Resistance for 15 s plus a little food, a pickup sound and 1
 * durability per use.
 */
public class VIOrbcommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _livingEntity0 && !_livingEntity0.level().isClientSide()))
			_livingEntity0.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 300, 0, false, false));
		if ((entity instanceof LivingEntity _livingEntity1 && !_livingEntity1.level().isClientSide()))
			_livingEntity1.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 300, 0, false, false));
		// Adds 1 saturation and 1 food on top of the current values, as the epic orb's
		// inventory tick does in smaller steps.
		if (entity instanceof Player _player) {
			_player.getFoodData().setSaturation((float) ((entity instanceof Player _plrSatHas ? _plrSatHas.getFoodData().getSaturationLevel() : 0) + (1)));
		}
		if (entity instanceof Player _player) {
			_player.getFoodData().setFoodLevel((int) ((entity instanceof Player _plr ? _plr.getFoodData().getFoodLevel() : 0) + (1)));
		}
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 0.4, 0.8));
			} else {
				_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 0.4, 0.8), false);
			}
		}
		// One durability per use, taken on the server only.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _live)
			ItemStackCompat.hurtMainHand(itemstack, 1, _live);
	}
}
