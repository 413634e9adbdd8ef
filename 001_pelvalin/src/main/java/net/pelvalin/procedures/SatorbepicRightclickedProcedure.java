/*
 * Handles a right-click with the stack and branches on entity.m_6144_(). When that is true, it
 * toggles the "active" tag key, and when switching it on it also sets "index", so
 * SatorbepicItemInInventoryTickProcedure resets its counter on the next tick. When it is false, it
 * adds 50 and 20 to two m_36324_ values of a Player, plays the experience-orb pickup sound,
 * applies m_41622_ with amount 1, grants block_effect:portable_potion_master and queues two
 * delayed tasks that repeat the boost.
 */
package net.pelvalin.procedures;

import net.pelvalin.BlockEffectMod;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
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

public class SatorbepicRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if ((entity.m_6144_())) {
			// The two keys are written in separate read-modify-write steps; the second step builds
			// on the tag stored by the first, so "active" survives.
			if (((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active")) == false) {
				{
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128379_("active", true);
					itemstack.m_41751_(_tag);
				}
				{
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128379_("index", true);
					itemstack.m_41751_(_tag);
				}
			} else {
				// Switching off clears only "active"; the tick procedure then removes the
				// enchantment on its next inactive tick.
				CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
				_tag.m_128379_("active", false);
				itemstack.m_41751_(_tag);
			}
		} else {
			// The float value becomes its old value plus 50 and the int value its old value plus
			// 20; for an entity that is not a Player, nothing changes.
			if (entity instanceof Player _player)
				_player.m_36324_().m_38717_((float) ((entity instanceof Player _plr ? _plr.m_36324_().m_38722_() : 0) + 50));
			if (entity instanceof Player _player)
				_player.m_36324_().m_38705_((int) ((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) + 20));
			if (world instanceof Level _level) {
				// The pitch is drawn by Mth.m_216263_ from a new RandomSource with bounds 1.2 and
				// 1.6 on both sides, at volume 1.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(SoundEvent) BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
							(float) Mth.m_216263_(RandomSource.m_216327_(), 1.2, 1.6));
				} else {
					_level.m_7785_(x, y, z, (SoundEvent) BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
							(float) Mth.m_216263_(RandomSource.m_216327_(), 1.2, 1.6), false);
				}
			}
			// The LivingEntity cast happens only after the ServerLevel check.
			if (world instanceof ServerLevel _level)
				itemstack.m_41622_(1, ((LivingEntity) entity), i -> {
				});
			{
				if (entity instanceof ServerPlayer _player) {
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
			// Both tasks use the same delay of 600 and add 50 and 20 to the values current when
			// they run, not to the ones read now; if both run, the player gets three boosts in
			// all, 150 and 60 added overall.
			BlockEffectMod.queueServerWork(600, () -> {
				if (entity instanceof Player _player)
					_player.m_36324_().m_38717_((float) ((entity instanceof Player _plr ? _plr.m_36324_().m_38722_() : 0) + 50));
				if (entity instanceof Player _player)
					_player.m_36324_().m_38705_((int) ((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) + 20));
			});
			BlockEffectMod.queueServerWork(600, () -> {
				if (entity instanceof Player _player)
					_player.m_36324_().m_38717_((float) ((entity instanceof Player _plr ? _plr.m_36324_().m_38722_() : 0) + 50));
				if (entity instanceof Player _player)
					_player.m_36324_().m_38705_((int) ((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) + 20));
			});
		}
	}
}
