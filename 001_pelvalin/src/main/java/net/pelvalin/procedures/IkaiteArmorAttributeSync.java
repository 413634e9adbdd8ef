/*
 * Sets the base of one attribute from armor state: 24 when hasFullSet holds and 20 otherwise, so a
 * call after a piece comes off restores 20. hasFullSet makes the same test the Ikaite tick
 * procedures write inline: a Player with m_21230_ above 1 and the four Ikaite items matched slot
 * by slot.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class IkaiteArmorAttributeSync {
	/**
	 * A private constructor, so no instance can be created from outside this class, which holds
	 * only static helpers.
	 */
	private IkaiteArmorAttributeSync() {
	}

	/** 设置最大生命值基准：默认 20；穿戴全套 Ikaite 盔甲时 24。仅在服务端生效。 */
	public static void sync(LivingEntity entity) {
		if (entity == null || entity.m_9236_().m_5776_())
			return;
		if (hasFullSet(entity)) {
			// When m_22171_ fails for the attribute, the write is skipped and the entity is left
			// untouched.
			if (entity.m_21204_().m_22171_(Attributes.f_22276_))
				entity.m_21051_(Attributes.f_22276_).m_22100_(24);
			return;
		}
		if (entity.m_21204_().m_22171_(Attributes.f_22276_))
			entity.m_21051_(Attributes.f_22276_).m_22100_(20);
	}

	private static boolean hasFullSet(LivingEntity entity) {
		// Each slot's item is compared by reference with the registered Ikaite item, so any other
		// item in a slot breaks the set.
		return entity.m_21230_() > 1 && entity instanceof Player
				&& BlockEffectCoreItems.IKAITE_ARMOR_HELMET.get() == entity.m_6844_(EquipmentSlot.HEAD).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_CHESTPLATE.get() == entity.m_6844_(EquipmentSlot.CHEST).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_LEGGINGS.get() == entity.m_6844_(EquipmentSlot.LEGS).m_41720_()
				&& BlockEffectCoreItems.IKAITE_ARMOR_BOOTS.get() == entity.m_6844_(EquipmentSlot.FEET).m_41720_();
	}
}
