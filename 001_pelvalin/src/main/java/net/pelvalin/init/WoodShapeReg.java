package net.pelvalin.init;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.pelvalin.block.WoodCrateWood;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Maps (shape kind, wood) to the matching shaped wood item. */
public final class WoodShapeReg {

	private WoodShapeReg() {
	}

	/** The shaped wood block families. */
	public enum Kind {
		PANEL, PLATE, BEAM, POST, CORNER, CLIMBING_HOLD, CLIMBING_HOLD_THIN, CLIMBING_HOLD_LARGE
	}

	private static final Map<Kind, Map<WoodCrateWood, Supplier<Item>>> ITEMS = new EnumMap<>(Kind.class);

	/**
	 * Copies the map, so later changes to the caller's map have no effect here. Rebinding a kind
	 * replaces all of its woods. An empty argument that is not an EnumMap throws
	 * IllegalArgumentException.
	 */
	public static void bind(Kind kind, Map<WoodCrateWood, Supplier<Item>> items) {
		ITEMS.put(kind, new EnumMap<>(items));
	}

	/** The wood shape item for a wood, or empty if that shape/wood has no bound item. */
	public static ItemStack createStack(Kind kind, WoodCrateWood wood) {
		// A kind that was never bound gives EMPTY, the same as an unbound wood.
		Map<WoodCrateWood, Supplier<Item>> byWood = ITEMS.get(kind);
		if (byWood == null)
			return ItemStack.EMPTY;
		Supplier<Item> supplier = byWood.get(wood);
		return supplier == null ? ItemStack.EMPTY : new ItemStack(supplier.get());
	}
}
