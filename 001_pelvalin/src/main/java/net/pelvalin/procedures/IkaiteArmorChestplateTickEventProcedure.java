/*
 * Ties armor state and health together on each call. A Player with m_21230_ above 1 and all four
 * Ikaite pieces gets the Attributes.f_22276_ base set to 24 and block_effect:magicalset completed.
 * Any other living entity has that base set back to 20. Independently, an m_21223_ reading below 5
 * gives MobEffects.f_19605_ for 100 ticks at amplifier 1 and completes
 * block_effect:celestial_rescue for a ServerPlayer. The base writes match
 * IkaiteArmorAttributeSync.sync but carry no m_5776_ check.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class IkaiteArmorChestplateTickEventProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0) > 1 && entity instanceof Player
				&& BlockEffectCoreItems.IKAITE_ARMOR_HELMET.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_CHESTPLATE.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_LEGGINGS.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_BOOTS.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_()) {
			if (entity instanceof LivingEntity _livEnt30 && _livEnt30.m_21204_().m_22171_(Attributes.f_22276_))
				_livEnt30.m_21051_(Attributes.f_22276_).m_22100_(24);
			if (entity instanceof ServerPlayer _player) {
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:magicalset"));
				if (_adv != null) {
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		} else {
			// This reset runs for every living entity that fails the set test, so removing any one
			// piece brings the base back to 20 on the next call.
			if (entity instanceof LivingEntity _livEnt35 && _livEnt35.m_21204_().m_22171_(Attributes.f_22276_))
				_livEnt35.m_21051_(Attributes.f_22276_).m_22100_(20);
		}
		// A non-living entity reads -1 here, which is below 5, but both actions inside need a
		// LivingEntity or a ServerPlayer, so nothing happens for it.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) < 5) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1, false, false));
			// Every unmet criterion of celestial_rescue is awarded in one loop; once the
			// advancement is complete, later low-health calls leave it unchanged.
			if (entity instanceof ServerPlayer _player) {
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:celestial_rescue"));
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
