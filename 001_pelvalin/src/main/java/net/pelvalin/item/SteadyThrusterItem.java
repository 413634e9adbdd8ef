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
		super(properties);
	}

	public SteadyThrusterItem() {
		// Default has 80 durability, which also keeps it from stacking.
		this(new Item.Properties().durability(80));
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
		// A one-tick use ends almost at once. The effect is driven from use() rather than from the
		// use duration.
		return 1;
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		ItemStack stack = entity.getItemInHand(hand);
		super.use(world, entity, hand);
		// Starts using so the SPEAR animation shows. The procedure then runs on whichever side
		// called use().
		entity.startUsingItem(hand);
		SteadyThrusterRightclickedProcedure.execute(world, entity, stack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(stack);
	}
}
