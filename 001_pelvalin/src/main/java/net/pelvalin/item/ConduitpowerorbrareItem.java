/*
 * Rare orb with an m_41503_ value of 5. The common, uncommon, rare and epic orbs differ in that
 * value (1, 3, 5, 10), in rarity and in the procedure they call. Right-click passes the world, the
 * position values, the player and the stack to CPorbrareRightclickedProcedure and returns the
 * stack read before super ran.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.CPorbrareRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class ConduitpowerorbrareItem extends Item {
    public ConduitpowerorbrareItem(Item.Properties properties) {
        super(properties.m_41503_(5).m_41497_(Rarity.RARE));
    }

    public ConduitpowerorbrareItem() {
        this(new Item.Properties().m_41503_(5).m_41497_(Rarity.RARE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        ItemStack itemstack = entity.m_21120_(hand);
        // The superclass result is discarded.
        super.m_7203_(world, entity, hand);
        CPorbrareRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
        return InteractionResultHolder.m_19090_(itemstack);
    }
}
