/*
 * Handles one use of this orb: effect f_19611_ for 1200 ticks at amplifier 0, the experience-orb
 * pickup sound and a call to m_41622_ with 1. Unlike the two epic right-click procedures it has no
 * m_6144_() mode, no tags and no advancement.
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

public class NVorbcommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1200, 0, false, false));
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				// Pitch bounds 0.4 and 0.8 sit below the 1 to 1.4 used by the epic right-click
				// procedures, so this orb sounds lower at volume 1.
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.4, 0.8));
			} else {
				_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.4, 0.8), false);
			}
		}
		// m_41622_ runs only when world is a ServerLevel, with an empty callback.
		if (world instanceof ServerLevel _level)
			itemstack.m_41622_(1, (LivingEntity) entity, e -> {
			});
	}
}
