/*
 * Handles using the epic orb. When entity.m_6144_() is true, it flips the stack's "active" flag.
 * Turning the orb on also sets "index", so the inventory-tick procedure restarts its "tickcount"
 * timer and charges 1. Otherwise it gives a living entity two 600-tick effects, f_19593_ at
 * amplifier 2 and f_19592_ at 9, plays the pickup sound with a pitch between 1.2 and 1.6, and
 * calls m_41622_ with 1 on a server level. It also completes block_effect:portable_potion_master
 * for a server player.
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

public class CPorbepicRightclickedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity.m_6144_()) {
			// A stack without a tag reads "active" as false, so the first toggle turns the orb on.
			if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active") == false) {
				String _tagName = "active";
				boolean _tagValue = true;
				CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
				_nbtTag.m_128379_(_tagName, _tagValue);
				itemstack.m_41751_(_nbtTag);
				// The "index" write copies the tag that already holds "active", so both flags end
				// up true.
				String _tagName_1 = "index";
				boolean _tagValue_1 = true;
				CompoundTag _nbtTag_1 = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
				_nbtTag_1.m_128379_(_tagName_1, _tagValue_1);
				itemstack.m_41751_(_nbtTag_1);
			} else {
				// Turning the orb off sets only "active"; the inventory-tick procedure removes the
				// enchantment on its next call.
				String _tagName = "active";
				boolean _tagValue = false;
				CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
				_nbtTag.m_128379_(_tagName, _tagValue);
				itemstack.m_41751_(_nbtTag);
			}
		} else {
			// Each effect is only added when the entity's level returns false from m_5776_.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 600, 2, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 600, 9, false, false));
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
							(float) Mth.m_216263_(RandomSource.m_216327_(), 1.2, 1.6));
				} else {
					_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
							(float) Mth.m_216263_(RandomSource.m_216327_(), 1.2, 1.6), false);
				}
			}
			// The unchecked cast requires a living entity whenever the level is a ServerLevel.
			if (world instanceof ServerLevel _level)
				itemstack.m_41622_(1, (LivingEntity) entity, e -> {
				});
			if (entity instanceof ServerPlayer _player) {
				// Awards all remaining criteria; skipped when the advancement is not found or is
				// already complete.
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
