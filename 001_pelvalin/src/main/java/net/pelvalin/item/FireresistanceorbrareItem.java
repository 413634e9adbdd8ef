/*
 * An orb item whose use hook calls FRorbrareRightclickedProcedure with the world, the player's
 * m_20185_, m_20186_ and m_20189_ values, the player and the held stack.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.FRorbrareRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class FireresistanceorbrareItem extends Item {
   public FireresistanceorbrareItem(Item.Properties properties) {
      // 5 and Rarity.RARE are applied last, so they override the caller's properties; the
      // no-argument constructor applies them twice, with the same result.
      super(properties.m_41503_(5).m_41497_(Rarity.RARE));
   }

   public FireresistanceorbrareItem() {
      this((new Item.Properties()).m_41503_(5).m_41497_(Rarity.RARE));
   }

   public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
      ItemStack itemstack = entity.m_21120_(hand);
      super.m_7203_(world, entity, hand);
      FRorbrareRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
      return InteractionResultHolder.m_19090_(itemstack);
   }
}
