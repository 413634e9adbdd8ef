// Part of the stand-in host: stands in for the game's per-player item cooldowns, counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private record Cooldown(int start, int end) { }

    private final Map<Item, Cooldown> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) { return getCooldownPercent(item, 0.0F) > 0.0F; }
    /**
     * Cooldowns are keyed by item, so the ItemStack forms use the stack's item; from 1.21.2 the
     * game keys them by a cooldown group instead.
     */
    public boolean isOnCooldown(ItemStack stack) { return isOnCooldown(stack.getItem()); }

    public float getCooldownPercent(Item item, float partialTick) {
        Cooldown c = cooldowns.get(item);
        if (c == null) return 0.0F;
        float total = c.end - c.start;
        float left = c.end - (tickCount + partialTick);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    public float m_41521_(Item item, float partialTick) { return getCooldownPercent(item, partialTick); }
    public float getCooldownPercent(ItemStack stack, float partialTick) { return getCooldownPercent(stack.getItem(), partialTick); }

    public void addCooldown(Item item, int ticks) {
        cooldowns.put(item, new Cooldown(tickCount, tickCount + ticks));
    }

    public void m_41524_(Item item, int ticks) { addCooldown(item, ticks); }
    public void addCooldown(ItemStack stack, int ticks) { addCooldown(stack.getItem(), ticks); }
    public void removeCooldown(Item item) { cooldowns.remove(item); }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c.end <= tickCount);
    }
}
