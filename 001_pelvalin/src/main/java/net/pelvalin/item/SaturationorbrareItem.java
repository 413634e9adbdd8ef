/*
 * Item fixed at m_41503_ 5 and RARE rarity. Its m_7203_ override forwards the player and the stack
 * in the used hand to SatorbrareRightclickedProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.SatorbrareRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class SaturationorbrareItem extends Item {
	public SaturationorbrareItem(Item.Properties properties) {
		super(properties.m_41503_(5).m_41497_(Rarity.RARE));
	}

	public SaturationorbrareItem() {
		// Goes through the other constructor, so both routes end with m_41503_(5) and RARE applied
		// last.
		this(new Item.Properties().m_41503_(5).m_41497_(Rarity.RARE));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		super.m_7203_(world, entity, hand);
		SatorbrareRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		// The superclass result is dropped; only m_19090_ of the stack is returned.
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
