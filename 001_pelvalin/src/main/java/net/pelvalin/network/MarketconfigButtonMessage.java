/*
 * Sent from the market config screen with a button id, block position, offer item, and price and
 * level strings; only button id 0 does anything, listing an offer on the MarketBlockEntity at that
 * position. The four-int constructor supplies an empty stack and empty strings, and null strings
 * are turned into "". The server handler takes the item from the open MarketconfigMenu first,
 * trusting the packet's item only for admins. It falls back to menu state when price or level is
 * blank, clamps both values, and requires admin rights or a Market Ticket. It then clears the
 * offer slot, spends one ticket for non-admins, and adds the offer. On success it updates the
 * block; on failure it returns the item. Either way it closes the menu.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.menu.MenuAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MarketconfigButtonMessage {

	private final int buttonID;
	private final int x;
	private final int y;
	private final int z;
	private final net.minecraft.world.item.ItemStack offerItem;
	private final String price;
	private final String level;

	public MarketconfigButtonMessage(int buttonID, int x, int y, int z) {
		this(buttonID, x, y, z, net.minecraft.world.item.ItemStack.f_41583_, "", "");
	}

	public MarketconfigButtonMessage(int buttonID, int x, int y, int z,
			net.minecraft.world.item.ItemStack offerItem, String price, String level) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
		this.offerItem = offerItem;
		// Normalising to "" lets encode write both strings and sends blank values down the
		// handler's fallback path.
		this.price = price == null ? "" : price;
		this.level = level == null ? "" : level;
	}

	public int buttonID() { return buttonID; }

	public int x() { return x; }
	public int y() { return y; }
	public int z() { return z; }

	public net.minecraft.world.item.ItemStack offerItem() { return offerItem; }
	public String price() { return price; }
	public String level() { return level; }

	public static void encode(MarketconfigButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		// The order (four ints, the stack, price, level) must match decode's reads exactly.
		buffer.m_130055_(message.offerItem);
		buffer.m_130070_(message.price);
		buffer.m_130070_(message.level);
	}

	public static MarketconfigButtonMessage decode(FriendlyByteBuf buffer) {
		return new MarketconfigButtonMessage(
				buffer.readInt(),
				buffer.readInt(),
				buffer.readInt(),
				buffer.readInt(),
				buffer.m_130267_(),
				buffer.m_130277_(),
				buffer.m_130277_());
	}

	public static void handle(MarketconfigButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		if (context.getDirection().getReceptionSide().isServer()) {
			// As in MarketRemoveOfferMessage, an exception raised while listing ends in the
			// connection's m_129507_ call with the exception text.
			context.enqueueWork(() -> handleButtonAction(context.getSender(), message)).exceptionally(e -> {
				context.getNetworkManager().m_129507_(net.minecraft.network.chat.Component.m_237113_(e.getMessage()));
				return null;
			});
		}
	}

	// -----------------------------------------------------------------
	// Server-side handler — payload contains item + price + level
	// from the client screen.
	// -----------------------------------------------------------------
	public static void handleButtonAction(Player player, MarketconfigButtonMessage msg) {
		int buttonID = msg.buttonID();
		int x = msg.x();
		int y = msg.y();
		int z = msg.z();
		Level world = player.m_9236_();
		// Checked before the button id, so an unknown id still costs this lookup and then does
		// nothing.
		if (!world.m_46805_(new BlockPos(x, y, z)))
			return;

		// "list" button
		if (buttonID == 0) {
			BlockEntity be = world.m_7702_(new BlockPos(x, y, z));
			if (!(be instanceof MarketBlockEntity market))
				return;

			// Modifier in hand or creative
			boolean isAdmin = player.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()
					|| player.m_150110_().f_35937_;

			// --- Resolve offer item: menu stack → menu slot → payload ---
			net.minecraft.world.item.ItemStack offerItem = resolveOfferItem(player, msg.offerItem(), isAdmin);
			// An empty result also covers having no MarketconfigMenu open at all, because every
			// branch of resolveOfferItem requires one.
			if (offerItem.m_41619_()) {
				player.m_213846_(Component.m_237113_("Put an item in the offer slot first!"));
				return;
			}

			// --- Resolve price/level: packet wins, fall back to menu state ---
			String priceStr = msg.price();
			// Blank means empty or only whitespace. For example, a price of " " is read from the
			// menu's "price" state, or becomes "0" when the open menu is not a MenuAccessor.
			if (priceStr == null || priceStr.isBlank()) {
				if (player.f_36096_ instanceof MenuAccessor acc)
					priceStr = acc.getMenuState(0, "price", "0");
				else priceStr = "0";
			}
			String lvlStr = msg.level();
			if (lvlStr == null || lvlStr.isBlank()) {
				if (player.f_36096_ instanceof MenuAccessor acc)
					lvlStr = acc.getMenuState(0, "level", "0");
				else lvlStr = "0";
			}

			double price = 0;
			// Unparsable text keeps the default 0. For example, "abc" gives price 0 and "2.5"
			// gives 2.5; a level of "x" gives 0.
			try { price = Double.parseDouble(priceStr.trim()); } catch (NumberFormatException ignored) {}
			int requiredLevel = 0;
			try { requiredLevel = Integer.parseInt(lvlStr.trim()); } catch (NumberFormatException ignored) {}
			// A negative level such as "-3" parses to -3 and is clamped here to 0.
			requiredLevel = Math.max(0, requiredLevel);
			// Written as !(price >= 0) so that NaN, which fails every comparison, is reset to 0
			// along with negatives. For example, "NaN" parses but ends up as 0.
			if (!(price >= 0)) price = 0;

			// --- Ticket validation: modifier in hand or creative, OR a market ticket item ---
			boolean hasTicket = hasMarketTicket(player);
			// Refusal happens before anything changes, so the item stays in the offer slot and no
			// ticket is spent.
			if (!isAdmin && !hasTicket) {
				player.m_213846_(Component.m_237113_("You need a Market Ticket to list an offer!"));
				return;
			}

			// Clear the offer slot
			clearOfferItem(player);

			// Consume one ticket unless admin
			if (!isAdmin) consumeMarketTicket(player);

			// Add to market
			String sellerName = isAdmin ? "" : player.m_7755_().getString();
			boolean added = market.addOffer(offerItem, price, requiredLevel, sellerName);
			if (added) {
				BlockState st2 = world.m_8055_(new BlockPos(x, y, z));
				// The same state is passed as old and new, because only the market's offer list
				// changed.
				world.m_7260_(new BlockPos(x, y, z), st2, st2, 3);
				player.m_213846_(Component.m_237113_("Offer listed: "
						+ offerItem.m_41786_().getString() + " for " + formatCoins(price) + " coins"
						+ (requiredLevel > 0 ? " (Lv." + requiredLevel + " req.)" : "")));
			} else {
				// The item goes back through the inventory call first, and if that reports false,
				// through m_36176_.
				player.m_213846_(Component.m_237113_("Could not add offer - market is full."));
				// Give item back
				if (!player.m_150109_().m_36054_(offerItem)) player.m_36176_(offerItem, false);
			}

			// Close the open menu
			if (player instanceof net.minecraft.server.level.ServerPlayer sp)
				sp.m_6915_();
		}
	}

	// -----------------------------------------------------------------
	// Item resolution helpers
	// -----------------------------------------------------------------

	/** Try MarketconfigMenu stack → menu slot 0 → payload item. */
	private static net.minecraft.world.item.ItemStack resolveOfferItem(Player player,
			net.minecraft.world.item.ItemStack packetItem, boolean isAdmin) {
		// 1. Menu's own server-side stack
		if (player.f_36096_ instanceof net.pelvalin.world.inventory.MarketconfigMenu menu) {
			net.minecraft.world.item.ItemStack fromMenu = menu.getOfferItemStack();
			// The menu's own stack is preferred over slot 0; the menu's stack is emptied later by
			// clearOfferItem.
			if (!fromMenu.m_41619_()) return fromMenu.m_41777_();
		}
		// 2. Slot 0 in container
		if (player.f_36096_ instanceof net.pelvalin.world.inventory.MarketconfigMenu && !player.f_36096_.f_38839_.isEmpty()) {
			net.minecraft.world.item.ItemStack fromSlot = player.f_36096_.f_38839_.get(0).m_7993_();
			if (!fromSlot.m_41619_()) return fromSlot.m_41777_();
		}
		// 3. Packet payload, only for admins while the market config menu is open
		if (!packetItem.m_41619_() && player.f_36096_ instanceof net.pelvalin.world.inventory.MarketconfigMenu && isAdmin)
			return packetItem.m_41777_();
		// With no MarketconfigMenu open, all three steps are skipped and this empty stack tells
		// the caller that no item was found.
		return net.minecraft.world.item.ItemStack.f_41583_;
	}

	private static void clearOfferItem(Player player) {
		// With a MarketconfigMenu open, only the menu's own stack is cleared and its slot 0 is
		// left alone.
		if (player.f_36096_ instanceof net.pelvalin.world.inventory.MarketconfigMenu menu) {
			menu.clearOfferItemStack();
			return;
		}
		// For any other non-null open menu with slots, slot 0 is given the empty stack.
		if (player.f_36096_ != null && !player.f_36096_.f_38839_.isEmpty())
			player.f_36096_.f_38839_.get(0).m_269060_(net.minecraft.world.item.ItemStack.f_41583_);
	}

	private static boolean hasMarketTicket(Player player) {
		// Scans every inventory index from 0 to m_6643_() and stops at the first ticket stack
		// found.
		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			net.minecraft.world.item.ItemStack s = player.m_150109_().m_8020_(i);
			if (s.m_41720_() == BlockEffectCoreItems.MARKET_TICKET.get()) return true;
		}
		return false;
	}

	/**
	 * Uses the same scan order as hasMarketTicket and shrinks only the first ticket stack found by
	 * one; the handler calls it only for non-admins after hasMarketTicket succeeded.
	 */
	private static void consumeMarketTicket(Player player) {
		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			net.minecraft.world.item.ItemStack s = player.m_150109_().m_8020_(i);
			if (s.m_41720_() == BlockEffectCoreItems.MARKET_TICKET.get()) {
				s.m_41774_(1);
				return;
			}
		}
	}

	private static String formatCoins(double c) {
		// Whole values print without decimals and others with one: 5.0 gives "5", and 2.75 gives
		// "2.8" through "%.1f".
		if ((long) c == c) return String.valueOf((long) c);
		return String.format("%.1f", c);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(MarketconfigButtonMessage.class,
				MarketconfigButtonMessage::encode,
				MarketconfigButtonMessage::decode,
				MarketconfigButtonMessage::handle);
	}
}
