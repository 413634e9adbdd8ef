/*
 * An axe with its own Tier whose values are hardcoded in an anonymous class; after the vanilla
 * handling of a mined block, a hit and a use, it runs a matching procedure. Each hook calls super
 * first and keeps its result, so the value returned is the superclass one whatever the procedure
 * does.
 */
package net.pelvalin.item;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.procedures.IkaiteAxeBlockDestroyedWithToolProcedure;
import net.pelvalin.procedures.IkaiteAxeLivingEntityIsHitWithToolProcedure;
import net.pelvalin.procedures.IkaiteAxeRightclickedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class IkaiteAxeItem extends AxeItem {
   /**
    * The pickaxe and sword use the same Tier numbers except that m_6624_ is 8.0F on the pickaxe,
    * while the hoe uses 2380 and 16.0F.
    */
   private static final Tier TOOL_TIER = new Tier() {
      public int m_6609_() {
         return 1620;
      }

      public float m_6624_() {
         return 9.0F;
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
         // A new Ingredient is built on every call, accepting either an IKAITE stack or
         // Items.f_151049_.
         return Ingredient.m_43927_(new ItemStack[]{new ItemStack((ItemLike)BlockEffectCoreItems.IKAITE.get()), new ItemStack(Items.f_151049_)});
      }

      public TagKey<Block> getTag() {
         return BlockTags.f_144284_;
      }
   };

   public IkaiteAxeItem() {
      super(TOOL_TIER, 6.0F, -2.8F, new Item.Properties());
   }

   public boolean m_6813_(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
      boolean retval = super.m_6813_(itemstack, world, blockstate, pos, entity);
      // The procedure gets the mined block's coordinates from m_123341_, m_123342_ and m_123343_
      // and the entity, but not the block state.
      IkaiteAxeBlockDestroyedWithToolProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
      return retval;
   }

   public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
      boolean retval = super.m_7579_(itemstack, entity, sourceentity);
      // Only the hit entity is passed; sourceentity is not.
      IkaiteAxeLivingEntityIsHitWithToolProcedure.execute(entity);
      return retval;
   }

   public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
      ItemStack itemstack = entity.m_21120_(hand);
      super.m_7203_(world, entity, hand);
      IkaiteAxeRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
      // Answers with m_19090_ on the stack fetched before the procedure ran.
      return InteractionResultHolder.m_19090_(itemstack);
   }
}
