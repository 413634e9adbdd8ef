/*
 * Wraps a creative tab output so that a missing entry is skipped. Every overload ends in
 * accept(Output, Item), which drops a null item or Items.f_41852_ and otherwise adds a new
 * one-count ItemStack of the item.
 */
package net.pelvalin.init;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public final class CreativeTabOutputHelper {
	private CreativeTabOutputHelper() {
	}

	public static void accept(CreativeModeTab.Output output, Item item) {
		if (item == null || item == Items.f_41852_) {
			return;
		}

		output.m_246342_(new ItemStack(item));
	}

	public static void accept(CreativeModeTab.Output output, Supplier<? extends Item> item) {
		if (item != null) {
			accept(output, item.get());
		}
	}

	/**
	 * Only the supplier reference is checked for null here; the block's item form then goes
	 * through the same check on the Item as every other path.
	 */
	public static void acceptBlock(CreativeModeTab.Output output, Supplier<? extends Block> block) {
		if (block != null) {
			accept(output, block.get().m_5456_());
		}
	}

	/**
	 * A BlockItem is already an Item, so this simply forwards to the supplier overload.
	 */
	public static void acceptBlockItem(CreativeModeTab.Output output, Supplier<? extends BlockItem> item) {
		accept(output, item);
	}

	@SafeVarargs
	public static void acceptAll(CreativeModeTab.Output output, Supplier<? extends Item>... items) {
		for (Supplier<? extends Item> item : items) {
			accept(output, item);
		}
	}

	/**
	 * Fixes tier order by parameter position, so callers can't reorder a family's tiers by
	 * accident.
	 */
	public static void acceptOrbSet(CreativeModeTab.Output output, Supplier<? extends Item> common,
			Supplier<? extends Item> uncommon, Supplier<? extends Item> rare, Supplier<? extends Item> epic) {
		acceptAll(output, common, uncommon, rare, epic);
	}
}
