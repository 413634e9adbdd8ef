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

/**
 * A wrench one tier above the last; which config menus and parkour timings it unlocks is decided
 * by the callers that compare the held item (EffectPadConfigOpener, ParkourWrenchInteract).
 */
public class MagicalWrenchItem extends Item {
	private static final ResourceLocation ATTACK_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath("block_effect", "magicalwrench_attack_damage");
	private static final ResourceLocation ATTACK_SPEED_ID = ResourceLocation.fromNamespaceAndPath("block_effect", "magicalwrench_attack_speed");

	public MagicalWrenchItem(Item.Properties properties) {
		// Durability and attributes are set here, so the registered item (built from the
		// register's properties) wears and hits like the tier intends.
		super(properties.durability(3600).attributes(ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(ATTACK_DAMAGE_ID, 4, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(ATTACK_SPEED_ID, -3, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.build()));
	}

	public MagicalWrenchItem() {
		this(new Item.Properties());
	}

	@Override
	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
		return 1;
	}

	@Override
	public boolean mineBlock(ItemStack itemstack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
		itemstack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
		return true;
	}

	@Override
	public void hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		itemstack.hurtAndBreak(2, sourceentity, EquipmentSlot.MAINHAND);
	}

	@Override
	public int getEnchantmentValue() {
		return 2;
	}
}
