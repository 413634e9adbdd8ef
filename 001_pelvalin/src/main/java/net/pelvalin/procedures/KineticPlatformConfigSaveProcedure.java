/*
 * Copies kinetic platform settings from the player's open menu into the platform block entity's
 * persistent data on the server, then reactivates the platform's mover logic. Menu values are read
 * from a state map keyed as componentType:dataKey. A default or the currently stored value is used
 * when a key is missing.
 */
package net.pelvalin.procedures;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.content.kinetic.KineticPlatformMoverLogic;
import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.util.NbtCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class KineticPlatformConfigSaveProcedure {
	private KineticPlatformConfigSaveProcedure() {
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || world.isClientSide())
			return;
		if (!(entity instanceof Player player) || !(player.containerMenu instanceof BlockEffectModMenus.MenuAccessor menu))
			return;

		BlockPos pos = BlockPos.containing(x, y, z);
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (!(blockEntity instanceof KineticPlatformBlockEntity platform) || !(world instanceof ServerLevel serverLevel))
			return;

		BlockState state = world.getBlockState(pos);
		CompoundTag data = platform.getPersistentData();
		// Speed is floored at 0.1: a menu value of 0.05 is saved as 0.1, and a missing or
		// non-numeric entry becomes 2.0.
		data.putDouble("platform_speed", Math.max(0.1D, asDouble(menu, 2, "Speed", 2.0D)));
		// Smooth return turns on only for an actual Boolean TRUE. When the key is absent, the
		// stored flag is kept.
		data.putBoolean("platform_smooth_return",
				menu.getMenuState().containsKey("1:SmoothReturn")
						? Boolean.TRUE.equals(menu.getMenuState().get("1:SmoothReturn"))
						: NbtCompat.getBoolean(data, "platform_smooth_return", false));
		platform.setChanged();
		KineticPlatformMoverLogic.activate(serverLevel, platform);
		// The same state is passed as old and new because the block state stays the same. Flag 3
		// notifies neighbours and sends the update to clients.
		if (world instanceof Level level)
			level.sendBlockUpdated(pos, state, state, 3);
	}

	private static double asDouble(BlockEffectModMenus.MenuAccessor menu, int componentType, String dataKey, double fallback) {
		// A missing key, or a null value, falls back. Integer values become doubles, so 3 reads as
		// 3.0.
		Object raw = menu.getMenuState().getOrDefault(componentType + ":" + dataKey, fallback);
		return raw instanceof Number number ? number.doubleValue() : fallback;
	}
}
