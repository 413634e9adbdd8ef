/*
 * Applies the rare jump orb's use in four independent steps: the effect, the sound, the durability
 * cost and the advancement. Each step has its own type check. In a client-side call only the
 * effect check and the local sound branch are reached, while on the server every step can run. The
 * advancement step awards every criterion still missing, so one use completes it.
 */
package net.pelvalin.procedures;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
 * Rare tier of the orb use: Jump Boost IV for 20 seconds, between the uncommon and the epic values. Plays the pickup
 * sound, costs one durability point and grants the advancement.
 */
public class JumpboostorbrareRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// 400 ticks at amplifier 3, applied on the logical server side only.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 400, 3, false, false));
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				// The server branch passes null as the first argument, as the other orb procedures
				// do when broadcasting the sound to players nearby.
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4));
			} else {
				// The client branch plays the sound at the raw coordinates instead of a BlockPos.
				_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4), false);
			}
		}
		// One point comes off per use, only when the world is a ServerLevel; the callback given is
		// empty.
		if (world instanceof ServerLevel _level)
			itemstack.m_41622_(1, (LivingEntity) entity, e -> {
			});
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:portable_potion_master"));
			// If the id "block_effect:portable_potion_master" is not loaded, the lookup result is
			// null and the award step is skipped.
			if (_adv != null) {
				AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
				// A finished advancement is left alone. Otherwise each remaining criterion is
				// awarded in turn: with two missing criteria there are two award calls, and the
				// advancement is done after this use.
				if (!_ap.m_8193_()) {
					for (String criteria : _ap.m_8219_())
						_player.m_8960_().m_135988_(_adv, criteria);
				}
			}
		}
	}
}
