/*
 * A held thruster. Right-clicking starts a one-tick use with the spear pose and passes the player
 * and stack to ArcaneThrusterRightclickedProcedure. While the item sits in the main hand,
 * ArcaneThrusterItemInHandTickProcedure runs each server tick; the two procedures share whatever
 * state they keep on the stack.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.ArcaneThrusterItemInHandTickProcedure;
import net.pelvalin.procedures.ArcaneThrusterRightclickedProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;

public class ArcaneThrusterItem extends Item {
	public ArcaneThrusterItem(Item.Properties properties) {
		// 240 durability, set here so the registered item wears as the thruster uses it.
		super(properties.durability(240));
	}

	public ArcaneThrusterItem() {
		this(new Item.Properties());
	}

	@Override
	public ItemUseAnimation getUseAnimation(ItemStack itemstack) {
		return ItemUseAnimation.SPEAR;
	}

	/**
	 * A low enchantability of 1, so enchanting tables give it weak enchantments.
	 */
	@Override
	public int getEnchantmentValue() {
		return 1;
	}

	/**
	 * One tick, so a use ends right after it starts instead of holding the player in the use
	 * state.
	 */
	@Override
	public int getUseDuration(ItemStack itemstack, LivingEntity entity) {
		return 1;
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		super.use(world, entity, hand);
		// Starting the use is what shows the spear animation; the procedure runs after it, on both
		// sides, since no side check is made.
		entity.startUsingItem(hand);
		ArcaneThrusterRightclickedProcedure.execute(world, entity, itemstack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}

	/**
	 * While held in the main hand, the tick procedure refills the thrusts and starts the cooldown.
	 */
	@Override
	public void inventoryTick(ItemStack itemstack, ServerLevel world, Entity entity, EquipmentSlot equipmentSlot) {
		super.inventoryTick(itemstack, world, entity, equipmentSlot);
		// Only the main hand counts; the item in the offhand or the inventory gets no tick
		// procedure.
		if (equipmentSlot == EquipmentSlot.MAINHAND)
			ArcaneThrusterItemInHandTickProcedure.execute(entity, itemstack);
	}
}
