/*
 * Defines one shared armor material and four armor piece classes built on it. ARMOR_MATERIAL is
 * created once when the class loads, and every piece passes it to ArmorItem, so edits to it reach
 * all four. Each nested class fixes its ArmorItem.Type and takes its m_41503_ value from the
 * material for that type. On m_6883_ each piece runs the superclass logic first and then its own
 * procedure, but only for a Player whose m_6168_() contains this stack.
 */
package net.pelvalin.item;

import com.google.common.collect.Iterables;

import java.util.Map;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.procedures.ArcaneGoldArmorBootsTickEventProcedure;
import net.pelvalin.procedures.ArcaneGoldArmorChestplateTickEventProcedure;
import net.pelvalin.procedures.ArcaneGoldArmorHelmetTickEventProcedure;
import net.pelvalin.procedures.ArcaneGoldArmorLeggingsTickEventProcedure;
import net.pelvalin.util.Forge120ArmorMaterial;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public abstract class ArcaneGoldArmorItem extends ArmorItem {
	/**
	 * The repair ingredient is a lambda, so BlockEffectCoreItems.ARCANE_GOLD_INGOT.get() runs when
	 * the supplier is called, not when the class initializes. The per-type map gives boots 2,
	 * leggings 4, chestplate 5 and helmet 2.
	 */
	public static final ArmorMaterial ARMOR_MATERIAL = Forge120ArmorMaterial.of("arcane_gold", 17, 100, SoundEvents.f_11673_, () -> Ingredient.m_43927_(new ItemStack(BlockEffectCoreItems.ARCANE_GOLD_INGOT.get()), new ItemStack(Items.f_42417_)), Map.of(ArmorItem.Type.BOOTS, 2, ArmorItem.Type.LEGGINGS, 4, ArmorItem.Type.CHESTPLATE, 5, ArmorItem.Type.HELMET, 2), 0f,
			0f);
	/**
	 * Abstract base constructor; the four nested classes below each pass their own Type.
	 */
	public ArcaneGoldArmorItem(ArmorItem.Type type, Item.Properties properties) {
		super(ARMOR_MATERIAL, type, properties);
	}

	public static class Helmet extends ArcaneGoldArmorItem {
		public Helmet() {
			// The m_41503_ value is asked of ARMOR_MATERIAL via m_266425_ rather than kept as a
			// separate constant, so changing the material changes this piece too.
			super(ArmorItem.Type.HELMET, new Item.Properties().m_41503_(ARMOR_MATERIAL.m_266425_(ArmorItem.Type.HELMET)));
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.m_6883_(itemstack, world, entity, slot, selected);
			// Both tests must pass: for a non-player entity, or a stack not found in m_6168_(),
			// only super runs and the procedure is skipped.
			if (entity instanceof Player player && Iterables.contains(player.m_6168_(), itemstack))
				ArcaneGoldArmorHelmetTickEventProcedure.execute(entity);
		}
	}

	public static class Chestplate extends ArcaneGoldArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41503_(ARMOR_MATERIAL.m_266425_(ArmorItem.Type.CHESTPLATE)));
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.m_6883_(itemstack, world, entity, slot, selected);
			// Same gate as the helmet; only the procedure differs.
			if (entity instanceof Player player && Iterables.contains(player.m_6168_(), itemstack))
				ArcaneGoldArmorChestplateTickEventProcedure.execute(entity);
		}
	}

	public static class Leggings extends ArcaneGoldArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties().m_41503_(ARMOR_MATERIAL.m_266425_(ArmorItem.Type.LEGGINGS)));
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.m_6883_(itemstack, world, entity, slot, selected);
			if (entity instanceof Player player && Iterables.contains(player.m_6168_(), itemstack))
				ArcaneGoldArmorLeggingsTickEventProcedure.execute(entity);
		}
	}

	public static class Boots extends ArcaneGoldArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties().m_41503_(ARMOR_MATERIAL.m_266425_(ArmorItem.Type.BOOTS)));
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.m_6883_(itemstack, world, entity, slot, selected);
			if (entity instanceof Player player && Iterables.contains(player.m_6168_(), itemstack))
				ArcaneGoldArmorBootsTickEventProcedure.execute(entity);
		}
	}
}
