/*
 * Rare Flying orb: a right-click runs the rare Flying procedure with the world, the player's
 * position, the player and the held stack.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.FLorbrareRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class FlyingorbrareItem extends Item {
	public FlyingorbrareItem(Item.Properties properties) {
		super(properties.durability(5).rarity(Rarity.RARE));
	}
	/**
	 * Both constructors settle on durability 5 and RARE; the one-argument form reapplies the same
	 * values.
	 */
	public FlyingorbrareItem() {
		this(new Item.Properties().durability(5).rarity(Rarity.RARE));
	}

	@Override
	public InteractionResult use(Level world, final Player entity, final InteractionHand hand) {
		final ItemStack itemstack = entity.getItemInHand(hand);
		// The base result is ignored; use always succeeds with the stack the procedure got.
		super.use(world, entity, hand);
		// Item.use runs on each side and nothing here filters it, so the procedure gets client and
		// server calls.
		FLorbrareRightclickedProcedure.execute(world, (entity.getX()), (entity.getY()), (entity.getZ()), entity, itemstack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}
}
