/*
 * Makes an uncommon orb item with three points of durability whose right-click hands the world,
 * the player's position, the player and the held stack to MDorbuncommonRightclickedProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.MDorbuncommonRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class MadnessorbuncommonItem extends Item {
	public MadnessorbuncommonItem(Item.Properties properties) {
		// Durability 3 also caps the stack at one, and UNCOMMON tints the item name.
		super(properties.durability(3).rarity(Rarity.UNCOMMON));
	}
	public MadnessorbuncommonItem() {
		this(new Item.Properties().durability(3).rarity(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResult use(Level world, final Player entity, final InteractionHand hand) {
		// Taken first so the procedure and the returned result share one stack object.
		final ItemStack itemstack = entity.getItemInHand(hand);
		// The base result is ignored; use always succeeds with the stack the procedure got.
		super.use(world, entity, hand);
		MDorbuncommonRightclickedProcedure.execute(world, (entity.getX()), (entity.getY()), (entity.getZ()), entity, itemstack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}
}
