/*
 * Item with m_41503_ set to 1 and no rarity call, so rarity stays as the given Properties has it.
 * m_7203_ forwards the player and held stack to SFOrbcommonRightclickedProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.SFOrbcommonRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SFOrbcommonItem extends Item {
	public SFOrbcommonItem(Item.Properties properties) {
		super(properties.m_41503_(1));
	}

	public SFOrbcommonItem() {
		this(new Item.Properties().m_41503_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		super.m_7203_(world, entity, hand);
		SFOrbcommonRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		// Returns m_19090_ of the stack read at the start, whatever the superclass call returned.
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
