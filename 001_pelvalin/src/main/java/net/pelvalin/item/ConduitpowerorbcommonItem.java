/*
 * Orb item whose right-click hook hands the world, the player's position values, the player and
 * the held stack to CPorbcommonRightclickedProcedure. m_7203_ reads the stack from the hand first,
 * runs super only for its side effects, calls the procedure, and then wraps that same stack in the
 * returned holder.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.CPorbcommonRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ConduitpowerorbcommonItem extends Item {
    public ConduitpowerorbcommonItem(Item.Properties properties) {
        // m_41503_(1) is applied to whatever Properties arrive, so both constructors end up with
        // it.
        super(properties.m_41503_(1));
    }

    public ConduitpowerorbcommonItem() {
        this(new Item.Properties().m_41503_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        ItemStack itemstack = entity.m_21120_(hand);
        super.m_7203_(world, entity, hand);
        CPorbcommonRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
        return InteractionResultHolder.m_19090_(itemstack);
    }
}
