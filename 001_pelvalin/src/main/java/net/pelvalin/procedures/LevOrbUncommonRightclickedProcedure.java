/*
 * Handles a right-click with the orb: the user gets an effect for 120 ticks at amplifier 4, a
 * pickup sound plays at the given position with a pitch between 0.6 and 1, and the stack takes one
 * point of durability. The effect and the durability change happen only on the server side; the
 * sound is sent to nearby players from the server, or played locally on the client.
 */
package net.pelvalin.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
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

public class LevOrbUncommonRightclickedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;

		// 120 ticks is 6 seconds and amplifier 4 is level V; the two false flags turn off the
		// ambient look and the particles.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 120, 4, (false), (false)));

		{
			// A world that is not a Level gets no sound.
			Level _level = world instanceof Level _lvl ? _lvl : null;
			if (_level != null) {
				if (!_level.m_5776_()) {
					// A null player means no listener is left out of the broadcast.
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(SoundEvent) (BuiltInRegistries.f_256894_
									.m_7745_(new ResourceLocation(("entity.experience_orb.pickup")))),
							SoundSource.NEUTRAL, (float) 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1));
				} else {
					_level.m_7785_(x, y, z,
							(SoundEvent) (BuiltInRegistries.f_256894_
									.m_7745_(new ResourceLocation(("entity.experience_orb.pickup")))),
							SoundSource.NEUTRAL, (float) 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1),
							false);
				}
			}
		}
		// Durability is charged only in a ServerLevel, so a call on the client leaves the stack
		// unchanged.
		if (world instanceof ServerLevel _level)
			itemstack.m_41622_(1, (LivingEntity) entity, _stkprov -> {
			});
	}
}
