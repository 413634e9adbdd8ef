/*
 * Removes one offer, chosen by list index, from the market block entity at a position, and hands
 * its item back to the player. The index is checked against the market's current getOffers list,
 * so it refers to the intended offer only if the client's list has the same order. Removal is
 * allowed for the offer's seller, where the seller string must equal player.m_7755_().getString(),
 * and for admins. Admins are modifier holders or players passing the same creative test as
 * HologramSaveMessage. The player gets a copy of the stack, then the offer is removed, the block
 * is updated, and the menu is closed.
 */
package net.pelvalin.network;

import java.util.List;
import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MarketRemoveOfferMessage {

    private final int offerIndex;
    private final int x;
    private final int y;
    private final int z;

    public MarketRemoveOfferMessage(int offerIndex, int x, int y, int z) {
        this.offerIndex = offerIndex;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int offerIndex() { return offerIndex; }

    public int x() { return x; }
    public int y() { return y; }
    public int z() { return z; }

    public static void encode(MarketRemoveOfferMessage message, FriendlyByteBuf buffer) {
        // This order (offerIndex, then x, y, z) must match the four readInt calls in decode.
        buffer.writeInt(message.offerIndex);
        buffer.writeInt(message.x);
        buffer.writeInt(message.y);
        buffer.writeInt(message.z);
    }

    public static MarketRemoveOfferMessage decode(FriendlyByteBuf buffer) {
        return new MarketRemoveOfferMessage(
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt());
    }

    public static void handle(MarketRemoveOfferMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide().isServer()) {
            // Any exception thrown inside handleRemove is caught by exceptionally. Its message is
            // wrapped in a component and passed to the connection's m_129507_, and returning null
            // completes the future normally.
            context.enqueueWork(() -> handleRemove(
                    context.getSender(),
                    message.offerIndex,
                    message.x, message.y, message.z
            )).exceptionally(e -> {
                context.getNetworkManager().m_129507_(Component.m_237113_(e.getMessage()));
                return null;
            });
        }
    }

    public static void handleRemove(Player player, int offerIndex, int x, int y, int z) {
        Level world = player.m_9236_();
        BlockPos pos = new BlockPos(x, y, z);
        if (!world.m_46805_(pos)) return;

        BlockEntity be = world.m_7702_(pos);
        if (!(be instanceof MarketBlockEntity market)) return;

        List<MarketBlockEntity.MarketOffer> offers = market.getOffers();
        // Rejects negative and stale indices alike. For example, index 3 on a market holding 3
        // offers is refused with "Offer not found."
        if (offerIndex < 0 || offerIndex >= offers.size()) {
            player.m_213846_(Component.m_237113_("Offer not found."));
            return;
        }

        MarketBlockEntity.MarketOffer offer = offers.get(offerIndex);
        boolean isAdmin = player.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()
                || player.m_150110_().f_35937_;
        // Uses String.equals on the stored seller string. MarketconfigButtonMessage stores an
        // empty seller for admin listings, so those offers match only a name string that is itself
        // empty.
        boolean isSeller = offer.seller().equals(player.m_7755_().getString());
        if (!isAdmin && !isSeller) {
            player.m_213846_(Component.m_237113_("You can only remove your own offers."));
            return;
        }

        // Return the item to the player
        ItemStack returned = offer.stack().m_41777_();
        // The copy is taken from the offer before removeOffer runs, so the returned item does not
        // depend on the list entry after removal.
        if (!player.m_150109_().m_36054_(returned)) player.m_36176_(returned, false);

        // The local offer reference is kept after removal, because the confirmation text below
        // reads its stack name.
        market.removeOffer(offerIndex);
        BlockState st = world.m_8055_(pos);
        // Same state passed as old and new, since only the market's offer list changed.
        world.m_7260_(pos, st, st, 3);

        player.m_213846_(Component.m_237113_("Offer removed: " + offer.stack().m_41786_().getString()));

        // Close the open menu
        if (player instanceof ServerPlayer sp) {
            // Only a ServerPlayer has its menu closed; for any other Player this step is skipped.
            sp.m_6915_();
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        BlockEffectMod.addNetworkMessage(MarketRemoveOfferMessage.class,
                MarketRemoveOfferMessage::encode,
                MarketRemoveOfferMessage::decode,
                MarketRemoveOfferMessage::handle);
    }
}
