/*
 * Applies five effects for 500 ticks to a living user on the server side, plays a pickup sound
 * with a pitch between 1.2 and 1.6, and takes one durability point from the stack in a server
 * level. Compared with the normal use in PXorbepicRightclickedProcedure, it has a shorter duration
 * and lower amplifiers, and it has no sneak toggle and no advancement.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.ItemStackCompat;
import net.pelvalin.util.RegistryCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class PXorbuncommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Amplifiers are 4, 1, 4, 2 and 1, which show as levels 5, 2, 5, 3 and 2; the ambient and
		// particle flags are off.
		if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
			_livEnt.addEffect(new MobEffectInstance(BlockEffectModMobEffects.MINIATURIZATION, 500, 4, false, false));
		if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
			_livEnt.addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 500, 1, false, false));
		if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
			_livEnt.addEffect(new MobEffectInstance(BlockEffectModMobEffects.LIGHT, 500, 4, false, false));
		if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
			_livEnt.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SURGE, 500, 2, false, false));
		if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
			_livEnt.addEffect(new MobEffectInstance(MobEffects.SPEED, 500, 1, false, false));
		// The server broadcasts to nearby players, while a client plays locally; each side draws
		// its own random pitch.
		if (world instanceof Level _level) { if (!_level.isClientSide()) { _level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) net.minecraft.util.Mth.nextDouble(RandomSource.create(), 1.2, 1.6)); } else { _level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) net.minecraft.util.Mth.nextDouble(RandomSource.create(), 1.2, 1.6), false); } }
		// Durability is charged only when the world is a ServerLevel and the user is living.
		if (world instanceof ServerLevel _serverLevel && entity instanceof LivingEntity _setters)
			ItemStackCompat.hurtMainHand(itemstack,1,_setters);
	}
}
