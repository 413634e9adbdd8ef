/*
 * On right-click, gives the user SURGE at amplifier 1 for 400 ticks, plays an experience pickup
 * sound and costs the stack one point of durability.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class SURuncommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity) {
			if (!_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SURGE, 400, 1, false, false));
		}
		if (world instanceof Level _level) {
			// The server plays the sound with no excluded player so everyone nearby hears it; the
			// client branch plays it only locally.
			if (!_level.isClientSide()) {
				// Pitch is drawn from 0.6 up to 1.0 with a fresh random source, so repeated uses
				// sound slightly different.
				_level.playSound(null, BlockPos.containing(x, y, z),
						RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1,
						(float) Mth.nextDouble(RandomSource.create(), 0.6, 1));
			} else {
				_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"),
						SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 0.6, 1), false);
			}
		}
		// Durability is spent only on the server side.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _entity)
			ItemStackCompat.hurtMainHand(itemstack, (int) 1, _entity);
	}
}
