package net.pelvalin.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class IkaiteAxeBlockDestroyedWithToolProcedure {
	/**
	 * A block felled with the ikaite axe chimes at its position and gives the wielder Haste I.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						(SoundEvent) BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.amethyst_block.hit")), SoundSource.NEUTRAL, (float) 0.5, 1);
			} else {
				_level.m_7785_(x, y, z, (SoundEvent) BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.amethyst_block.hit")), SoundSource.NEUTRAL,
						(float) 0.5, 1, false);
			}
		}
		// Haste I for 60 ticks (3 seconds); it is renewed by every further use.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 60, 0, false, false));
	}
}
