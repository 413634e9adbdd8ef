/*
 * A durable, non-stacking thruster item. Its right click starts a spear-style use and passes the
 * world, the player and the held stack to SteadyThrusterRightclickedProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.SteadyThrusterRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;

public class SteadyThrusterItem extends Item {
	public SteadyThrusterItem(Item.Properties properties) {
		// 80 durability, also when built from the register's properties; it also keeps it from
		// stacking.
		super(properties.durability(80));
	}

	public SteadyThrusterItem() {
		this(new Item.Properties());
	}

	@Override
	public ItemUseAnimation getUseAnimation(ItemStack itemstack) {
		return ItemUseAnimation.SPEAR;
	}

	public int getEnchantmentValue() {
		return 1;
	}

	@Override
	public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
		// A one-tick use duration means the use that startUsingItem begins ends almost at once.
		return 1;
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		ItemStack stack = entity.getItemInHand(hand);
		// Nothing here checks the side, so the procedure runs on whichever side calls use. The
		// same stack is returned as the held item.
		super.use(world, entity, hand);
		entity.startUsingItem(hand);
		SteadyThrusterRightclickedProcedure.execute(world, entity, stack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(stack);
	}
}
