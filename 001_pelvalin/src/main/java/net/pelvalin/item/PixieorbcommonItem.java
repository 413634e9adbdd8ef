package net.pelvalin.item;

import net.pelvalin.procedures.PXorbcommonRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PixieorbcommonItem extends Item {
	public PixieorbcommonItem(Item.Properties properties) {
		// Durability 1 means one use breaks it; durability also caps the stack at one.
		super(properties.durability(1));
	}
	public PixieorbcommonItem() {
		this(new Item.Properties().durability(1));
	}

	@Override
	public InteractionResult use(Level world, final Player entity, final InteractionHand hand) {
		final ItemStack itemstack = entity.getItemInHand(hand);
		// The base result is ignored; use always succeeds with the stack the procedure got.
		super.use(world, entity, hand);
		PXorbcommonRightclickedProcedure.execute(world, (entity.getX()), (entity.getY()), (entity.getZ()), entity, itemstack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}
}
