/*
 * Item fixed at m_41503_ 10 and EPIC rarity. m_7203_ passes the player and the stack in the used
 * hand to SatorbepicRightclickedProcedure. m_6883_ passes the holding entity and the stack to
 * SatorbepicItemInInventoryTickProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.SatorbepicItemInInventoryTickProcedure;
import net.pelvalin.procedures.SatorbepicRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class SaturationorbepicItem extends Item {
	public SaturationorbepicItem(Item.Properties properties) {
		// Both constructors finish here, so 10 and EPIC override whatever the caller's Properties
		// carried for these settings.
		super(properties.m_41503_(10).m_41497_(Rarity.EPIC));
	}

	public SaturationorbepicItem() {
		this(new Item.Properties().m_41503_(10).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// Return value unused; the caller receives m_19090_ of the stack read above.
		super.m_7203_(world, entity, hand);
		SatorbepicRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Called after the superclass hook for any Entity, not only players; slot and selected are
		// not forwarded.
		SatorbepicItemInInventoryTickProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
	}
}
