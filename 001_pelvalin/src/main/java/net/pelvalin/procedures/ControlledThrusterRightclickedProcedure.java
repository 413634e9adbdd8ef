/*
 * Handles a right-click with the thruster. Unless the entity is sneaking, it pushes the entity
 * along its look direction with a strength set by thrustercharge. On the server it damages the
 * item by that charge. It then spends one of the dbljumbthruster uses. Reaching 0 adds a 200-tick
 * cooldown, and the in-hand tick procedure later refills the uses to 2.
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

public class ControlledThrusterRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!entity.isShiftKeyDown()) {
			// Horizontal push follows the look vector while vertical push ignores pitch; example:
			// charge 10 looking along +x adds 0.75 to x and 0.8 to y.
			entity.setDeltaMovement(new Vec3(entity.getDeltaMovement().x() + entity.getLookAngle().x * BlockEffectModVariables.get(entity).thrustercharge * (0.075), BlockEffectModVariables.get(entity).thrustercharge * (0.08) + entity.getDeltaMovement().y(),
					entity.getDeltaMovement().z() + entity.getLookAngle().z * BlockEffectModVariables.get(entity).thrustercharge * (0.075)));
			if (world instanceof ServerLevel _level)
				if (entity instanceof LivingEntity _living)
					itemstack.hurtAndBreak((int) BlockEffectModVariables.get(entity).thrustercharge, _living, EquipmentSlot.MAINHAND);
			{
				BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
				// Starting from 2, two uses give 1 and then 0, and the second use triggers the
				// cooldown below.
				_vars.dbljumbthruster = BlockEffectModVariables.get(entity).dbljumbthruster + -1;
				_vars.markSyncDirty();
			}
			if (BlockEffectModVariables.get(entity).dbljumbthruster == 0) {
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack, (int) 200);
			}
		}
	}
}
