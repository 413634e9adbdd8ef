/*
 * Carries a market purchase request from a client to the server and settles it there. encode and
 * decode move four ints (offer index, then x, y, z) in one fixed order. handle runs handleBuy on
 * the server work queue. handleBuy checks position, reach, offer index, level and coins, then
 * takes the coins, hands over the item, credits the seller, removes the offer and re-syncs the
 * block. registerMessage adds the codec and handler during common setup.
 */
package net.pelvalin.network;

import java.util.List;
import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.MarketBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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

/**
 * Client → server: buy the market offer at the given index from the market block at x, y, z.
 */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MarketgeneralSlotMessage {

	/**
	 * Index into the market's offer list as the client saw it. The server re-checks it against the
	 * current list because removeOffer can shrink that list between the client seeing it and the
	 * click.
	 */
	private final int offerIndex;
	private final int x, y, z;

	public MarketgeneralSlotMessage(int offerIndex, int x, int y, int z) {
		this.offerIndex = offerIndex;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int offerIndex() {
		return offerIndex;
	}

	public int x() {
		return x;
	}

	public int y() {
		return y;
	}

	public int z() {
		return z;
	}

	/**
	 * The write order here must match the read order in decode; swapping one without the other
	 * gives the offer index and coordinates the wrong values.
	 */
	public static void encode(MarketgeneralSlotMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.offerIndex);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static MarketgeneralSlotMessage decode(FriendlyByteBuf buffer) {
		return new MarketgeneralSlotMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	/**
	 * Acts only when received on the server, and the buyer is always taken from the context's
	 * getSender, never from the message fields.
	 */
	public static void handle(MarketgeneralSlotMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (contextSupplier.get().getDirection().getReceptionSide().isServer()) {
			contextSupplier.get().enqueueWork(() -> {
				handleBuy(contextSupplier.get().getSender(), message.offerIndex, message.x, message.y, message.z);
			}).exceptionally(e -> {
				// Disconnect on error
				contextSupplier.get().getNetworkManager().m_129507_(Component.m_237113_(e.getMessage()));
				return null;
			});
		}
	}

	public static void handleBuy(Player player, int offerIndex, int x, int y, int z) {
		Level world = player.m_9236_();

		// Server-side validation
		if (!world.m_46805_(new BlockPos(x, y, z)))
			return;

		// Rejects the request when m_82531_ from the player to the block centre (+0.5 on each
		// axis) exceeds 32 squared, i.e. 1024.
		if (player.m_20182_().m_82531_(x + 0.5, y + 0.5, z + 0.5) > 32.0 * 32.0)
			return;

		BlockEntity be = world.m_7702_(new BlockPos(x, y, z));
		if (!(be instanceof MarketBlockEntity market))
			return;

		List<MarketBlockEntity.MarketOffer> offers = market.getOffers();
		// Bounds check against the current list: with three offers, indexes 0 to 2 pass, while 3
		// or -1 get the 'no longer exists' message.
		if (offerIndex < 0 || offerIndex >= offers.size()) {
			player.m_213846_(Component.m_237113_("That offer no longer exists."));
			return;
		}

		MarketBlockEntity.MarketOffer offer = offers.get(offerIndex);

		// Level check
		if (player.f_36078_ < offer.requiredLevel()) {
			player.m_213846_(Component.m_237113_("You need level " + offer.requiredLevel()
					+ " to buy this. (You are level " + player.f_36078_ + ")"));
			return;
		}

		// Coins check
		BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
		// Money is a double. For example, 10 coins against a price of 12.5 fails with 'Need 12.5,
		// you have 10.' and nothing is changed.
		double playerMoney = vars.money;
		double effectiveCost = offer.price();
		if (playerMoney < effectiveCost) {
			player.m_213846_(Component.m_237113_("Not enough coins! Need "
					+ formatCoins(effectiveCost) + ", you have " + formatCoins(playerMoney) + "."));
			return;
		}

		// Deduct coins
		vars.money = playerMoney - effectiveCost;
		// Coins leave the buyer before the item is given and before the seller is credited;
		// markSyncDirty follows each money change.
		vars.markSyncDirty();

		// Give item
		net.minecraft.world.item.ItemStack toGive = offer.stack().m_41777_();
		// When m_36054_ returns false, the same toGive stack goes to m_36176_ instead, so the
		// purchase continues either way.
		if (!player.m_150109_().m_36054_(toGive)) {
			player.m_36176_(toGive, false);
		}

		// Credit the seller (full price) if online
		if (!offer.seller().isEmpty() && world instanceof ServerLevel sl) {
			// Seller credit needs a non-empty seller string, a ServerLevel, a non-null m_11255_
			// result and an m_20148_ that differs from the buyer's. In any other case no coins are
			// added here.
			ServerPlayer sellerOnline = sl.m_7654_().m_6846_().m_11255_(offer.seller());
			if (sellerOnline != null && !sellerOnline.m_20148_().equals(player.m_20148_())) {
				// Seller is online and not the purchaser — credit directly
				BlockEffectModVariables.PlayerVariables sellerVars = BlockEffectModVariables.get(sellerOnline);
				sellerVars.money += offer.price();
				sellerVars.markSyncDirty();
				sellerOnline.m_213846_(Component.m_237113_(player.m_7755_().getString()
						+ " bought your " + offer.stack().m_41786_().getString()
						+ " for " + formatCoins(offer.price()) + " coins!"));
			}
		}

		// Remove from market
		market.removeOffer(offerIndex);

		// Force block entity re-sync so all viewers see the slot is now empty.
		// Placed AFTER removeOffer so the data is already updated when the packet is built.
		BlockState bs = world.m_8055_(new BlockPos(x, y, z));
		world.m_7260_(new BlockPos(x, y, z), bs, bs, 3);

		player.m_213846_(Component.m_237113_("Purchased "
				+ offer.stack().m_41786_().getString()
				+ " for " + formatCoins(offer.price()) + " coins!"));

		// Close the open menu
		if (player instanceof ServerPlayer sp)
			sp.m_6915_();
	}

	/**
	 * Prints whole values with no decimals and other values with one decimal in the default
	 * locale: 12.0 gives '12' and 3.14 gives '3.1'.
	 */
	private static String formatCoins(double c) {
		if (c == (long) c)
			return String.valueOf((long) c);
		return String.format("%.1f", c);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(MarketgeneralSlotMessage.class,
				MarketgeneralSlotMessage::encode,
				MarketgeneralSlotMessage::decode,
				MarketgeneralSlotMessage::handle);
	}
}
