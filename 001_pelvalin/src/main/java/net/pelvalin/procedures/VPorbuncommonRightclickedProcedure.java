/*
 * Uncommon Vampire orb use: on the server, the living user gets a particle-free Vampire effect and
 * the held stack loses one durability point. The pickup sound is either broadcast from the server
 * or played locally on a client. Pitch comes from a new RandomSource each call, so the two sides
 * need not agree.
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

/**
 * Uncommon tier: Vampire for 30 s, a pickup sound and 1 durability per use. No advancement.
 */
public class VPorbuncommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// 600 ticks gives 30 s at 20 ticks per second; amplifier 0 means level I, the same level
		// as the common tier with double its length.
		if ((entity instanceof LivingEntity _livingEntity0 && !_livingEntity0.level().isClientSide()))
			_livingEntity0.addEffect(new MobEffectInstance(BlockEffectModMobEffects.VAMPIRE, 600, 0, false, false));
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// A null player in playSound sends the sound to every nearby listener, the user
				// included.
				_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 0.6, 1));
			} else {
				_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 0.6, 1), false);
			}
		}
		// One durability per use, taken on the server only.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _live)
			ItemStackCompat.hurtMainHand(itemstack, 1, _live);
	}
}
