/*
 * Epic-rarity orb with a max damage of 16, driven by two procedures. A right-click passes the
 * player's position, the player and the held stack to VPorbepicRightclickedProcedure and reports
 * success with that stack kept in the hand. Each inventory tick passes the holder's position, the
 * holder and the stack to VPorbepicItemInInventoryTickProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.VPorbepicItemInInventoryTickProcedure;
import net.pelvalin.procedures.VPorbepicRightclickedProcedure;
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

public class VampireorbepicItem extends Item {
	public VampireorbepicItem(Item.Properties properties) {
		super(properties.durability(16).rarity(Rarity.EPIC));
	}
	public VampireorbepicItem() {		
		this(new Item.Properties().durability(16).rarity(Rarity.EPIC));
	}


@Override
	public InteractionResult use(Level world,final Player entity,final InteractionHand hand) {
		// The stack is the one returned in the result, so changes the procedure makes to it stay
		// in the hand.
		final ItemStack itemstack = entity.getItemInHand(hand);
		super.use(world, entity, hand);
		VPorbepicRightclickedProcedure.execute(world, (entity.getX()), (entity.getY()), (entity.getZ()), entity, itemstack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}

	@Override
	public void inventoryTick(ItemStack itemstack,ServerLevel world,Entity entity,EquipmentSlot equipmentSlot) {
		// Base tick behavior runs first; the procedure then gets the holder's coordinates as of
		// this tick.
		super.inventoryTick(itemstack, world, entity, equipmentSlot);
		VPorbepicItemInInventoryTickProcedure.execute(world, (entity.getX()), (entity.getY()), (entity.getZ()), entity, itemstack);
	}
}
