/*
 * Checks an entity on each call and completes block_effect:magicalset for a ServerPlayer that is a
 * Player with m_21230_ above 1 wearing all four Ikaite pieces. Then, regardless of armor, it gives
 * MobEffects.f_19611_ for 400 ticks at amplifier 0 when world.m_46803_ at the given point is below
 * 10. The point arrives as doubles and becomes a BlockPos through BlockPos.m_274561_ before the
 * lookup.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class IkaiteArmorHelmetTickEventProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// This is the same inline set test used by the boots and chestplate procedures and by
		// IkaiteArmorAttributeSync.hasFullSet.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0) > 1 && entity instanceof Player
				&& BlockEffectCoreItems.IKAITE_ARMOR_HELMET.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_CHESTPLATE.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_LEGGINGS.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_BOOTS.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_()) {
			if (entity instanceof ServerPlayer _player) {
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:magicalset"));
				if (_adv != null) {
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					// All remaining criteria are awarded in one pass, so the advancement completes
					// on the first qualifying call.
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		}
		// The value is read at the passed x, y and z, which come in separately from the entity, so
		// they need not match the entity's own position.
		if (world.m_46803_(BlockPos.m_274561_(x, y, z)) < 10) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, false, false));
		}
	}
}
