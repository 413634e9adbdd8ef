// Part of the stand-in host: stands for the game's helper reading and writing a stack's enchantments.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** 1.20: the stack's enchantments (1.20 form) as a new, changeable map. */
    public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) {
        Map<Enchantment, Integer> out = new LinkedHashMap<>();
        stack.enchantmentLevels().forEach((k, v) -> {
            if (k instanceof Enchantment e)
                out.put(e, v);
        });
        return out;
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return getEnchantments(stack);
    }

    /** 1.20: replaces the stack's 1.20-form enchantments by the map's (levels of 0 or less are dropped). */
    public static void setEnchantments(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        Map<Object, Integer> levels = stack.enchantmentLevels();
        levels.keySet().removeIf(k -> k instanceof Enchantment);
        enchantments.forEach((e, lvl) -> {
            if (lvl != null && lvl > 0)
                levels.put(e, lvl);
        });
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        setEnchantments(enchantments, stack);
    }

    public static int getItemEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        return stack.enchantmentLevels().getOrDefault(enchantment, 0);
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return getItemEnchantmentLevel(enchantment, stack);
    }

    /** 1.21: lets the updater change the stack's enchantments, then stores the result. */
    public static void updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
        ItemEnchantments.Mutable m = new ItemEnchantments.Mutable(stack.enchantmentLevels());
        updater.accept(m);
        stack.enchantmentLevels().clear();
        stack.enchantmentLevels().putAll(m.levels);
    }
}
