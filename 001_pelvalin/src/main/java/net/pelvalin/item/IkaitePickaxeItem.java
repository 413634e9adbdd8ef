/*
 * A pickaxe with a hardcoded Tier that runs one procedure after each mined block and another after
 * each use, returning the superclass result or m_19090_ on the held stack. The Tier matches the
 * axe's except m_6624_, which is 8.0F here.
 */
package net.pelvalin.item;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.procedures.IkaitePickaxeBlockDestroyedWithToolProcedure;
import net.pelvalin.procedures.IkaitePickaxeRightclickedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class IkaitePickaxeItem extends PickaxeItem {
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
         // A fresh Ingredient per call, matching an IKAITE stack or Items.f_151049_.
         return Ingredient.m_43927_(new ItemStack[]{new ItemStack((ItemLike)BlockEffectCoreItems.IKAITE.get()), new ItemStack(Items.f_151049_)});
      }

      public TagKey<Block> getTag() {
         return BlockTags.f_144284_;
      }
   };

   public IkaitePickaxeItem() {
      // Passes 4 and -3.0F with the tier, against 6.0F and -2.8F on the axe and 3 and -2.4F on the
      // sword.
      super(TOOL_TIER, 4, -3.0F, new Item.Properties());
   }

   public boolean m_6813_(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
      boolean retval = super.m_6813_(itemstack, world, blockstate, pos, entity);
      // Unlike the axe's, this procedure gets only the entity, not the world or the block
      // position.
      IkaitePickaxeBlockDestroyedWithToolProcedure.execute(entity);
      return retval;
   }

   public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
      ItemStack itemstack = entity.m_21120_(hand);
      super.m_7203_(world, entity, hand);
      // The procedure gets the world, the player's three position values, the player and the stack
      // read before super ran.
      IkaitePickaxeRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
      return InteractionResultHolder.m_19090_(itemstack);
   }
}
