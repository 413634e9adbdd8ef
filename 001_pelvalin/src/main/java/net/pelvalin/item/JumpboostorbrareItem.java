/*
 * Item whose m_7203_ override reads the player's x, y and z and hands them, with the world, player
 * and stack from m_21120_, to JumpboostorbrareRightclickedProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.JumpboostorbrareRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class JumpboostorbrareItem extends Item {
	public JumpboostorbrareItem(Item.Properties properties) {
		// Every instance gets m_41503_(5) and m_41497_(Rarity.RARE) on top of the caller's
		// properties.
		super(properties.m_41503_(5).m_41497_(Rarity.RARE));
	}

	public JumpboostorbrareItem() {
		this(new Item.Properties().m_41503_(5).m_41497_(Rarity.RARE));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The superclass result is ignored; only the stack is wrapped and returned.
		super.m_7203_(world, entity, hand);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		JumpboostorbrareRightclickedProcedure.execute(world, x, y, z, entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
