/*
 * Toggles hover mode on the jetpack worn in a player's chest slot by flipping the hoverMode flag
 * in the stack's custom data. Turning hover on stores the player's current Y in hoverY, and
 * turning it off resets hoverY to 0. Only stacks already marked initialized by the jetpack tick
 * procedure are changed. The on or off message appears only when this runs on the client.
 */
package net.pelvalin.procedures;

import net.pelvalin.item.BlockEffectJetpacks;
import net.pelvalin.util.NbtCompat;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class JetpackToggleHoverProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (entity instanceof Player player) {
			// Get the jetpack from chest slot
			ItemStack chestplate = player.getItemBySlot(EquipmentSlot.CHEST);
			// Returns early for an empty slot or any item BlockEffectJetpacks rejects, so other
			// chest items never get hover tags.
			if (chestplate.isEmpty() || !BlockEffectJetpacks.is(chestplate))
				return;

			CompoundTag nbt = ((CustomData) chestplate.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag();
			if (!nbt.contains("initialized"))
				return;

			// Toggle hover mode
			boolean hoverMode = NbtCompat.getBoolean(nbt, "hoverMode", false);
			boolean newHoverMode = !hoverMode;

			// Each branch edits a copy of the tag and writes it back with set, because copyTag
			// returns a copy and changing it alone leaves the stack untouched.
			if (!newHoverMode) {
				CompoundTag tag = ((CustomData) chestplate.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag();
				tag.putBoolean("hoverMode", false);
				tag.putDouble("hoverY", 0);
				chestplate.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
			} else {
				// Set the hover Y position to the current player position
				double currentY = player.getY();
				CompoundTag tag = ((CustomData) chestplate.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag();
				tag.putBoolean("hoverMode", true);
				tag.putDouble("hoverY", currentY);
				chestplate.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
			}

			// Client-side feedback
			if (player.level().isClientSide()) {
				if (newHoverMode) {
					player.displayClientMessage(Component.literal("§aHover Mode: ON"), true);
				} else {
					player.displayClientMessage(Component.literal("§cHover Mode: OFF"), true);
				}
			}
		}
	}
}
