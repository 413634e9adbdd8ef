/*
 * On right-click without sneaking, launches the user by the stored thruster charge, spends that
 * much durability and puts the item on a 100-tick cooldown; while sneaking it does nothing.
 */
package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class SteadyThrusterRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!entity.isShiftKeyDown()) {
			// Only the horizontal thrust follows the look direction; the upward push does not. A
			// charge of 10 while looking level adds 0.75 along the look and 0.8 upward.
			entity.setDeltaMovement(new Vec3(
					(entity.getDeltaMovement().x()) + entity.getLookAngle().x
							* BlockEffectModVariables.get(entity).thrustercharge * 0.075,
					(BlockEffectModVariables.get(entity).thrustercharge * 0.08 + (entity.getDeltaMovement().y())),
					(entity.getDeltaMovement().z()) + entity.getLookAngle().z
							* BlockEffectModVariables.get(entity).thrustercharge * 0.075));
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _entity)
				itemstack.hurtAndBreak((int) BlockEffectModVariables.get(entity).thrustercharge, _entity,
						EquipmentSlot.MAINHAND);
			if (entity instanceof Player _player)
				_player.getCooldowns().addCooldown(itemstack, 100);
		}
	}
}
