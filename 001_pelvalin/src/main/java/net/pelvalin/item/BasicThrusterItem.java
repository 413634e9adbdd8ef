/*
 * A 40-durability thruster item whose right-click starts the spear use animation and runs
 * BasicThrusterRightclickedProcedure with the held stack.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.BasicThrusterRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;

public class BasicThrusterItem extends Item {
	/**
	 * Gives the item 40 points of durability, also when built from the register's properties.
	 */
	public BasicThrusterItem(Item.Properties properties) {
		super(properties.durability(40));
	}

	public BasicThrusterItem() {
		this(new Item.Properties());
	}

	@Override
	public ItemUseAnimation getUseAnimation(ItemStack itemstack) {
		return ItemUseAnimation.SPEAR;
	}

	@Override
	public int getEnchantmentValue() {
		return 1;
	}

	/**
	 * A one-tick use duration ends each use after a single tick.
	 */
	@Override
	public int getUseDuration(ItemStack itemstack, LivingEntity entity) {
		return 1;
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// The base result is discarded and only its side effects count; nothing here checks
		// level.isClientSide(), so the procedure runs on both client and server.
		super.use(world, entity, hand);
		entity.startUsingItem(hand);
		BasicThrusterRightclickedProcedure.execute(world, entity, itemstack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}
}
