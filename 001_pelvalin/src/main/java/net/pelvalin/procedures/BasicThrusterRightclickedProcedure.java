/*
 * Pushes the holder along their view when they right-click without sneaking. The push and the item
 * wear are both scaled by the thrustercharge value read from BlockEffectModVariables, and the item
 * then goes on a 200-tick cooldown.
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

public class BasicThrusterRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!entity.isShiftKeyDown()) {
			// The horizontal push is the look vector's x and z times the charge times 0.06, while
			// the lift is the charge times 0.07 regardless of pitch. For example, a charge of 10
			// while looking along +x adds 0.6 to x and 0.7 to y on top of the current motion.
			entity.setDeltaMovement(new Vec3(entity.getDeltaMovement().x() + entity.getLookAngle().x * (BlockEffectModVariables.get(entity).thrustercharge) * 0.06, (BlockEffectModVariables.get(entity).thrustercharge) * 0.07 + entity.getDeltaMovement().y(),
					entity.getDeltaMovement().z() + entity.getLookAngle().z * (BlockEffectModVariables.get(entity).thrustercharge) * 0.06));
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _live)
				itemstack.hurtAndBreak((int) (BlockEffectModVariables.get(entity).thrustercharge), _live, EquipmentSlot.MAINHAND);
			if (entity instanceof Player _player)
				_player.getCooldowns().addCooldown(itemstack, 200);
		}
	}
}
