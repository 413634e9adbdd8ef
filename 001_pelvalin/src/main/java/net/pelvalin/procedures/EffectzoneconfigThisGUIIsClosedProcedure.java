package net.pelvalin.procedures;

import net.pelvalin.menu.MenuAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Copies the effect zone settings from the closing EffectzoneconfigMenu into the block entity's
 * persistent data, where EffectzoneOnTickUpdateProcedure reads them. Runs on the server only.
 */
public final class EffectzoneconfigThisGUIIsClosedProcedure {
	private EffectzoneconfigThisGUIIsClosedProcedure() {
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || world.isClientSide())
			return;
		// EffectzoneconfigScreen sends every box as a String under "0:<name>".
		if (!(entity instanceof Player player) || !(player.containerMenu instanceof MenuAccessor menu))
			return;

		BlockPos pos = BlockPos.containing(x, y, z);
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity == null)
			return;

		BlockState state = world.getBlockState(pos);
		CompoundTag data = blockEntity.getPersistentData();
		// The effect id is stored as typed; the tick procedure ignores ids it cannot resolve.
		Object effectId = menu.getMenuState().get("0:effect_id");
		if (effectId != null)
			data.putString("effect_id", effectId.toString().trim());
		// A blank or non-numeric box keeps the stored value, which the menu seeded the box with.
		putNumber(menu, data, "sizex");
		putNumber(menu, data, "sizey");
		putNumber(menu, data, "sizez");
		putNumber(menu, data, "time");
		putNumber(menu, data, "level");
		blockEntity.setChanged();
		if (world instanceof Level level)
			level.sendBlockUpdated(pos, state, state, 3);
	}

	private static void putNumber(MenuAccessor menu, CompoundTag data, String name) {
		Object raw = menu.getMenuState().get("0:" + name);
		if (raw instanceof Number number) {
			data.putDouble(name, number.doubleValue());
			return;
		}
		if (raw == null)
			return;
		try {
			data.putDouble(name, Double.parseDouble(raw.toString().trim()));
		} catch (NumberFormatException e) {
			// Left as it was.
		}
	}
}
