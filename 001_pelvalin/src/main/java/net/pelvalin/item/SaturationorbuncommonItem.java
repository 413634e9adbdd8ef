/*
 * Item fixed at m_41503_ 3 and UNCOMMON rarity. Its m_7203_ override reads the stack in the given
 * hand and passes it, with the player, to SatuncommonRightclickedProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.SatuncommonRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class SaturationorbuncommonItem extends Item {
	public SaturationorbuncommonItem(Item.Properties properties) {
		super(properties.m_41503_(3).m_41497_(Rarity.UNCOMMON));
	}

	public SaturationorbuncommonItem() {
		// Delegates to the other constructor, so both routes apply m_41503_(3) and UNCOMMON last,
		// replacing any values the caller set for those settings.
		this(new Item.Properties().m_41503_(3).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		super.m_7203_(world, entity, hand);
		SatuncommonRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		// The caller gets m_19090_ of that stack, not the superclass result.
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
