/*
 * Declares a rare orb with five durability; a right-click passes the world, player position,
 * player and held stack to SDorbrareRightclickedProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.SDorbrareRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class ShadoworbrareItem extends Item {
	public ShadoworbrareItem(Item.Properties properties) {
		// Durability 5 keeps the orb unstackable; RARE changes the name colour.
		super(properties.durability(5).rarity(Rarity.RARE));
	}
	public ShadoworbrareItem() {
		this(new Item.Properties().durability(5).rarity(Rarity.RARE));
	}

	@Override
	public InteractionResult use(Level world, final Player entity, final InteractionHand hand) {
		// Read before the call so the procedure works on the stack that is later returned.
		final ItemStack itemstack = entity.getItemInHand(hand);
		// The base result is ignored; use always succeeds with the stack the procedure got.
		super.use(world, entity, hand);
		SDorbrareRightclickedProcedure.execute(world, (entity.getX()), (entity.getY()), (entity.getZ()), entity, itemstack);
		// Returning this stack keeps the procedure's changes to it in the player's hand.
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}
}
