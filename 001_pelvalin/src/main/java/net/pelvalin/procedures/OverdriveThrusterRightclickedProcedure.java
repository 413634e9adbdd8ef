/*
 * Right-click handler that does nothing while the holder sneaks. Otherwise it pushes the entity
 * along its horizontal look direction and upward, both scaled by thrustercharge, and costs
 * durability equal to the truncated charge. It then spends one dbljumbthruster use, and a player
 * gets a 150-tick cooldown when the uses reach 0.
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

public class OverdriveThrusterRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!entity.isShiftKeyDown()) {
			// Example: with charge 10, looking straight along +x, this adds 1.05 to x velocity and
			// 1.0 to y. Only the look vector's x and z parts are used, so looking up or down
			// shrinks the horizontal push.
			entity.setDeltaMovement(new Vec3((entity.getDeltaMovement().x() + (entity.getLookAngle().x) * BlockEffectModVariables.get(entity).thrustercharge * 0.105),
					(BlockEffectModVariables.get(entity).thrustercharge * 0.1 + entity.getDeltaMovement().y()), (entity.getDeltaMovement().z() + (entity.getLookAngle().z) * BlockEffectModVariables.get(entity).thrustercharge * 0.105)));
			// Durability is taken only on a server-side level. The cast truncates the charge, so a
			// charge of 2.7 costs 2.
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _livingEntity)
				itemstack.hurtAndBreak((int) BlockEffectModVariables.get(entity).thrustercharge, _livingEntity, EquipmentSlot.MAINHAND);
			{
				BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
				// The decrement has no lower bound; a value already at 0 or below becomes
				// negative.
				_vars.dbljumbthruster = BlockEffectModVariables.get(entity).dbljumbthruster + -1;
				_vars.markSyncDirty();
			}
			// The cooldown applies only on the use that brings the count to exactly 0. The in-hand
			// tick procedure later sets 0 back to 3.
			if (0 == BlockEffectModVariables.get(entity).dbljumbthruster) {
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack, 150);
			}
		}
	}
}
