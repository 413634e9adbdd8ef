package net.pelvalin.item;

import net.pelvalin.procedures.JetpackRightClickedProcedure;
import net.pelvalin.procedures.JetpackTickProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.Level;

/**
 * Tier 2 jetpack, worn in the chest slot. Its tier number is BlockEffectJetpacks.tier.
 */
public class IronJetpackItem extends Item {
	public IronJetpackItem(Item.Properties properties) {
		super(properties.humanoidArmor(JetpackMaterials218.create(2), ArmorType.CHESTPLATE));
	}

	public IronJetpackItem() {
		this(new Item.Properties());
	}

	/**
	 * Right-click in hand changes the selected power line; it does not put the jetpack on.
	 */
	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		JetpackRightClickedProcedure.execute(world, entity, itemstack);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}

	/**
	 * Fuel is set up and recharged only while the jetpack is worn.
	 */
	@Override
	public void inventoryTick(ItemStack itemstack, ServerLevel world, Entity entity, EquipmentSlot equipmentSlot) {
		super.inventoryTick(itemstack, world, entity, equipmentSlot);
		if (equipmentSlot == EquipmentSlot.CHEST)
			JetpackTickProcedure.execute(world, entity, itemstack, BlockEffectJetpacks.tier(itemstack));
	}
}
