/*
 * Thruster right-click that pushes a non-sneaking player along their look direction and upward,
 * scaled by thrustercharge × 0.09. It spends durability equal to the charge on the server and
 * lowers the dbljumbthruster counter by one. Sneaking does nothing.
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

public class ArcaneThrusterRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!entity.isShiftKeyDown()) {
			// A charge of 10 adds 0.9 to vertical speed and 0.9 × the look vector's x and z
			// horizontally; the upward push ignores pitch.
			entity.setDeltaMovement(
					new Vec3((entity.getDeltaMovement().x() + entity.getLookAngle().x * BlockEffectModVariables.get(entity).thrustercharge * 0.09),
							(BlockEffectModVariables.get(entity).thrustercharge * 0.09 + entity.getDeltaMovement().y()),
							(entity.getDeltaMovement().z() + entity.getLookAngle().z * BlockEffectModVariables.get(entity).thrustercharge * 0.09)));
			if (world instanceof ServerLevel serverLevel && entity instanceof LivingEntity living) {
				// The charge is cut down to an int for damage, so 2.7 costs 2 points.
				itemstack.hurtAndBreak((int) BlockEffectModVariables.get(entity).thrustercharge, living, EquipmentSlot.MAINHAND);
			}
			{
				BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
				// When the decrement lands exactly on 0, the item goes on a 100-tick cooldown, and
				// the hand-tick handler later turns 0 into 2.
				_vars.dbljumbthruster = BlockEffectModVariables.get(entity).dbljumbthruster + -1;
				_vars.markSyncDirty();
			}
			if (BlockEffectModVariables.get(entity).dbljumbthruster == 0) {
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack, 100);
			}
		}
	}
}
