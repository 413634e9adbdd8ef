/*
 * An orb item whose use and inventory-tick hooks only forward to two procedures, passing the
 * world, the holder's m_20185_, m_20186_ and m_20189_ values, the holder and the stack.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.FRorbepicItemInInventoryTickProcedure;
import net.pelvalin.procedures.FRorbepicRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class FireresistanceOrbepicItem extends Item {
   /**
    * m_41503_(10) and Rarity.EPIC are applied after any settings the caller made, so they replace
    * them.
    */
   public FireresistanceOrbepicItem(Item.Properties properties) {
      super(properties.m_41503_(10).m_41497_(Rarity.EPIC));
   }

   public FireresistanceOrbepicItem() {
      this((new Item.Properties()).m_41503_(10).m_41497_(Rarity.EPIC));
   }

   public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
      ItemStack itemstack = entity.m_21120_(hand);
      // The superclass result is discarded; only its side effects count.
      super.m_7203_(world, entity, hand);
      FRorbepicRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
      // m_19090_ is returned with the stack fetched before the procedure ran, whatever the
      // procedure did to it.
      return InteractionResultHolder.m_19090_(itemstack);
   }

   public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
      super.m_6883_(itemstack, world, entity, slot, selected);
      // slot and selected are not forwarded, so the procedure runs the same way for every slot.
      FRorbepicItemInInventoryTickProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
   }
}
