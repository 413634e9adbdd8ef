package net.pelvalin.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.pelvalin.init.BlockEffectCoreMenus;
import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Give zone settings: the "Time" slider of GivezoneguiScreen is the zone's repeat time in seconds,
 * which GivezoneOnTickUpdateProcedure reads as "cooldown" (0 gives the item once per player).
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
			// Only the server seeds, so the menu built on the client starts empty.
			if (!world.f_46443_) {
				BlockEntity be = world.m_7702_(pos);
				if (be != null)
					menuState.put("2:Time", be.getPersistentData().m_128459_("cooldown"));
			}
		}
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
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		// The slider's value is stored under the key the zone's tick reads.
		if (!world.f_46443_ && menuState.get("2:Time") instanceof Number time) {
			BlockPos pos = BlockPos.m_274561_(x, y, z);
			BlockEntity be = world.m_7702_(pos);
			if (be != null) {
				CompoundTag data = be.getPersistentData();
				data.m_128347_("cooldown", time.doubleValue());
				BlockState state = world.m_8055_(pos);
				world.m_7260_(pos, state, state, 3);
			}
		}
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
