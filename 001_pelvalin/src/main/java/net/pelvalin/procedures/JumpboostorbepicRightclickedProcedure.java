/*
 * Handles a right-click with the orb in two modes, chosen by sneaking. A sneaking use flips the
 * active flag in the stack's tag; switching it on also sets index, which the inventory-tick
 * procedure reads to reset its counter and charge one durability point. A normal use instead gives
 * a strong effect, plays a pickup sound, charges one durability point and grants the
 * block_effect:portable_potion_master advancement.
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

public class JumpboostorbepicRightclickedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;

		// Sneak-use toggles the passive mode
		if (entity.m_6144_()) {
			// A missing tag reads as active false, so a fresh stack switches on.
			if (!(itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active")) {
				{
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128379_("active", true);
					itemstack.m_41751_(_tag);
				}
				{
					// index is set only when switching on; switching off leaves index alone and
					// charges no durability.
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128379_("index", true);
					itemstack.m_41751_(_tag);
				}
			} else {
				// Only active is cleared here; the tick procedure removes the enchantment once it
				// reads active as false.
				CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
				_tag.m_128379_("active", false);
				itemstack.m_41751_(_tag);
			}
		} else {
			// 600 ticks (30 seconds) at amplifier 4, which is level V, applied on the server side
			// only.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 600, 4, (false), (false)));
			{
				Level _level = world instanceof Level _lvl ? _lvl : null;
				if (_level != null) {
					if (!_level.m_5776_()) {
						// The pitch is drawn between 1 and 1.4, higher than in the other orb
						// procedures.
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								(SoundEvent) (BuiltInRegistries.f_256894_
										.m_7745_(new ResourceLocation(("entity.experience_orb.pickup")))),
								SoundSource.NEUTRAL, (float) 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4));
					} else {
						_level.m_7785_(x, y, z,
								(SoundEvent) (BuiltInRegistries.f_256894_
										.m_7745_(new ResourceLocation(("entity.experience_orb.pickup")))),
								SoundSource.NEUTRAL, (float) 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4),
								false);
					}
				}
			}
			// Durability is charged only in a ServerLevel.
			if (world instanceof ServerLevel _level)
				itemstack.m_41622_(1, (LivingEntity) entity, _stkprov -> {
				});
			{
				if (entity instanceof ServerPlayer _player) {
					// Null when no advancement with this id is loaded, and then nothing is
					// granted.
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("block_effect:portable_potion_master"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						// An advancement that is already complete is skipped.
						if (!_ap.m_8193_()) {
							for (String s : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, s);
						}
					}
				}
			}
		}
	}
}
