// Part of the stand-in host: stands for the game's recipe ingredient: a set of accepted items and/or an
// item tag; test() says whether a stack fits.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), null);

    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient of(ItemStack... stacks) {
        return fromStacks(stacks);
    }

    private static Ingredient fromStacks(ItemStack[] stacks) {
        List<Item> items = new ArrayList<>();
        for (ItemStack s : stacks)
            if (!s.isEmpty())
                items.add(s.getItem());
        return new Ingredient(items, null);
    }

    public static Ingredient m_43927_(ItemStack... stacks) {
        return Ingredient.of(stacks);
    }

    public static Ingredient of(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        Arrays.stream(items).forEach(i -> list.add(i.asItem()));
        return new Ingredient(list, null);
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return Ingredient.of(items);
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return of(tag);
    }

    @Override
    public boolean test(ItemStack stack) {
        // A null or empty stack fits an empty ingredient in this stub, where the game gives false
        // for a null stack.
        if (stack == null || stack.isEmpty())
            return items.isEmpty() && tag == null;
        return items.contains(stack.getItem()) || (tag != null && stack.is(tag));
    }

    public ItemStack[] getItems() {
        // A tag ingredient lists no items in this stub, because only the item list is read, where
        // the game also lists the tag's items.
        return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    public boolean isEmpty() {
        return items.isEmpty() && tag == null;
    }
}
