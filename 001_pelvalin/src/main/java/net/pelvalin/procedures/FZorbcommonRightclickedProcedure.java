/*
 * Right-click action matching FLorbcommonRightclickedProcedure except that it grants FREEZER
 * instead of FLIGHT. It sets a 400-tick cooldown, applies a 400-tick effect at amplifier 0, plays
 * an experience-orb pickup sound and charges one durability point.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.CooldownCompat;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class FZorbcommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Non-player living entities get no cooldown but still receive the effect and the damage.
		if (entity instanceof Player _player)
			CooldownCompat.add(_player, itemstack, 400);
		// FREEZER is added only on the logical server, with ambient and particle flags false.
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.FREEZER, 400, 0, false, false));
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// Pitch comes from a newly created RandomSource between 1 and 1.4. The server
				// broadcasts the sound, while the client branch plays it only locally.
				_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1,
						(float) Mth.nextDouble(RandomSource.create(), 1, 1.4));
			} else {
				_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1,
						(float) Mth.nextDouble(RandomSource.create(), 1, 1.4), false);
			}
		}
		// Durability is charged only on a ServerLevel, so a client-side run of the same click
		// leaves the stack alone.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _ent)
			ItemStackCompat.hurtMainHand(itemstack, 1, _ent);
	}
}
