/*
 * Right-clicking hands the player to CheckpointteleporterRightclickedProcedure and always reports
 * success with the stack that was in hand.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.CheckpointteleporterRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CheckpointteleporterItem extends Item {
	public CheckpointteleporterItem(Item.Properties properties) {
		super(properties);
	}

	public CheckpointteleporterItem() {
		this(new Item.Properties().stacksTo(1));
	}

	@Override
	public InteractionResult use(Level world, final Player entity, final InteractionHand hand) {
		// Read before the procedure runs, so the result names this stack object whatever the
		// procedure does.
		final ItemStack itemstack = entity.getItemInHand(hand);
		// Its result is discarded, and no side check is made, so the procedure runs on client and
		// server alike.
		super.use(world, entity, hand);
		// Teleports the user to the last checkpoint stored in his player variables.
		CheckpointteleporterRightclickedProcedure.execute(entity);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}
}
