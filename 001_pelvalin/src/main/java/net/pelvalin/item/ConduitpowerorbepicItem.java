/*
 * Epic-rarity orb with an m_41503_ value of 10 that runs one procedure on right-click and another
 * on every m_6883_ call. Both procedures get the world, the entity's m_20185_, m_20186_ and
 * m_20189_ values, the entity and the stack, and both run after the superclass method.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.CPorbepicItemInInventoryTickProcedure;
import net.pelvalin.procedures.CPorbepicRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class ConduitpowerorbepicItem extends Item {
    public ConduitpowerorbepicItem(Item.Properties properties) {
        // The rarity and the value 10 are set on the passed Properties, so the no-arg
        // constructor's own settings are applied a second time here.
        super(properties.m_41503_(10).m_41497_(Rarity.EPIC));
    }

    public ConduitpowerorbepicItem() {
        this(new Item.Properties().m_41503_(10).m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        ItemStack itemstack = entity.m_21120_(hand);
        // Super's return value is ignored, so the procedure always runs and the result is always
        // built from the stack read above.
        super.m_7203_(world, entity, hand);
        CPorbepicRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
        return InteractionResultHolder.m_19090_(itemstack);
    }

    @Override
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        super.m_6883_(itemstack, world, entity, slot, selected);
        // There is no Player or slot check, so this runs for any entity passed in.
        CPorbepicItemInInventoryTickProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
    }
}
