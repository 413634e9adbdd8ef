/*
 * Item with two hooks. The m_7203_ override passes the player's position, the world and the held
 * stack to LevorbepicRightclickedProcedure. The m_6883_ override passes the holding entity's
 * position and the stack to LevorbepicItemInInventoryTickProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.LevorbepicItemInInventoryTickProcedure;
import net.pelvalin.procedures.LevorbepicRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class LevOrbepicItem extends Item {
	public LevOrbepicItem(Item.Properties properties) {
		// m_41503_(10) and m_41497_(Rarity.EPIC) are applied to the caller's properties before
		// they reach the superclass.
		super(properties.m_41503_(10).m_41497_(Rarity.EPIC));
	}

	public LevOrbepicItem() {
		this(new Item.Properties().m_41503_(10).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The stack is fetched before this call, so the procedure and the return value share one
		// reference.
		super.m_7203_(world, entity, hand);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		LevorbepicRightclickedProcedure.execute(world, x, y, z, entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// Superclass handling runs first; the procedure then gets the entity's current coordinates
		// on every call.
		super.m_6883_(itemstack, world, entity, slot, selected);
		LevorbepicItemInInventoryTickProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				entity, itemstack);
	}
}
