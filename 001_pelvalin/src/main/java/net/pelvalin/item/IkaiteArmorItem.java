/*
 * Defines one armour material and four armour pieces built on it; each piece, while ticking in a
 * player's inventory, runs its own tick procedure, but only if that stack is among the ones
 * m_6168_ returns. The boots, leggings and chestplate procedures get just the entity, while the
 * helmet's also gets the world and the m_20185_, m_20186_ and m_20189_ values. All four pieces
 * share the material through the static field.
 */
package net.pelvalin.item;

import com.google.common.collect.Iterables;

import java.util.Map;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.procedures.IkaiteArmorBootsTickEventProcedure;
import net.pelvalin.procedures.IkaiteArmorChestplateTickEventProcedure;
import net.pelvalin.procedures.IkaiteArmorHelmetTickEventProcedure;
import net.pelvalin.procedures.IkaiteArmorLeggingsTickEventProcedure;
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
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public abstract class IkaiteArmorItem extends ArmorItem {
   /**
    * The repair ingredient sits in a lambda, so IKAITE.get() is called only when the supplier is
    * invoked, not when this class initialises; it accepts either an IKAITE stack or
    * Items.f_151049_. The map gives one value per piece: boots 3, leggings 5, chestplate 7, helmet
    * 3.
    */
   public static final ArmorMaterial ARMOR_MATERIAL = Forge120ArmorMaterial.of("ikaite", 30, 45, SoundEvents.f_11673_, () -> {
      return Ingredient.m_43927_(new ItemStack[]{new ItemStack((ItemLike)BlockEffectCoreItems.IKAITE.get()), new ItemStack(Items.f_151049_)});
   }, Map.of(ArmorItem.Type.BOOTS, 3, ArmorItem.Type.LEGGINGS, 5, ArmorItem.Type.CHESTPLATE, 7, ArmorItem.Type.HELMET, 3), 0.1F, 0.0F);

   /**
    * Each nested class below passes its own type and a matching properties object.
    */
   public IkaiteArmorItem(ArmorItem.Type type, Item.Properties properties) {
      super(ARMOR_MATERIAL, type, properties);
   }

   public static class Boots extends IkaiteArmorItem {
      public Boots() {
         // The value for m_41503_ comes from ARMOR_MATERIAL.m_266425_ for BOOTS, so it follows the
         // material rather than a literal; the other pieces do the same with their own type.
         super(ArmorItem.Type.BOOTS, (new Item.Properties()).m_41503_(ARMOR_MATERIAL.m_266425_(ArmorItem.Type.BOOTS)));
      }

      public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
         super.m_6883_(itemstack, world, entity, slot, selected);
         if (entity instanceof Player) {
            Player player = (Player)entity;
            // Iterables.contains checks this stack against the player's m_6168_ list, so a piece
            // ticking in a slot outside that list runs no procedure.
            if (Iterables.contains(player.m_6168_(), itemstack)) {
               IkaiteArmorBootsTickEventProcedure.execute(entity);
            }
         }
      }
   }

   public static class Leggings extends IkaiteArmorItem {
      public Leggings() {
         super(ArmorItem.Type.LEGGINGS, (new Item.Properties()).m_41503_(ARMOR_MATERIAL.m_266425_(ArmorItem.Type.LEGGINGS)));
      }

      public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
         super.m_6883_(itemstack, world, entity, slot, selected);
         if (entity instanceof Player) {
            Player player = (Player)entity;
            if (Iterables.contains(player.m_6168_(), itemstack)) {
               IkaiteArmorLeggingsTickEventProcedure.execute(entity);
            }
         }
      }
   }

   public static class Chestplate extends IkaiteArmorItem {
      public Chestplate() {
         super(ArmorItem.Type.CHESTPLATE, (new Item.Properties()).m_41503_(ARMOR_MATERIAL.m_266425_(ArmorItem.Type.CHESTPLATE)));
      }

      public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
         super.m_6883_(itemstack, world, entity, slot, selected);
         if (entity instanceof Player) {
            Player player = (Player)entity;
            if (Iterables.contains(player.m_6168_(), itemstack)) {
               IkaiteArmorChestplateTickEventProcedure.execute(entity);
            }
         }
      }
   }

   public static class Helmet extends IkaiteArmorItem {
      public Helmet() {
         super(ArmorItem.Type.HELMET, (new Item.Properties()).m_41503_(ARMOR_MATERIAL.m_266425_(ArmorItem.Type.HELMET)));
      }

      public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
         super.m_6883_(itemstack, world, entity, slot, selected);
         if (entity instanceof Player) {
            Player player = (Player)entity;
            if (Iterables.contains(player.m_6168_(), itemstack)) {
               // Unlike the other three pieces, the helmet procedure also receives the world and
               // the position values.
               IkaiteArmorHelmetTickEventProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
            }
         }
      }
   }
}
