/*
 * Holds the crate block, its light variant, the crate item for each wood and a client-sync
 * callback as replaceable suppliers, so other code reaches them through static calls once bind has
 * filled them in. Before bind, block() and lightBlock() return null, createStack returns an empty
 * stack and syncing does nothing.
 */
package net.pelvalin.init;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.pelvalin.block.WoodCrateWood;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/** Runtime hook for the wood-crate system; suppliers are filled in through {@link #bind}. */
public final class WoodCrateReg {
	private WoodCrateReg() {
	}

	private static Supplier<Block> block = () -> null;
	private static Supplier<Block> lightBlock = () -> null;
	private static final Map<WoodCrateWood, Supplier<Item>> items = new EnumMap<>(WoodCrateWood.class);
	private static Consumer<ServerPlayer> clientSync = p -> {
	};

	public static void bind(Supplier<Block> crate, Supplier<Block> light, Map<WoodCrateWood, Supplier<Item>> crateItems,
			Consumer<ServerPlayer> syncToClient) {
		block = crate;
		lightBlock = light;
		// Clearing first makes bind replace the whole mapping: a wood missing from the new map
		// stops producing stacks even if an earlier bind had it, and the entries are copied out of
		// the caller's map.
		items.clear();
		items.putAll(crateItems);
		clientSync = syncToClient;
	}

	public static Block block() {
		return block.get();
	}

	public static Block lightBlock() {
		return lightBlock.get();
	}

	public static ItemStack createStack(WoodCrateWood wood) {
		Supplier<Item> supplier = items.get(wood);
		return supplier == null ? ItemStack.EMPTY : new ItemStack(supplier.get());
	}

	/** Pushes a player's carry state to the client through the bound sync hook. */
	public static void syncCarryToClient(ServerPlayer player) {
		clientSync.accept(player);
	}
}
