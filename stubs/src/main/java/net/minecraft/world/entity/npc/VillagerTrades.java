// Part of the stand-in host: the game's villager trade types (only the trade-listing interface is needed here).
package net.minecraft.world.entity.npc;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
    /** One trade a villager may offer; makes the concrete offer for a trader. */
    public interface ItemListing {
        MerchantOffer getOffer(Entity trader, RandomSource random);
    }
}
