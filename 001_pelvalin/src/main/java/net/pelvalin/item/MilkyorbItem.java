/*
 * Item whose m_7203_ override passes the world, the player and the stack from m_21120_ to
 * MilkyorbRightclickedProcedure, without reading any coordinates.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.MilkyorbRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MilkyorbItem extends Item {
	public MilkyorbItem(Item.Properties properties) {
		super(properties);
	}

	public MilkyorbItem() {
		// Default properties, with no m_41503_ or rarity set here.
		this(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The superclass result is discarded; the holder returned always wraps the stack fetched
		// above.
		super.m_7203_(world, entity, hand);
		MilkyorbRightclickedProcedure.execute(world, entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
