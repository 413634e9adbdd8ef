/*
 * Item whose m_7203_ override passes the world, the player's coordinates, the player and the stack
 * from m_21120_ to REGorbcommonRightclickedProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.REGorbcommonRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RegenerationorbcommonItem extends Item {
	public RegenerationorbcommonItem(Item.Properties properties) {
		// m_41503_(1) is applied to the caller's properties before they reach the superclass, with
		// no rarity set.
		super(properties.m_41503_(1));
	}

	public RegenerationorbcommonItem() {
		this(new Item.Properties().m_41503_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// Ignored result; the procedure runs on every call, with no side or stack check here.
		super.m_7203_(world, entity, hand);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		REGorbcommonRightclickedProcedure.execute(world, x, y, z, entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
