/*
 * Item whose m_7203_ override reads the player's x, y and z through m_20185_, m_20186_ and
 * m_20189_. It passes those coordinates, the world, the player and the stack from m_21120_ to
 * OrbcommonRightclickeJumpboostProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.OrbcommonRightclickeJumpboostProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class JumpboostOrbcommonItem extends Item {
	/**
	 * m_41503_(1) is applied to the caller's properties before they reach the superclass, so both
	 * constructors end up with that setting.
	 */
	public JumpboostOrbcommonItem(Item.Properties properties) {
		super(properties.m_41503_(1));
	}

	public JumpboostOrbcommonItem() {
		this(new Item.Properties().m_41503_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The superclass result is discarded; the holder returned below always wraps the stack
		// fetched above.
		super.m_7203_(world, entity, hand);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		OrbcommonRightclickeJumpboostProcedure.execute(world, x, y, z, entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
