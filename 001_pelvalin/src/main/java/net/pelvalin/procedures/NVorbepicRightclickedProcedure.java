/*
 * Works like LevorbepicRightclickedProcedure with a different effect and duration. When
 * entity.m_6144_() is true the "active" tag flips, and switching on also sets "index" for the tick
 * procedure to act on. Otherwise it applies effect f_19611_ for 3600 ticks at amplifier 0, plays
 * the experience-orb pickup sound, calls m_41622_ with 1 on a ServerLevel and feeds
 * "block_effect:portable_potion_master", the same advancement the other right-click procedure
 * uses.
 */
package net.pelvalin.procedures;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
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

public class NVorbepicRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Sneaking toggles the passive mode; otherwise the orb is used directly
		if (entity.m_6144_()) {
			if (!((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active"))) {
				{
					String _tagName = "active";
					boolean _tagValue = true;
					CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_nbtTag.m_128379_(_tagName, _tagValue);
					itemstack.m_41751_(_nbtTag);
				}
				{
					// Set only when switching on; the tick procedure clears it on its next call
					// after zeroing "tickcount" and calling m_41622_ once.
					String _tagName = "index";
					boolean _tagValue = true;
					CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_nbtTag.m_128379_(_tagName, _tagValue);
					itemstack.m_41751_(_nbtTag);
				}
			} else {
				{
					// Switching off clears only "active"; the enchantment stays until the tick
					// procedure's final else removes it.
					String _tagName = "active";
					boolean _tagValue = false;
					CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_nbtTag.m_128379_(_tagName, _tagValue);
					itemstack.m_41751_(_nbtTag);
				}
			}
		} else {
			// 3600 ticks is 180 seconds at 20 ticks per second, three times the 1200 of
			// NVorbcommonRightclickedProcedure; "active" is not read or changed on this path.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 3600, 0, false, false));
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4));
				} else {
					_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4), false);
				}
			}
			if (world instanceof ServerLevel _level)
				itemstack.m_41622_(1, (LivingEntity) entity, e -> {
				});
			if (entity instanceof ServerPlayer _player) {
				// Null skips this; otherwise every criterion from m_8219_() goes to m_135988_
				// while m_8193_() is false.
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:portable_potion_master"));
				if (_adv != null) {
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String _criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, _criteria);
					}
				}
			}
		}
	}
}
