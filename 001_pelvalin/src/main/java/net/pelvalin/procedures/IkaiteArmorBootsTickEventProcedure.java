/*
 * Checks an entity on each call. If it is a Player with m_21230_ above 1 and all four Ikaite
 * pieces in their slots, a ServerPlayer is awarded every remaining criterion of
 * block_effect:magicalset. Separately, and whether or not the set is complete, an m_146909_ value
 * below -30 gives MobEffects.f_19603_ for 20 ticks at amplifier 1.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class IkaiteArmorBootsTickEventProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A non-living entity reads 0 for m_21230_ and fails at once, so the per-slot instanceof
		// tests after it only ever see a LivingEntity.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0) > 1 && entity instanceof Player
				&& BlockEffectCoreItems.IKAITE_ARMOR_HELMET.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_CHESTPLATE.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_LEGGINGS.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_BOOTS.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_()) {
			if (entity instanceof ServerPlayer _player) {
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:magicalset"));
				// A null advancement lookup is skipped, and progress that is already complete is
				// left alone, so criteria are not awarded twice.
				if (_adv != null) {
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		}
		// The effect runs out after 20 ticks unless a later call finds the value still below -30
		// and applies it again.
		if (-30 > (float) entity.m_146909_()) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 20, 1, false, false));
		}
	}
}
