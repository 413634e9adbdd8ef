/*
 * Handles a right-click. For a Player it raises one m_36324_ value by 30 as a float and another by
 * 20 as an int, then plays the experience-orb pickup sound at the given coordinates. On a server
 * level it applies m_41622_ with amount 1, and it grants every remaining criterion of
 * block_effect:portable_potion_master to a ServerPlayer. No tag state is kept and nothing is
 * scheduled.
 */
package net.pelvalin.procedures;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class SatorbrareRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof Player _player)
			_player.m_36324_().m_38717_((float) ((entity instanceof Player _plr ? _plr.m_36324_().m_38722_() : 0) + 30));
		if (entity instanceof Player _player)
			_player.m_36324_().m_38705_((int) ((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) + 20));
		if (world instanceof Level _level) {
			// The server side uses m_5594_ with a null first argument and a BlockPos built from
			// the doubles, while the client side uses m_7785_ with the raw coordinates; the pitch
			// bounds here are 1 and 1.4.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						(SoundEvent) BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4));
			} else {
				_level.m_7785_(x, y, z, (SoundEvent) BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4), false);
			}
		}
		if (world instanceof ServerLevel _level)
			itemstack.m_41622_(1, ((LivingEntity) entity), i -> {
			});
		{
			if (entity instanceof ServerPlayer _player) {
				// This is the same advancement id as the non-sneaking branch of
				// SatorbepicRightclickedProcedure; a null lookup or m_8193_() already true skips
				// the loop.
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:portable_potion_master"));
				if (_adv != null) {
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		}
	}
}
