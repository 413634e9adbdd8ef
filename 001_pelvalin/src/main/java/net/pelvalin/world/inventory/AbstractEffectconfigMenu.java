package net.pelvalin.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.TimeEffectprocedureProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Effect pad settings: duration, level and particles on or off, each menu with its own caps.
 * Closing it saves them on the pad (TimeEffectprocedureProcedure).
 */
public abstract class AbstractEffectconfigMenu extends AbstractContainerMenu implements BlockEffectModMenus.MenuAccessor {
	/** Caps of this menu's sliders: duration in seconds and effect level. */
	public final double maxTime;
	public final double maxLevel;
	/**
	 * Holds at most 11 distinct keys, like the other config menus. Once it is full, a put with a new
	 * key is dropped and returns null; existing keys can still be overwritten.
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

	protected AbstractEffectconfigMenu(MenuType<?> menuType, int id, Inventory inv, FriendlyByteBuf extraData, double maxTime, double maxLevel) {
		super(menuType, id);
		this.maxTime = maxTime;
		this.maxLevel = maxLevel;
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		// Without extra data the coordinates stay 0,0,0 and no state is seeded.
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
			// Only the server seeds, so the menu built on the client starts empty.
			if (!world.f_46443_)
				seedMenuStateFromBlock(pos);
		}
	}

	/**
	 * Copies the pad's duration, level and particle flag into the state under the names the
	 * screen uses, capped to this menu's ranges, so closing without a change keeps them.
	 */
	private void seedMenuStateFromBlock(BlockPos pos) {
		BlockEntity be = world.m_7702_(pos);
		if (be == null)
			return;
		CompoundTag data = be.getPersistentData();
		menuState.put("2:Time2", Mth.m_14008_(data.m_128441_("time") ? data.m_128459_("time") : 5, 1, maxTime));
		menuState.put("2:Level2", Mth.m_14008_(data.m_128441_("level") ? data.m_128459_("level") : 1, 1, maxLevel));
		menuState.put("1:particle", !data.m_128471_("noparticle"));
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
		TimeEffectprocedureProcedure.execute(world, x, y, z, entity);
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
