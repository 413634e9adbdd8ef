// Part of the stand-in host: stands for the game's enchantment (identified by its key).
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

public class Enchantment {
    private final ResourceKey<Enchantment> key;
    private final int maxLevel;
    private final boolean curse;

    public Enchantment(ResourceKey<Enchantment> key, int maxLevel, boolean curse) {
        this.key = key;
        this.maxLevel = maxLevel;
        this.curse = curse;
    }

    public ResourceKey<Enchantment> key() {
        return key;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean isCurse() {
        return curse;
    }

    @Override
    public String toString() {
        // Gives only the key's location, such as minecraft:binding_curse, unlike the game's
        // Enchantment.
        return key.location().toString();
    }
}
