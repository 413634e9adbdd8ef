/*
 * Builds a teleport target from three offsets read from the player's open menu. On the server, it
 * writes the block position plus each offset into the block entity's persistent data as "tpx",
 * "tpy" and "tpz", then asks the level to resend the block. The readable coordinate label is
 * returned on both sides, so a client-side call yields the label without storing anything.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChangevaluetpProcedure {
	public static String execute(double x, double y, double z, Entity entity) {
		if (entity == null)
			return "";
		// Each offset falls back to 0 when the entity is not a player or its open menu does not
		// implement MenuAccessor, so the stored target is then the block position itself.
		double dx = menuNumber(entity, "dx", 0);
		double dy = menuNumber(entity, "dy", 0);
		double dz = menuNumber(entity, "dz", 0);
		if (!entity.level().isClientSide()) {
			BlockPos _bp = BlockPos.containing(x, y, z);
			BlockEntity _blockEntity = entity.level().getBlockEntity(_bp);
			BlockState _bs = entity.level().getBlockState(_bp);
			if (_blockEntity != null)
				_blockEntity.getPersistentData().putDouble("tpx", (x + dx));
			if (_blockEntity != null)
				_blockEntity.getPersistentData().putDouble("tpy", (y + dy));
			if (_blockEntity != null)
				_blockEntity.getPersistentData().putDouble("tpz", (z + dz));
			// Flag 3 on sendBlockUpdated pushes the changed block to clients as well as updating
			// neighbours.
			if ((Object) entity.level() instanceof Level _level)
				_level.sendBlockUpdated(_bp, _bs, _bs, 3);
		}
		// Example: x = 10 with dx = 2.5 gives "~x :12.5" in the label.
		return "~x :" + (x + dx) + ", ~y :" + (y + dy) + ", ~z :" + (z + dz);
	}

	/**
	 * Asks the open menu for the value under key at index 2 and returns fallback when there is no
	 * such menu.
	 */
	private static double menuNumber(Entity entity, String key, double fallback) {
		if (entity instanceof Player player && player.containerMenu instanceof BlockEffectModMenus.MenuAccessor menu)
			return menu.getMenuState(2, key, fallback);
		return fallback;
	}
}
