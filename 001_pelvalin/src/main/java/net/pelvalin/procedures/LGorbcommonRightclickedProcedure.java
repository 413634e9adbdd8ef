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

/**
 * Common tier of the Light orb: one use gives LIGHT at amplifier 2 for 400 ticks, plays the
 * pickup sound and costs one durability.
 */
public class LGorbcommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Effects are added only on the server side.
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.LIGHT, 400, 2, false, false));
		// A null player sends the sound to everyone nearby; the pitch is random in 1 to 1.4.
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1,
						(float) Mth.nextDouble(RandomSource.create(), 1, 1.4));
			} else {
				_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1,
						(float) Mth.nextDouble(RandomSource.create(), 1, 1.4), false);
			}
		}
		// Durability is only taken on the server side.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _ent)
			ItemStackCompat.hurtMainHand(itemstack, 1, _ent);
	}
}
