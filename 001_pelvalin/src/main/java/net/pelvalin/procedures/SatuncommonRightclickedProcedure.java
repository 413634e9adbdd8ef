/*
 * Handles a right-click much like the sibling handlers but goes through helper classes: a Player
 * gets 15 added to one m_36324_ value and 5 to another. The pickup sound is resolved by
 * RegistryCompat.soundEvent with pitch bounds 0.6 and 1.0, and ItemStackCompat.hurtMainHand takes
 * amount 1.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.ItemStackCompat;
import net.pelvalin.util.RegistryCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class SatuncommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof Player _player) {
			// The reads use _player directly instead of a second pattern match, so each value
			// becomes its old value plus the constant.
			_player.m_36324_().m_38717_(_player.m_36324_().m_38722_() + 15);
			_player.m_36324_().m_38705_(_player.m_36324_().m_38702_() + 5);
		}
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1f,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.0));
			} else {
				_level.m_7785_(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1f, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.0),
						false);
			}
		}
		// Pattern matching binds living, so an entity that is not a LivingEntity skips the call
		// instead of being cast.
		if (world instanceof ServerLevel && entity instanceof LivingEntity living)
			ItemStackCompat.hurtMainHand(itemstack, 1, living);
	}
}
