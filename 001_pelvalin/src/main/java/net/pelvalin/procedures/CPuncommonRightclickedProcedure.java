/*
 * Follows the same steps as the common orb, with a 300-tick f_19592_ effect at amplifier 1 instead
 * of 200 ticks at 0. It gets the sound from RegistryCompat.soundEvent and charges the stack
 * through ItemStackCompat.hurtMainHand.
 */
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class CPuncommonRightclickedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The effect is only added when the entity's level returns false from m_5776_.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 300, 1, false, false));
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1));
			} else {
				_level.m_7785_(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), false);
			}
		}
		// The pattern match checks for LivingEntity, so a non-living entity skips the charge;
		// hurtMainHand is given amount 1.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _livingEntity)
			ItemStackCompat.hurtMainHand(itemstack, 1, _livingEntity);
	}
}
