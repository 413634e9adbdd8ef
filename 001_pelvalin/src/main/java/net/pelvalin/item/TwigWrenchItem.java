/*
 * Wrench tool with 900 durability that mines every block at one flat speed and wears down as it is
 * used. Each mined block costs 1 point and each hit on a living target costs 2, so a fresh wrench
 * lasts 900 blocks or 450 hits. Its main-hand attack modifiers are attached through the properties
 * in the first constructor, and the no-argument constructor also ends there.
 */
package net.pelvalin.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TwigWrenchItem extends Item {

	/**
	 * Fixed ids for the damage and speed modifiers built in the constructor, one id for each
	 * modifier.
	 */
	private static final ResourceLocation ATTACK_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath("block_effect", "twigwrench_attack_damage");
	private static final ResourceLocation ATTACK_SPEED_ID = ResourceLocation.fromNamespaceAndPath("block_effect", "twigwrench_attack_speed");

	public TwigWrenchItem(Item.Properties properties) {
		// Damage modifier 0 leaves the base of 1; attack speed 4 minus 3 gives one attack per
		// second. Set here so the item built from the register's properties gets them too.
		super(properties.durability(900).attributes(ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(ATTACK_DAMAGE_ID, 0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(ATTACK_SPEED_ID, -3, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.build()));
	}
	public TwigWrenchItem() {
		this(new Item.Properties());
	}


	@Override
	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
		// The same value comes back for every block state, so no block breaks faster with the
		// wrench than at the neutral speed of 1.
		return 1;
	}

	@Override
	public boolean mineBlock(ItemStack itemstack,  Level world,  BlockState state,  BlockPos pos,  LivingEntity entity) {
		// Wear is charged to the entity that broke the block, through its main-hand slot.
		itemstack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
		return true;
	}

	@Override
	public void hurtEnemy(ItemStack itemstack,  LivingEntity entity,  LivingEntity sourceentity) {
		// sourceentity is the attacker, so the attacker's main-hand stack loses 2 points per hit,
		// twice the cost of a mined block.
		itemstack.hurtAndBreak(2, sourceentity, EquipmentSlot.MAINHAND);
	}

	public int getEnchantmentValue() {
		// Enchantability of 2; a low value here gives weaker enchantments at the table.
		return 2;
	}
}
