/*
 * Reacts to an item use by an entity. A living entity whose level fails the m_5776_ check gets
 * MobEffects.f_19607_ for 300 ticks at amplifier 0, with both flags false. The experience orb
 * pickup sound then plays at the given point. On a ServerLevel the stack finally goes through
 * m_41622_ with amount 1.
 */
package net.pelvalin.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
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

public class FRorbuncommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 300, 0, false, false));
		{
			// Both sound branches use volume 1 and a pitch drawn fresh by Mth.m_216263_ between
			// 0.6 and 1, so the tone differs from one use to the next; m_5594_ receives null as
			// its first argument.
			Level _level = world instanceof Level _l ? _l : null;
			if (_level != null) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1));
				} else {
					_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), false);
				}
			}
		}
		// The consumer handed to m_41622_ is empty, so nothing extra runs through it.
		if (world instanceof ServerLevel _serverLevel)
			itemstack.m_41622_(1, (LivingEntity) entity, _entity -> {
			});
	}
}
