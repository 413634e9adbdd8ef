package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ArcaneGoldArmorBootsTickEventProcedure {
	/**
	 * The worn piece mends itself like the arcane-gold tools, through the same "mendingtimer"
	 * counter. With the full set worn the counter advances twice per tick.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		ItemStack _worn = entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_;
		if (_worn.m_41720_() != BlockEffectCoreItems.ARCANE_GOLD_ARMOR_BOOTS.get())
			return;
		ArcaneGoldPickaxeToolInInventoryTickProcedure.execute(_worn);
		// Full arcane gold set check. A non-living entity reads 0 here and fails it.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0) > 1 && entity instanceof Player
				&& BlockEffectCoreItems.ARCANE_GOLD_ARMOR_HELMET.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.ARCANE_GOLD_ARMOR_CHESTPLATE.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.ARCANE_GOLD_ARMOR_LEGGINGS.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41720_()
				&& BlockEffectCoreItems.ARCANE_GOLD_ARMOR_BOOTS.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_()) {
			ArcaneGoldPickaxeToolInInventoryTickProcedure.execute(_worn);
		}
	}
}
