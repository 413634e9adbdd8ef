/*
 * Adds coin and ticket offers to villager and wandering trader trade lists when Forge fires its
 * trade events on the game event bus. Each handler builds stacks through stack(), which looks
 * items up by path in the block_effect namespace. A BasicItemListing is added only when that stack
 * passes the m_41619_ check, so an unregistered item yields no offer instead of a broken one.
 */
package net.pelvalin.trade;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.BasicItemListing;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlockEffectTradeEvents {
    /**
     * A null lookup and one that returns Items.f_41852_ both map to ItemStack.f_41583_, so callers
     * test one value instead of two.
     */
    private static ItemStack stack(String path, int count) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("block_effect", path));
        if (item == null || item == Items.f_41852_) return ItemStack.f_41583_;
        return new ItemStack(item, count);
    }

    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        if (event.getType() == VillagerProfession.f_35590_) {
            ItemStack bronze6 = stack("bronze_coin", 6);
            ItemStack bronze8 = stack("bronze_coin", 8);
            // With the int constructor, the first argument is an emerald price: 1 emerald buys 6
            // bronze coins, for up to 12 uses, giving 1 experience, with a 0.05 price multiplier.
            // Trade lists are keyed by merchant level, so get(1) through get(4) place offers at
            // different tiers.
            if (!bronze6.m_41619_()) event.getTrades().get(1).add(new BasicItemListing(1, bronze6, 12, 1, 0.05F));
            // This form takes 8 bronze coins as the price and gives one Items.f_42616_ in return.
            if (!bronze8.m_41619_()) event.getTrades().get(1).add(new BasicItemListing(bronze8, new ItemStack(Items.f_42616_), 16, 2, 0.05F));
        }
        if (event.getType() == VillagerProfession.f_35589_) {
            ItemStack silver = stack("silver_coin", 4);
            ItemStack gold = stack("gold_coin", 3);
            if (!silver.m_41619_()) event.getTrades().get(2).add(new BasicItemListing(2, silver, 10, 5, 0.05F));
            if (!gold.m_41619_()) event.getTrades().get(3).add(new BasicItemListing(4, gold, 8, 10, 0.05F));
        }
        if (event.getType() == VillagerProfession.f_35588_) {
            ItemStack ticket = stack("market_ticket", 1);
            if (!ticket.m_41619_()) event.getTrades().get(2).add(new BasicItemListing(6, ticket, 6, 5, 0.05F));
        }
        if (event.getType() == VillagerProfession.f_35586_) {
            ItemStack diamond = stack("diamond_coin", 2);
            if (!diamond.m_41619_()) event.getTrades().get(4).add(new BasicItemListing(8, diamond, 6, 15, 0.05F));
        }
    }

    @SubscribeEvent
    public static void onWanderingTraderTrades(WandererTradesEvent event) {
        ItemStack bronze = stack("bronze_coin", 4);
        ItemStack silver = stack("silver_coin", 2);
        ItemStack ticket = stack("market_ticket", 1);
        // Wanderer offers go into the generic list, not the rare one.
        if (!bronze.m_41619_()) event.getGenericTrades().add(new BasicItemListing(1, bronze, 8, 1, 0.05F));
        if (!silver.m_41619_()) event.getGenericTrades().add(new BasicItemListing(3, silver, 6, 1, 0.05F));
        if (!ticket.m_41619_()) event.getGenericTrades().add(new BasicItemListing(8, ticket, 4, 2, 0.05F));
    }
}
