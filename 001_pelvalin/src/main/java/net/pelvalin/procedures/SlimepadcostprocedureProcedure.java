package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SlimepadcostprocedureProcedure {
	/**
	 * Sliders the pad menus may hold, each saved under the same name on the block entity:
	 * "propv" is the push along the look direction and "propy" the upward push (shown by
	 * AnchorOnBlockRightclickedProcedure as → and ↑), "callback" the modular slime block's
	 * elasticity.
	 */
	private static final String[] KEYS = {"propv", "propy", "callback"};

	/**
	 * Shared save of the slime pad, slime block and anchor menus (Slimecost and Anchorcost forward
	 * here). Copies each slider the open menu has into the block entity at x, y, z; a value the
	 * menu does not have is left as stored.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (!world.isClientSide()) {
			BlockPos blockPos = BlockPos.containing(x, y, z);
			BlockEntity blockEntity = world.getBlockEntity(blockPos);
			BlockState blockState = world.getBlockState(blockPos);
			if (blockEntity != null && entity instanceof Player player && player.containerMenu instanceof BlockEffectModMenus.MenuAccessor menu) {
				for (String key : KEYS) {
					// Sliders are type 2 and send their value as a Double.
					if (menu.getMenuState().get("2:" + key) instanceof Number value)
						blockEntity.getPersistentData().putDouble(key, value.doubleValue());
				}
			}
			if (world instanceof Level _level)
				_level.sendBlockUpdated(blockPos, blockState, blockState, 3);
		}
	}
}
