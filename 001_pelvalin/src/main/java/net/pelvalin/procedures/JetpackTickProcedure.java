package net.pelvalin.procedures;

import net.pelvalin.util.NbtCompat;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * Per-tick upkeep for a jetpack stack. All of its state lives in the stack's custom data, which is
 * read as a copy and written back whole after each change.
 */
public class JetpackTickProcedure {
	public static void execute(Level world, Entity entity, ItemStack itemstack, int tier) {
		if (entity == null || itemstack.isEmpty())
			return;

		// Initialize tags if needed
		if (!((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag()
				.contains("initialized")) {
			// The "initialized" key is the only guard. Without it the stack is reset to full fuel
			// and tier defaults, so tier is read here and nowhere else.
			initializeJetpack(itemstack, tier);
		}

		// Handle fuel recharge
		rechargeFuel(itemstack, tier);
	}

	private static void initializeJetpack(ItemStack itemstack, int tier) {
		CompoundTag tag = ((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag();

		// Set initial fuel capacity based on tier
		int maxFuel = getMaxFuel(tier);
		tag.putInt("fuel", maxFuel); // Start with full fuel
		tag.putInt("maxFuel", maxFuel);

		// Set initial movement speeds based on tier
		tag.putDouble("upwardPower", getDefaultUpwardPower(tier));
		tag.putDouble("forwardPower", getDefaultForwardPower(tier));
		tag.putBoolean("hoverMode", false);

		// Set fuel recharge rate based on tier
		tag.putInt("rechargeRate", getRechargeRate(tier));

		// Mark as initialized
		tag.putBoolean("initialized", true);

		// Edits to the copied tag reach the stack only through this write-back.
		itemstack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	private static void rechargeFuel(ItemStack itemstack, int tier) {
		CompoundTag nbt = ((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag();
		// Missing keys read as 0. An uninitialized stack then has fuel 0 and maxFuel 0 and never
		// recharges.
		int fuel = NbtCompat.getInt(nbt, "fuel", 0);
		int maxFuel = NbtCompat.getInt(nbt, "maxFuel", 0);
		int rechargeRate = NbtCompat.getInt(nbt, "rechargeRate", 0);

		// Only recharge if below max fuel
		if (fuel < maxFuel) {
			// The counter only advances while below max. It resets to 0 on each recharge, so a
			// full tank leaves it at 0.
			int tickCounter = NbtCompat.getInt(nbt, "rechargeTick", 0);
			tickCounter++;

			// Recharge every 1 second (20 ticks)
			if (tickCounter >= 20) {
				// Clamped to capacity. For tier 3, fuel 395 plus rate 10 gives 400, not 405.
				int newFuel = Math.min(fuel + rechargeRate, maxFuel);
				tickCounter = 0;

				// Update NBT
				CompoundTag tag = ((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))
						.copyTag();
				tag.putInt("fuel", newFuel);
				tag.putInt("rechargeTick", tickCounter);
				itemstack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
			} else {
				// Just update the tick counter
				CompoundTag tag = ((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))
						.copyTag();
				tag.putInt("rechargeTick", tickCounter);
				itemstack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
			}
		}
	}

	// Max fuel based on tier
	private static int getMaxFuel(int tier) {
		// An unknown tier gets tier-1 capacity. Upward power falls below tier 1 (0.15), and the
		// recharge rate matches tier 2 (5).
		return switch (tier) {
			case 1 -> 100;
			case 2 -> 250;
			case 3 -> 400;
			case 4 -> 800;
			case 5 -> 2000;
			default -> 100;
		};
	}

	// Upward power based on tier
	private static double getDefaultUpwardPower(int tier) {
		return switch (tier) {
			case 1 -> 0.2;
			case 2 -> 0.25;
			case 3 -> 0.30;
			case 4 -> 0.35;
			case 5 -> 0.50;
			default -> 0.15;
		};
	}

	// Forward power based on tier
	private static double getDefaultForwardPower(int tier) {
		return switch (tier) {
			case 1 -> 0.05;
			case 2 -> 0.08;
			case 3 -> 0.12;
			case 4 -> 0.18;
			case 5 -> 0.25;
			default -> 0.05;
		};
	}

	// Recharge rate (fuel per second) based on tier
	private static int getRechargeRate(int tier) {
		return switch (tier) {
			case 1 -> 2;
			case 2 -> 5;
			case 3 -> 10;
			case 4 -> 20;
			case 5 -> 50;
			default -> 5;
		};
	}
}
