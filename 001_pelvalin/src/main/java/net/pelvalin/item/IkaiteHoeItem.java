/*
 * A hoe with a hardcoded Tier whose hit hook and use hook each run a procedure after the
 * superclass call, returning the superclass result or m_19090_ on the held stack. It has no
 * mined-block override, so breaking blocks runs only the vanilla code.
 */
package net.pelvalin.item;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.procedures.IkaiteHoeBlockDestroyedWithToolProcedure;
import net.pelvalin.procedures.IkaiteHoeLivingEntityIsHitWithToolProcedure;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class IkaiteHoeItem extends HoeItem {
   /**
    * Its m_6609_ and m_6624_ values, 2380 and 16.0F, are higher than the 1620 and the 8.0F to 9.0F
    * of the other Ikaite tools; the rest match.
    */
   private static final Tier TOOL_TIER = new Tier() {
      public int m_6609_() {
         return 2380;
      }

      public float m_6624_() {
         return 16.0F;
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

   public IkaiteHoeItem() {
      super(TOOL_TIER, -1, 0.0F, new Item.Properties());
   }

   public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
      boolean retval = super.m_7579_(itemstack, entity, sourceentity);
      // The procedure receives only the entity that was hit.
      IkaiteHoeLivingEntityIsHitWithToolProcedure.execute(entity);
      return retval;
   }

   public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
      ItemStack itemstack = entity.m_21120_(hand);
      super.m_7203_(world, entity, hand);
      // Although named for a destroyed block, this procedure is run from the use hook with the
      // player's m_20185_, m_20186_ and m_20189_ values and the player; the stack is not passed.
      IkaiteHoeBlockDestroyedWithToolProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
      return InteractionResultHolder.m_19090_(itemstack);
   }
}
