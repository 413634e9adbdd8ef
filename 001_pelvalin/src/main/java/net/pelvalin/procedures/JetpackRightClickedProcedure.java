/*
 * Adjusts jetpack thrust settings stored in the stack's custom data. cycleLine rotates a
 * customMode key through upward, forward and info. execute then applies a right-click to that
 * mode: sneaking lowers the selected power by 0.01, otherwise it rises by 0.01, and each value is
 * clamped to its own range. In info mode the stored fuel, powers and hover flag are printed to
 * chat instead. execute refuses any stack whose data lacks an initialized key.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.NbtCompat;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * Handles jetpack customization via right-click.
 * Sneak + Right Click: Decrease selected power line
 * Right Click: Increase selected power line
 */
public class JetpackRightClickedProcedure {
	public static void execute(Level world, LivingEntity entity, ItemStack itemstack) {
		if (entity == null) return;
		
		if (entity instanceof Player player) {
			// Server side only
			if (world.isClientSide()) {
				// Returning on the client leaves the custom-data edits and the messages to the
				// server's copy of the stack.
				return;
			}
			
			// Check custom mode
			CompoundTag nbt = ((CustomData) (itemstack.getOrDefault(
				DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
			
			if (!nbt.contains("initialized")) {
				player.displayClientMessage(Component.literal("§cJetpack not initialized. Equip it first!"), true);
				return;
			}
			
			String mode = NbtCompat.getString(nbt, "customMode", "");
			// A stack that has never been cycled has no customMode, so right-clicks act on upward
			// power until cycleLine is used.
			if (mode.isEmpty()) mode = "upward";
			
			if (player.isShiftKeyDown()) {
				// Decrease power
				decreasePower(itemstack, mode, player);
			} else {
				// Increase power
				increasePower(itemstack, mode, player);
			}
		}
	}
	
	/**
	 * Cycles through custom modes.
	 * Toggles: Upward Power → Forward Power → Info → repeat
	 */
	public static void cycleLine(LivingEntity entity, ItemStack itemstack) {
		if (entity instanceof Player player) {
			CompoundTag nbt = ((CustomData) (itemstack.getOrDefault(
				DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
			
			String mode = NbtCompat.getString(nbt, "customMode", "");
			// A missing or unknown mode maps to forward, which matches the upward default in
			// execute: the first cycle on a fresh stack moves from upward to forward.
			String newMode = switch (mode) {
				case "upward" -> "forward";
				case "forward" -> "info";
				case "info" -> "upward";
				default -> "forward"; // Start with forward
			};
			
			// Update NBT
			CompoundTag tag = ((CustomData) (itemstack.getOrDefault(
				DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
			// Only customMode is rewritten here; every other key survives because the whole copied
			// tag is written back.
			tag.putString("customMode", newMode);
			itemstack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
			
			// Display feedback
			String modeDisplay = switch (newMode) {
				case "upward" -> "§bUpward Power";
				case "forward" -> "§aForward Power";
				case "info" -> "§eInfo Display";
				default -> "Unknown";
			};
			// The true flag shows the message above the hotbar rather than in chat.
			player.displayClientMessage(Component.literal("§7Customization Mode: " + modeDisplay), true);
		}
	}
	
	private static void increasePower(ItemStack itemstack, String mode, Player player) {
		CompoundTag nbt = ((CustomData) (itemstack.getOrDefault(
			DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
		
		// Repeated 0.01 steps add up in floating point, so stored values can drift slightly; the
		// %.2f format hides that in messages.
		double step = 0.01; // 0.01 increment per click
		
		if (mode.equals("upward")) {
			double power = NbtCompat.getDouble(nbt, "upwardPower", 0.0);
			// For example, 0.995 + 0.01 = 1.005 is clamped to 1.0, and further clicks leave it at
			// 1.0.
			double newPower = Math.min(power + step, 1.0); // Cap at 1.0
			
			CompoundTag tag = ((CustomData) (itemstack.getOrDefault(
				DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
			tag.putDouble("upwardPower", newPower);
			itemstack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
			
			player.displayClientMessage(Component.literal(
				String.format("§bUpward Power: %.2f", newPower)), true);
			
		} else if (mode.equals("forward")) {
			double power = NbtCompat.getDouble(nbt, "forwardPower", 0.0);
			// Forward power stops at 0.5, so 0.495 + 0.01 is stored as 0.5.
			double newPower = Math.min(power + step, 0.5); // Cap at 0.5
			
			CompoundTag tag = ((CustomData) (itemstack.getOrDefault(
				DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
			tag.putDouble("forwardPower", newPower);
			itemstack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
			
			player.displayClientMessage(Component.literal(
				String.format("§aForward Power: %.2f", newPower)), true);
			
		} else {
			// Any mode other than upward or forward, including info or an unexpected stored value,
			// shows the info block instead of changing a power.
			displayInfo(nbt, player);
		}
	}
	
	private static void decreasePower(ItemStack itemstack, String mode, Player player) {
		CompoundTag nbt = ((CustomData) (itemstack.getOrDefault(
			DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
		
		double step = 0.01; // 0.01 decrement per click
		
		if (mode.equals("upward")) {
			double power = NbtCompat.getDouble(nbt, "upwardPower", 0.0);
			// An unset upwardPower reads 0.0, and 0.0 - 0.01 is clamped up to 0.05, so a decrease
			// can raise a value that was below the floor.
			double newPower = Math.max(power - step, 0.05); // Minimum 0.05
			
			CompoundTag tag = ((CustomData) (itemstack.getOrDefault(
				DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
			tag.putDouble("upwardPower", newPower);
			itemstack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
			
			player.displayClientMessage(Component.literal(
				String.format("§bUpward Power: %.2f", newPower)), true);
			
		} else if (mode.equals("forward")) {
			double power = NbtCompat.getDouble(nbt, "forwardPower", 0.0);
			// Same floor logic for forward power: 0.01 - 0.01 = 0.0 is held at 0.01.
			double newPower = Math.max(power - step, 0.01); // Minimum 0.01
			
			CompoundTag tag = ((CustomData) (itemstack.getOrDefault(
				DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
			tag.putDouble("forwardPower", newPower);
			itemstack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
			
			player.displayClientMessage(Component.literal(
				String.format("§aForward Power: %.2f", newPower)), true);
			
		} else {
			displayInfo(nbt, player);
		}
	}
	
	/**
	 * Reads the snapshot taken before this click, and missing keys print as 0, 0.00 or OFF.
	 */
	private static void displayInfo(CompoundTag nbt, Player player) {
		int fuel = NbtCompat.getInt(nbt, "fuel", 0);
		int maxFuel = NbtCompat.getInt(nbt, "maxFuel", 0);
		double upward = NbtCompat.getDouble(nbt, "upwardPower", 0.0);
		double forward = NbtCompat.getDouble(nbt, "forwardPower", 0.0);
		boolean hover = NbtCompat.getBoolean(nbt, "hoverMode", false);
		
		// The false flag sends these lines to chat, so the five-line block stays together, unlike
		// the single action-bar updates.
		player.displayClientMessage(Component.literal("§e=== Jetpack Info ==="), false);
		player.displayClientMessage(Component.literal(
			String.format("§7Fuel: %d / %d", fuel, maxFuel)), false);
		player.displayClientMessage(Component.literal(
			String.format("§bUpward: %.2f", upward)), false);
		player.displayClientMessage(Component.literal(
			String.format("§aForward: %.2f", forward)), false);
		player.displayClientMessage(Component.literal(
			String.format("§7Hover: %s", hover ? "§aON" : "§cOFF")), false);
	}
}
