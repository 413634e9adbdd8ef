/*
 * Orb item with a max damage of 3 and uncommon rarity. Right-clicking hands the player's position,
 * the player and the held stack to SURuncommonRightclickedProcedure, then reports success with
 * that same stack kept in the hand.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.SURuncommonRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class SurgeorbuncommonItem extends Item {
	public SurgeorbuncommonItem(Item.Properties properties) {
		super(properties.durability(3).rarity(Rarity.UNCOMMON));
	}
	public SurgeorbuncommonItem() {		
		this(new Item.Properties().durability(3).rarity(Rarity.UNCOMMON));
	}


@Override
	public InteractionResult use(Level world,final Player entity,final InteractionHand hand) {
		// The stack is read first so the procedure and the returned result refer to one stack
		// object, and any change the procedure makes stays in the hand.
		final ItemStack itemstack = entity.getItemInHand(hand);
		super.use(world, entity, hand);
		SURuncommonRightclickedProcedure.execute(world, (entity.getX()), (entity.getY()), (entity.getZ()), entity, itemstack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}
}
