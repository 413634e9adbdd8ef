/*
 * Drives the market configuration screen, where a player places an item in a single sell slot
 * above their own inventory. The constructor decodes the block position, the current offers and an
 * admin flag from the opening buffer. It then lays out 37 slots: slot 0 for the offered item, 1 to
 * 27 for the main inventory and 28 to 36 for the hotbar. Widget changes go through
 * sendMenuStateUpdate, which mirrors each change between client and server. Closing the menu
 * returns any item left in the sell slot.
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
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.network.PacketDistributor;

public class MarketconfigMenu extends AbstractContainerMenu implements MenuAccessor {

	public static final int GUI_IMAGE_WIDTH = 320;
	public static final int GUI_IMAGE_HEIGHT = 272;

	private static final int INV_COL0 = 79;
	public static final int SELL_SLOT_X = 151;
	public static final int SELL_SLOT_Y  = 50;
	/**
	 * Worked layout: the main rows start at y 188, and the hotbar sits at 188 + 3 × 18 + 4 = 246,
	 * leaving a 4-pixel gap below the third row.
	 */
	public static final int INV_ROW0_Y   = 168 + 20;
	public static final int HOTBAR_Y     = INV_ROW0_Y + 3 * 18 + 4;

	public final Map<String, Object> menuState = new HashMap<String, Object>() {
		@Override public Object put(String key, Object value) {
			// Holds at most 6 keys; a new key beyond that is silently dropped.
			if (!super.containsKey(key) && super.size() >= 6) return null;
			return super.put(key, value);
		}
	};

	public final Player entity;
	public final int x, y, z;
	public final List<MarketgeneralMenu.ClientOffer> offers;
	public final boolean isAdmin;

	private final ItemStackHandler offerItemHandler = new ItemStackHandler(1) {
		@Override public int getSlotLimit(int slot) { return 64; }
		// Any change to the offered stack pushes slot updates to watching clients.
		@Override protected void onContentsChanged(int slot) { MarketconfigMenu.this.m_38946_(); }
	};
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public MarketconfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super((MenuType) BlockEffectCoreMenus.MARKETCONFIG.get(), id);
		this.entity = inv.f_35978_;
		List<MarketgeneralMenu.ClientOffer> tmp = new ArrayList<>();
		boolean adminFlag = false;
		int bx = 0, by = 0, bz = 0;

		if (extraData != null) {
			try {
				BlockPos pos = extraData.m_130135_();
				bx = pos.m_123341_(); by = pos.m_123342_(); bz = pos.m_123343_();
				// For each offer the buffer holds index, stack, price, required level and seller
				// name, and the admin flag follows all offers. The writer must match this order
				// exactly.
				int count = extraData.readInt();
				FriendlyByteBuf rfBuf = (extraData instanceof FriendlyByteBuf) ? (FriendlyByteBuf)extraData : null;
				for (int i = 0; i < count; i++) {
					int originalIndex = extraData.readInt();
					ItemStack stack = (rfBuf != null) ? rfBuf.m_130267_() : ItemStack.f_41583_;
					double price = extraData.readDouble();
					int level = extraData.readInt();
					String seller = extraData.m_130277_();
					// Offers with empty stacks are skipped, which is why each keeps the index read
					// from the buffer rather than its list position.
					if (!stack.m_41619_()) tmp.add(new MarketgeneralMenu.ClientOffer(originalIndex, stack, price, level, seller));
				}
				adminFlag = extraData.readBoolean();
			} catch (Exception ignored) {}
		}
		this.x = bx; this.y = by; this.z = bz;
		this.offers = Collections.unmodifiableList(tmp);
		this.isAdmin = adminFlag;

		// The sell slot accepts any item, up to the handler's limit of 64.
		Slot itemSlot = this.m_38897_(new SlotItemHandler(offerItemHandler, 0, SELL_SLOT_X, SELL_SLOT_Y) {
			@Override public boolean m_5857_(ItemStack stack) { return true; }
		});
		customSlots.put(0, itemSlot);
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, INV_COL0 + sj * 18, INV_ROW0_Y + si * 18));
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, INV_COL0 + si * 18, HOTBAR_Y));
	}

	@Override
	public boolean m_6875_(Player player) { return true; }

	@Override
	public ItemStack m_7648_(Player player, int index) {
		ItemStack result = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);
		if (slot != null && slot.m_6657_()) {
			ItemStack stack = slot.m_7993_();
			result = stack.m_41777_();
			if (index == 0) {
				// Items leaving the sell slot go to slots 1 to 36, filled from the end, so the
				// hotbar is tried first.
				if (!this.m_38903_(stack, 1, this.f_38839_.size(), true)) return ItemStack.f_41583_;
			} else {
				// Other slots try the sell slot first. If it cannot take the stack, main inventory
				// moves to the hotbar and the hotbar moves to the main inventory.
				if (!this.m_38903_(stack, 0, 1, false)) {
					if (index < 28) { if (!this.m_38903_(stack, 28, this.f_38839_.size(), false)) return ItemStack.f_41583_; }
					else { if (!this.m_38903_(stack, 1, 28, false)) return ItemStack.f_41583_; }
				}
			}
			if (stack.m_41619_()) slot.m_269060_(ItemStack.f_41583_); else slot.m_6654_();
			// An unchanged count means nothing moved, and returning empty reports that to the
			// caller.
			if (stack.m_41613_() == result.m_41613_()) return ItemStack.f_41583_;
			slot.m_142406_(player, stack);
		}
		return result;
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		ItemStack heldItem = this.offerItemHandler.getStackInSlot(0);
		// The leftover sell item goes back to the player and the slot is emptied, so the item does
		// not stay in the closed menu.
		if (!heldItem.m_41619_()) { player.m_150109_().m_150079_(heldItem); this.offerItemHandler.setStackInSlot(0, ItemStack.f_41583_); }
	}

	@Override public Map<String, Object> getMenuState() { return menuState; }
	@Override public Map<Integer, Slot> getSlots() { return customSlots; }
	@Override public void sendMenuStateUpdate(Player player, int elementType, String name, Object elementState, boolean needClientUpdate) {
		// Stores the change locally first under an elementType:name key, subject to the 6-key cap.
		getMenuState().put(elementType + ":" + name, elementState);
		// The server sends the change to this player. A client refreshes its open screen when
		// asked, then sends the change to the server.
		if (player instanceof ServerPlayer sp) {
			BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp), new MenuStateUpdateMessage(elementType, name, elementState));
		} else if (player.m_9236_().f_46443_) {
			if (Minecraft.m_91087_().f_91080_ instanceof ScreenAccessor accessor && needClientUpdate)
				accessor.updateMenuState(elementType, name, elementState);
			BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(), new MenuStateUpdateMessage(elementType, name, elementState));
		}
	}

	public ItemStack getOfferItemStack() { return this.offerItemHandler.getStackInSlot(0); }
	public void clearOfferItemStack() { this.offerItemHandler.setStackInSlot(0, ItemStack.f_41583_); Slot slot = customSlots.get(0); if (slot != null) slot.m_6654_(); }
	/**
	 * Removal is allowed for admins, for a player whose name matches the seller, or for a player
	 * with a particular ability flag set.
	 */
	public boolean canRemove(MarketgeneralMenu.ClientOffer offer) { return isAdmin || offer.seller().equals(entity.m_7755_().getString()) || entity.m_150110_().f_35937_; }
}
