/*
 * Uncommon orb with an m_41503_ value of 3 whose right-click runs CPuncommonRightclickedProcedure.
 * It keeps the same order as the other orbs: read the stack, call super, run the procedure, wrap
 * the stack.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.CPuncommonRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class ConduitpowerorbuncommonItem extends Item {
    public ConduitpowerorbuncommonItem(Item.Properties properties) {
        // Rarity.UNCOMMON and 3 are set here on the incoming Properties rather than only in the
        // no-arg constructor.
        super(properties.m_41503_(3).m_41497_(Rarity.UNCOMMON));
    }

    public ConduitpowerorbuncommonItem() {
        this(new Item.Properties().m_41503_(3).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        ItemStack itemstack = entity.m_21120_(hand);
        super.m_7203_(world, entity, hand);
        // m_20185_, m_20186_ and m_20189_ are read from the player at the moment of the call.
        CPuncommonRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
        return InteractionResultHolder.m_19090_(itemstack);
    }
}
