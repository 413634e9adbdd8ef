/*
 * An orb item whose use hook calls FRorbcommonRightclickedProcedure with the world, the player's
 * m_20185_, m_20186_ and m_20189_ values, the player and the held stack.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.FRorbcommonRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireresistanceorbcommonItem extends Item {
   public FireresistanceorbcommonItem(Item.Properties properties) {
      // Sets 1 through m_41503_ after the caller's settings; no rarity is set, unlike the other
      // orbs.
      super(properties.m_41503_(1));
   }

   public FireresistanceorbcommonItem() {
      this((new Item.Properties()).m_41503_(1));
   }

   public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
      ItemStack itemstack = entity.m_21120_(hand);
      super.m_7203_(world, entity, hand);
      FRorbcommonRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
      // Always answers with m_19090_ on the stack read before the procedure ran.
      return InteractionResultHolder.m_19090_(itemstack);
   }
}
