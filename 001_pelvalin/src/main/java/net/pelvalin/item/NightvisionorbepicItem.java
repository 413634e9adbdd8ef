/*
 * Item with two hooks, each forwarding the world, coordinates, entity and stack to a procedure.
 * The m_7203_ override uses the player's position and calls NVorbepicRightclickedProcedure. The
 * m_6883_ override uses the holding entity's position and calls
 * NVorbepicItemInInventoryTickProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.NVorbepicItemInInventoryTickProcedure;
import net.pelvalin.procedures.NVorbepicRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class NightvisionorbepicItem extends Item {
	public NightvisionorbepicItem(Item.Properties properties) {
		// m_41503_(10) and m_41497_(Rarity.EPIC) are added to the caller's properties, so both
		// constructors share them.
		super(properties.m_41503_(10).m_41497_(Rarity.EPIC));
	}

	public NightvisionorbepicItem() {
		this(new Item.Properties().m_41503_(10).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The stack was read before this call; the procedure and the returned holder use that same
		// reference.
		super.m_7203_(world, entity, hand);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		NVorbepicRightclickedProcedure.execute(world, x, y, z, entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// Superclass handling runs first; the entity's position is read fresh on each call.
		super.m_6883_(itemstack, world, entity, slot, selected);
		NVorbepicItemInInventoryTickProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				entity, itemstack);
	}
}
