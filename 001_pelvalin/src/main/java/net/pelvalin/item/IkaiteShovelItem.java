package net.pelvalin.item;

import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class IkaiteShovelItem extends ShovelItem {
   /**
    * The same tier values as the ikaite pickaxe: 1620 uses, speed 8, level 4, enchantability 70.
    */
   private static final Tier TOOL_TIER = new Tier() {
      public int m_6609_() {
         return 1620;
      }

      public float m_6624_() {
         return 8.0F;
      }

      public float m_6631_() {
         return 0.0F;
      }

      public int m_6604_() {
         return 4;
      }

      public int m_6601_() {
         return 70;
      }

      public Ingredient m_6282_() {
         return Ingredient.m_43927_(new ItemStack[]{new ItemStack((ItemLike)BlockEffectCoreItems.IKAITE.get()), new ItemStack(Items.f_151049_)});
      }

      public TagKey<Block> getTag() {
         return BlockTags.f_144284_;
      }
   };

   public IkaiteShovelItem() {
      // 1.5F and -3.0F are ShovelItem's attack damage and attack speed arguments, on top of the
      // tier.
      super(TOOL_TIER, 1.5F, -3.0F, new Item.Properties());
   }
}
