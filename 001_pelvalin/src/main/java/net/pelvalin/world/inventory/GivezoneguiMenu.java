package net.pelvalin.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.pelvalin.client.gui.ZoneGuiLayout;
import net.pelvalin.init.BlockEffectCoreMenus;
import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Give zone settings: the "Time" slider of GivezoneguiScreen is the zone's repeat time in seconds,
 * which GivezoneOnTickUpdateProcedure reads as "cooldown" (0 gives the item once per player). The item
 * slot holds the item the zone gives, stored as its id under "item".
 */
public class GivezoneguiMenu extends AbstractContainerMenu implements BlockEffectModMenus.MenuAccessor {
	/**
	 * Holds at most 11 distinct keys. Once it is full, a put with a new key is dropped and returns
	 * null. Existing keys can still be overwritten.
	 */
	public final Map<String, Object> menuState = new HashMap<String, Object>() {
		@Override
		public Object put(String key, Object value) {
			if (!super.containsKey(key) && super.size() >= 11)
				return null;
			return super.put(key, value);
		}
	};
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private final ItemStackHandler itemHandler = new ItemStackHandler(1);
	/** The stack that shows the block's item: it was never the player's, so closing does not hand it out. */
	private ItemStack loadedStack = ItemStack.f_41583_;

	public GivezoneguiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super((MenuType) BlockEffectCoreMenus.GIVEZONEGUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		// Without extra data the coordinates stay 0,0,0 and no state is seeded.
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
			BlockEntity be = world.m_7702_(pos);
			// The zone's item shows in the item slot, read as the zone config reads its clear-item row.
			ResourceLocation itemId = be != null ? ResourceLocation.m_135820_(be.getPersistentData().m_128461_("item").trim().toLowerCase(Locale.ROOT)) : null;
			Item item = itemId != null ? BuiltInRegistries.f_257033_.m_7745_(itemId) : null;
			if (item != null)
				itemHandler.setStackInSlot(0, loadedStack = new ItemStack(item));
			// Only the server seeds the menu state, so the client's starts empty.
			if (!world.f_46443_) {
				if (be != null)
					menuState.put("2:Time", be.getPersistentData().m_128459_("cooldown"));
			}
		}
		// The item slot, then the player inventory and hotbar, laid out as the zone config's.
		customSlots.put(0, this.m_38897_(new SlotItemHandler(itemHandler, 0, ZoneGuiLayout.slotX(4), 67)));
		for (int row = 0; row < 3; ++row)
			for (int col = 0; col < 9; ++col)
				this.m_38897_(new Slot(inv, col + (row + 1) * 9, ZoneGuiLayout.slotX(col), ZoneGuiLayout.playerInvY(row)));
		for (int col = 0; col < 9; ++col)
			this.m_38897_(new Slot(inv, col, ZoneGuiLayout.slotX(col), 146));
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		return ItemStack.f_41583_;
	}

	@Override
	public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
		// The shown item was never the player's: a click on it clears the slot instead of handing it out.
		if (slotId == 0 && itemHandler.getStackInSlot(0) == loadedStack)
			itemHandler.setStackInSlot(0, ItemStack.f_41583_);
		super.m_150399_(slotId, button, clickType, player);
	}

	@Override
	public boolean m_5882_(ItemStack stack, Slot slot) {
		return slot.m_7993_() != loadedStack && super.m_5882_(stack, slot);
	}

	@Override
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		// The slider's value is stored under the key the zone's tick reads.
		if (!world.f_46443_ && menuState.get("2:Time") instanceof Number time) {
			BlockPos pos = BlockPos.m_274561_(x, y, z);
			BlockEntity be = world.m_7702_(pos);
			if (be != null) {
				CompoundTag data = be.getPersistentData();
				data.m_128347_("cooldown", time.doubleValue());
				ItemStack item = itemHandler.getStackInSlot(0);
				data.m_128359_("item", item.m_41619_() ? "" : BuiltInRegistries.f_257033_.m_7981_(item.m_41720_()).toString());
				BlockState state = world.m_8055_(pos);
				world.m_7260_(pos, state, state, 3);
			}
		}
		// What the player put in goes back to them.
		ItemStack stack = itemHandler.getStackInSlot(0);
		if (stack == loadedStack)
			stack.m_41774_(1);
		if (!world.f_46443_ && !stack.m_41619_())
			playerIn.m_150109_().m_150079_(stack);
		itemHandler.setStackInSlot(0, ItemStack.f_41583_);
	}

	@Override
	public Map<Integer, Slot> getSlots() {
		return Collections.unmodifiableMap(customSlots);
	}

	@Override
	public Map<String, Object> getMenuState() {
		return menuState;
	}
}
