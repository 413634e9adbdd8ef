package net.pelvalin.item;

import net.pelvalin.procedures.BERorbepicRightclickedProcedure;
import net.pelvalin.procedures.BERorbepicItemInInventoryTickProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class BerserkerorbepicItem extends Item {
	public BerserkerorbepicItem(Item.Properties properties) {
		// Durability 10 and epic rarity are fixed here, replacing whatever the caller set.
		super(properties.durability(10).rarity(Rarity.EPIC));
	}
	public BerserkerorbepicItem() {
		this(new Item.Properties().durability(10).rarity(Rarity.EPIC));
	}

	/**
	 * A sneaking use toggles the orb on and off; a plain use applies the effect. No side check
	 * is made, so the procedure runs on both client and server.
	 */
	@Override
	public InteractionResult use(Level world, final Player entity, final InteractionHand hand) {
		final ItemStack itemstack = entity.getItemInHand(hand);
		// The base result is ignored; use always succeeds with the stack the procedure got.
		super.use(world, entity, hand);
		BERorbepicRightclickedProcedure.execute(world, (entity.getX()), (entity.getY()), (entity.getZ()), entity, itemstack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}

	/**
	 * Runs every server tick while the stack is in an entity's inventory; the procedure keeps the
	 * effect up while the orb is active.
	 */
	@Override
	public void inventoryTick(ItemStack itemstack, ServerLevel world, Entity entity, EquipmentSlot equipmentSlot) {
		super.inventoryTick(itemstack, world, entity, equipmentSlot);
		BERorbepicItemInInventoryTickProcedure.execute(world, (entity.getX()), (entity.getY()), (entity.getZ()), entity, itemstack);
	}
}
