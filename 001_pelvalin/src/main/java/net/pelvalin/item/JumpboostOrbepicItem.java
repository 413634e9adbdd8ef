/*
 * Item with two hooks, each passing the world, an entity's coordinates and the stack to a
 * procedure. The m_7203_ override takes the player's position and calls
 * JumpboostorbepicRightclickedProcedure. The m_6883_ override takes the holding entity's position
 * and calls JumpboostorbepicItemInInventoryTickProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.JumpboostorbepicItemInInventoryTickProcedure;
import net.pelvalin.procedures.JumpboostorbepicRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class JumpboostOrbepicItem extends Item {
	public JumpboostOrbepicItem(Item.Properties properties) {
		// m_41503_(10) and m_41497_(Rarity.EPIC) are chained onto whatever properties the caller
		// passes, so the no-argument constructor gets the same settings.
		super(properties.m_41503_(10).m_41497_(Rarity.EPIC));
	}

	public JumpboostOrbepicItem() {
		this(new Item.Properties().m_41503_(10).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The stack was read before this call, so the procedure and the returned holder both use
		// that same reference.
		super.m_7203_(world, entity, hand);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		JumpboostorbepicRightclickedProcedure.execute(world, x, y, z, entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// The entity here is a general Entity, not a Player, and its position is read fresh on
		// every call.
		super.m_6883_(itemstack, world, entity, slot, selected);
		JumpboostorbepicItemInInventoryTickProcedure.execute(world, entity.m_20185_(), entity.m_20186_(),
				entity.m_20189_(), entity, itemstack);
	}
}
