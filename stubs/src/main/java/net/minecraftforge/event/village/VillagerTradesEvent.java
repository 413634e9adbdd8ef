// Part of the stand-in host: Forge's event listing a villager profession's trades by level (1..5); listeners add to the lists.
package net.minecraftforge.event.village;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.eventbus.api.Event;

public class VillagerTradesEvent extends Event {
    private final Map<Integer, List<VillagerTrades.ItemListing>> trades;
    private final VillagerProfession type;

    public VillagerTradesEvent(Map<Integer, List<VillagerTrades.ItemListing>> trades, VillagerProfession type) {
        this.trades = trades;
        this.type = type;
    }

    /** A fresh event with empty lists for levels 1 to 5. */
    public VillagerTradesEvent(VillagerProfession type) {
        this(new LinkedHashMap<>(), type);
        for (int level = 1; level <= 5; level++)
            trades.put(level, new ArrayList<>());
    }

    public Map<Integer, List<VillagerTrades.ItemListing>> getTrades() {
        return trades;
    }

    public VillagerProfession getType() {
        return type;
    }
}
