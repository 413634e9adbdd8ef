package net.pelvalin.procedures;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.content.zones.ZoneKind;
import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.util.NbtCompat;
import net.pelvalin.world.inventory.ZoneConfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Copies the zone settings from the closing ZoneConfigMenu into the block entity's persistent
 * data, where ZoneTickLogic and ZoneHelper read them. Runs on the server only.
 */
public final class ZoneConfigSaveProcedure {
	private ZoneConfigSaveProcedure() {
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ZoneKind kind) {
		if (entity == null || world.isClientSide())
			return;
		// The screen sends its text boxes as Strings under "0:<name>".
		if (!(entity instanceof Player player) || !(player.containerMenu instanceof BlockEffectModMenus.MenuAccessor menu))
			return;

		BlockPos pos = BlockPos.containing(x, y, z);
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity == null)
			return;

		BlockState state = world.getBlockState(pos);
		CompoundTag data = blockEntity.getPersistentData();
		// A blank or non-numeric size keeps the stored value, which the menu seeded the box with.
		data.putDouble("sizex", asDouble(menu, "sizex", NbtCompat.getDouble(data, "sizex", 5)));
		data.putDouble("sizey", asDouble(menu, "sizey", NbtCompat.getDouble(data, "sizey", 5)));
		data.putDouble("sizez", asDouble(menu, "sizez", NbtCompat.getDouble(data, "sizez", 5)));
		switch (kind) {
			case COMMAND -> data.putString("command", asString(menu, "command", NbtCompat.getString(data, "command", "")));
			case DAMAGE -> data.putDouble("dps", asDouble(menu, "dps", NbtCompat.getDouble(data, "dps", 2)));
			case TITLE -> {
				data.putString("title", asString(menu, "title", NbtCompat.getString(data, "title", "")));
				data.putString("subtitle", asString(menu, "subtitle", NbtCompat.getString(data, "subtitle", "")));
			}
			case SPECIFIC_CLEAR -> {
				// Comma-separated item ids, the form ZoneHelper splits. Called before the menu
				// hands the items back to the player.
				if (menu instanceof ZoneConfigMenu zoneMenu) {
					List<String> ids = new ArrayList<>();
					for (ItemStack stack : zoneMenu.getClearItemStacks())
						ids.add(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
					data.putString("items", String.join(",", ids));
				}
			}
		}
		blockEntity.setChanged();
		if (world instanceof Level level)
			level.sendBlockUpdated(pos, state, state, 3);
	}

	private static String asString(BlockEffectModMenus.MenuAccessor menu, String name, String fallback) {
		Object raw = menu.getMenuState().get("0:" + name);
		return raw != null ? raw.toString() : fallback;
	}

	private static double asDouble(BlockEffectModMenus.MenuAccessor menu, String name, double fallback) {
		Object raw = menu.getMenuState().get("0:" + name);
		if (raw instanceof Number number)
			return number.doubleValue();
		try {
			return raw != null ? Double.parseDouble(raw.toString().trim()) : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
