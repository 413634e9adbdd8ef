// Part of the stand-in host: stands for the game's (1.21) enchantments of a stack, and its mutable form
// handed to EnchantmentHelper.updateEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.Holder;

public class ItemEnchantments {
    public static class Mutable {
        /** Holder view of each entry -> the stack's own key (a Holder or a 1.20 Enchantment). */
        final Map<Holder<Enchantment>, Object> keys = new LinkedHashMap<>();
        final Map<Object, Integer> levels;

        Mutable(Map<Object, Integer> levels) {
            this.levels = new LinkedHashMap<>(levels);
            for (Object k : levels.keySet())
                keys.put(asHolder(k), k);
        }

        @SuppressWarnings("unchecked")
        private static Holder<Enchantment> asHolder(Object key) {
            return key instanceof Holder<?> h ? (Holder<Enchantment>) h : Holder.direct((Enchantment) key);
        }

        public void set(Holder<Enchantment> enchantment, int level) {
            Object k = keys.getOrDefault(enchantment, enchantment);
            // Levels above 255 are stored as given in this stub, where the game's Mutable caps
            // them at 255.
            if (level <= 0) {
                keys.remove(enchantment);
                levels.remove(k);
            } else {
                keys.put(enchantment, k);
                levels.put(k, level);
            }
        }

        public void upgrade(Holder<Enchantment> enchantment, int level) {
            Object k = keys.getOrDefault(enchantment, enchantment);
            set(enchantment, Math.max(level, levels.getOrDefault(k, 0)));
        }

        public int getLevel(Holder<Enchantment> enchantment) {
            Object k = keys.get(enchantment);
            return k == null ? 0 : levels.getOrDefault(k, 0);
        }

        public void removeIf(Predicate<Holder<Enchantment>> filter) {
            keys.entrySet().removeIf(e -> {
                if (filter.test(e.getKey())) {
                    levels.remove(e.getValue());
                    return true;
                }
                return false;
            });
        }

        public java.util.Set<Holder<Enchantment>> keySet() {
            return keys.keySet();
        }
    }
}
