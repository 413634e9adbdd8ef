/*
 * Keeps an ordered list of sale offers for a block, each an item stack with a price, a minimum
 * level and a seller name. addOffer, removeOffer and clearOffers are the only mutators, and each
 * calls m_6596_ only when the list actually changes. Offers are written as a list of compound tags
 * by MarketOffer.save and read back by MarketOffer.load, which drops entries it cannot rebuild.
 * The last three methods route data to a ClientboundBlockEntityDataPacket.
 */
package net.pelvalin.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MarketBlockEntity extends BlockEntity {
    /**
     * Cap checked by addOffer before it adds.
     */
    public static final int MAX_OFFERS = 100;

    private final List<MarketOffer> offers = new ArrayList<>();

    public MarketBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.MARKET.get(), pos, state);
    }

    public List<MarketOffer> getOffers() {
        // Read-only view backed by the live list: callers cannot add or remove entries, but they
        // see later changes.
        return Collections.unmodifiableList(offers);
    }

    public int getOfferCount() {
        return offers.size();
    }

    public boolean addOffer(ItemStack stack, double price, int requiredLevel, String sellerName) {
        // Rejects the offer when the list already holds 100 offers, when stack.m_41619_() is true,
        // or when the price is negative; a price of 0.0 is accepted.
        if (offers.size() >= MAX_OFFERS || stack.m_41619_() || price < 0.0D) {
            return false;
        }
        // Stores the result of m_41777_ rather than the caller's stack object, and stores a
        // negative requiredLevel as 0.
        ItemStack copy = stack.m_41777_();
        offers.add(new MarketOffer(copy, price, Math.max(0, requiredLevel), sellerName));
        m_6596_();
        return true;
    }

    public boolean removeOffer(int index) {
        if (index < 0 || index >= offers.size()) {
            return false;
        }
        // Later offers shift down by one: removing index 1 from three offers moves the old index 2
        // to index 1, so any index a caller kept becomes stale.
        offers.remove(index);
        m_6596_();
        return true;
    }

    public void clearOffers() {
        // An empty list returns here without calling m_6596_.
        if (offers.isEmpty()) {
            return;
        }
        offers.clear();
        m_6596_();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The list is cleared first, so loading replaces the offers instead of appending to them.
        offers.clear();

        ListTag list = tag.m_128437_("offers", 10);
        for (int i = 0; i < list.size(); i++) {
            // Entries that load returns null for are skipped, so the loaded list can be shorter
            // than the saved one and indexes can move.
            MarketOffer offer = MarketOffer.load(list.m_128728_(i));
            if (offer != null) {
                offers.add(offer);
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ListTag list = new ListTag();
        for (MarketOffer offer : offers) {
            list.add(offer.save());
        }
        tag.m_128365_("offers", list);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public CompoundTag m_5995_() {
        return this.m_187480_();
    }

    public Packet m_58483_() {
        return this.getUpdatePacket();
    }

    public record MarketOffer(ItemStack stack, double price, int requiredLevel, String seller) {
        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.m_128365_("item", this.stack.m_41739_(new CompoundTag()));
            tag.m_128347_("price", this.price);
            tag.m_128405_("level", this.requiredLevel);
            tag.m_128359_("seller", this.seller);
            return tag;
        }

        /**
         * Returns null instead of throwing when the read stack reports m_41619_ or when any
         * exception occurs. The level is floored at 0, as in addOffer.
         */
        public static MarketOffer load(CompoundTag tag) {
            try {
                ItemStack stack = ItemStack.m_41712_(tag.m_128469_("item"));
                if (stack.m_41619_()) {
                    return null;
                }
                double price = tag.m_128459_("price");
                int level = Math.max(0, tag.m_128451_("level"));
                String seller = tag.m_128461_("seller");
                return new MarketOffer(stack, price, level, seller);
            } catch (Exception ignored) {
                return null;
            }
        }
    }
}
