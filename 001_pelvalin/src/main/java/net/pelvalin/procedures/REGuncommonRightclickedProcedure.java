/*
 * Handles one use of the uncommon Regeneration orb: an effect on the user, a sound at the given
 * point and one point of wear, with no state kept between calls. It matches
 * REGorbrareRightclickedProcedure step for step, except for a shorter, lower-amplifier effect, its
 * own sound bounds and the missing advancement step.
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

/**
 * Each use applies Regeneration II for 15 seconds, plays a sound and costs 1 durability. There is no sneak toggle on this
 * orb and no advancement.
 */
public class REGuncommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		// A null entity ends the call before any step, so no sound plays and no wear is taken.
		if (entity == null)
			return;
		// 300 ticks at amplifier 1, with particles hidden.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 1, false, false));
		if (world instanceof Level _level) {
			// The bounds 0.6 and 1 are the lowest pair among these orbs; the rare tiers use 1 to
			// 1.4 and 1.4 to 1.8. Both branches pass the same pair.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1));
			} else {
				_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), false);
			}
		}
		// Wear is taken only when world is a ServerLevel, passing the amount 1 and an empty
		// callback to m_41622_.
		if (world instanceof ServerLevel _level)
			itemstack.m_41622_(1, (LivingEntity) entity, e -> {
			});
	}
}
