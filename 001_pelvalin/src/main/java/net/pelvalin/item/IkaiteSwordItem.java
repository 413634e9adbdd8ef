/*
 * A sword with a hardcoded Tier identical to the axe's, running one procedure after each hit and
 * another after each use; the hit hook returns the superclass result, and the use hook always
 * returns m_19090_ on the held stack. It has no mined-block override.
 */
package net.pelvalin.item;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.procedures.IkaiteSwordLivingEntityIsHitWithToolProcedure;
import net.pelvalin.procedures.IkaiteSwordRightclickedProcedure;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class IkaiteSwordItem extends SwordItem {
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

      // A new Ingredient on every call, for either an IKAITE stack or Items.f_151049_.
      public Ingredient m_6282_() {
         return Ingredient.m_43927_(new ItemStack[]{new ItemStack((ItemLike)BlockEffectCoreItems.IKAITE.get()), new ItemStack(Items.f_151049_)});
      }

      public TagKey<Block> getTag() {
         return BlockTags.f_144284_;
      }
   };

   public IkaiteSwordItem() {
      super(TOOL_TIER, 3, -2.4F, new Item.Properties());
   }

   public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
      boolean retval = super.m_7579_(itemstack, entity, sourceentity);
      // Only the hit entity is passed on; sourceentity is not.
      IkaiteSwordLivingEntityIsHitWithToolProcedure.execute(entity);
      return retval;
   }

   public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
      ItemStack itemstack = entity.m_21120_(hand);
      // The superclass result is discarded; the stack was read before that call and is the one
      // returned.
      super.m_7203_(world, entity, hand);
      // Besides the world and the player's three position values, the procedure gets the player
      // and that stack.
      IkaiteSwordRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
      return InteractionResultHolder.m_19090_(itemstack);
   }
}
