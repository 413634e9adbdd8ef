/*
 * Runs a read-only market browser. The constructor decodes the block position, the offers and an
 * admin flag from the opening buffer. The screen then reads them through filter, sort and page
 * state kept in public fields. getFilteredOffers builds a fresh list on every call, and totalPages
 * and getPageOffers each call it again, so a change to showOnlyMine, sortMode or currentPage shows
 * on the next read. The menu has no slots, and widget changes travel through sendMenuStateUpdate.
 */
package net.pelvalin.world.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.init.BlockEffectCoreMenus;
import net.pelvalin.menu.MenuAccessor;
import net.pelvalin.menu.ScreenAccessor;
import net.pelvalin.network.MenuStateUpdateMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;

public class MarketgeneralMenu extends AbstractContainerMenu implements MenuAccessor {
	public final Map<String, Object> menuState = new HashMap<String, Object>() {
		@Override public Object put(String key, Object value) {
			// Caps the state map at 4 keys; new keys past that are dropped.
			if (!super.containsKey(key) && super.size() >= 4) return null;
			return super.put(key, value);
		}
	};
	public final Player entity;
	public final int x, y, z;
	public final List<ClientOffer> offers;
	public final boolean isAdmin;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	/**
	 * Zero-based page index. getPageOffers returns an empty list once it runs past the last page.
	 */
	public int currentPage = 0;
	public boolean showOnlyMine = false;
	/**
	 * 0 keeps buffer order, 1 sorts by price ascending, 2 by price descending and 3 by required
	 * level ascending. Any other value also leaves the order unchanged.
	 */
	public int sortMode = 0;

	/**
	 * Index is the offer's position in the sender's list, kept because offers with empty stacks
	 * are dropped while decoding.
	 */
	public record ClientOffer(int index, ItemStack stack, double price, int requiredLevel, String seller) {}

	public MarketgeneralMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super((MenuType) BlockEffectCoreMenus.MARKETGENERAL.get(), id);
		this.entity = inv.f_35978_;
		List<ClientOffer> tmp = new ArrayList<>();
		boolean adminFlag = false;
		int bx = 0, by = 0, bz = 0;

		if (extraData != null) {
			try {
				// Uses the same buffer layout as the configuration menu: position and count, then
				// index, stack, price, level and seller for each offer, then the admin flag.
				BlockPos pos = extraData.m_130135_();
				bx = pos.m_123341_(); by = pos.m_123342_(); bz = pos.m_123343_();
				int count = extraData.readInt();
				FriendlyByteBuf rfBuf = (extraData instanceof FriendlyByteBuf) ? (FriendlyByteBuf)extraData : null;
				for (int i = 0; i < count; i++) {
					int originalIndex = extraData.readInt();
					ItemStack stack = (rfBuf != null) ? rfBuf.m_130267_() : ItemStack.f_41583_;
					double price = extraData.readDouble();
					int level = extraData.readInt();
					String seller = extraData.m_130277_();
					if (!stack.m_41619_()) tmp.add(new ClientOffer(originalIndex, stack, price, level, seller));
				}
				adminFlag = extraData.readBoolean();
			} catch (Exception ignored) {}
		}
		this.x = bx; this.y = by; this.z = bz;
		this.offers = Collections.unmodifiableList(tmp);
		this.isAdmin = adminFlag;
	}

	public List<ClientOffer> getFilteredOffers() {
		String myName = entity.m_7755_().getString();
		List<ClientOffer> filtered = new ArrayList<>();
		for (ClientOffer o : offers) {
			// The filter compares each seller name with the player's own name string.
			if (showOnlyMine && !o.seller().equals(myName)) continue;
			filtered.add(o);
		}
		switch (sortMode) {
			// List.sort is stable, so offers with equal prices or levels keep their buffer order.
			case 1 -> filtered.sort((a, b) -> Double.compare(a.price(), b.price()));
			case 2 -> filtered.sort((a, b) -> Double.compare(b.price(), a.price()));
			case 3 -> filtered.sort((a, b) -> Integer.compare(a.requiredLevel(), b.requiredLevel()));
		}
		return filtered;
	}

	/**
	 * Uses twenty offers per page with at least one page: 0 offers give 1 page, and 41 give 3.
	 */
	public int totalPages() { return Math.max(1, (int)Math.ceil(getFilteredOffers().size() / 20.0)); }
	public List<ClientOffer> getPageOffers() {
		List<ClientOffer> filtered = getFilteredOffers();
		// For page 2 of 41 offers, start is 40 and end is 41, a single offer.
		int start = currentPage * 20, end = Math.min(start + 20, filtered.size());
		if (start >= filtered.size()) return Collections.emptyList();
		// The result is a view of a list built for this call only.
		return filtered.subList(start, end);
	}
	/**
	 * Uses the same removal rule as the configuration menu.
	 */
	public boolean canRemove(ClientOffer offer) { return isAdmin || offer.seller().equals(entity.m_7755_().getString()) || entity.m_150110_().f_35937_; }
	@Override public boolean m_6875_(Player player) { return true; }
	@Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
	@Override public Map<String, Object> getMenuState() { return menuState; }
	@Override public Map<Integer, Slot> getSlots() { return customSlots; }
	@Override public void sendMenuStateUpdate(Player player, int elementType, String name, Object elementState, boolean needClientUpdate) {
		// Stores the change first, then mirrors it to the other side as the configuration menu
		// does.
		getMenuState().put(elementType + ":" + name, elementState);
		if (player instanceof ServerPlayer serverPlayer) {
			BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new MenuStateUpdateMessage(elementType, name, elementState));
		} else if (player.m_9236_().f_46443_) {
			if (Minecraft.m_91087_().f_91080_ instanceof ScreenAccessor accessor && needClientUpdate)
				accessor.updateMenuState(elementType, name, elementState);
			BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(), new MenuStateUpdateMessage(elementType, name, elementState));
		}
	}
}
