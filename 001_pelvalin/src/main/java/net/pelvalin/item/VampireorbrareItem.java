/*
 * Rare-rarity orb with a max damage of 8. Right-clicking passes the player's position, the player
 * and the held stack to VPorbrareRightclickedProcedure, then reports success with that stack kept
 * in the hand.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.VPorbrareRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class VampireorbrareItem extends Item {
	public VampireorbrareItem(Item.Properties properties) {
		super(properties.durability(8).rarity(Rarity.RARE));
	}
	public VampireorbrareItem() {		
		this(new Item.Properties().durability(8).rarity(Rarity.RARE));
	}


@Override
	public InteractionResult use(Level world,final Player entity,final InteractionHand hand) {
		// The stack is fetched once, so the procedure and the result share one object and any
		// change the procedure makes stays in the hand.
		final ItemStack itemstack = entity.getItemInHand(hand);
		super.use(world, entity, hand);
		VPorbrareRightclickedProcedure.execute(world, (entity.getX()), (entity.getY()), (entity.getZ()), entity, itemstack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}
}
