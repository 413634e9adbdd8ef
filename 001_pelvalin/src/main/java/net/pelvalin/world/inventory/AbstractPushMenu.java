package net.pelvalin.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Push settings of a block (anchor, slime pad): forward push "propv" and upward push "propy", each
 * up to this menu's cap. Closing it saves them on the block with the procedure passed in.
 */
public abstract class AbstractPushMenu extends AbstractContainerMenu implements BlockEffectModMenus.MenuAccessor {
	/** Procedure that saves the pushes on the block when the menu closes. */
	@FunctionalInterface
	protected interface SaveProcedure {
		void execute(LevelAccessor world, double x, double y, double z, Entity entity);
	}

	/** Cap of both pushes in this menu. */
	public final double maxPush;
	/** Upward push a block without a stored one starts with. */
	public final double defaultPropy;
	private final SaveProcedure saveProcedure;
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

	protected AbstractPushMenu(MenuType<?> menuType, int id, Inventory inv, FriendlyByteBuf extraData, double maxPush, double defaultPropy, SaveProcedure saveProcedure) {
		super(menuType, id);
		this.maxPush = maxPush;
		this.defaultPropy = defaultPropy;
		this.saveProcedure = saveProcedure;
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
	 * Copies the stored pushes into the state under the names the screen uses, capped to this
	 * menu's range, so closing without a change keeps them.
	 */
	private void seedMenuStateFromBlock(BlockPos pos) {
		BlockEntity be = world.m_7702_(pos);
		if (be == null)
			return;
		CompoundTag data = be.getPersistentData();
		menuState.put("2:propv", Mth.m_14008_(data.m_128441_("propv") ? data.m_128459_("propv") : 0.0D, 0, maxPush));
		menuState.put("2:propy", Mth.m_14008_(data.m_128441_("propy") ? data.m_128459_("propy") : defaultPropy, 0, maxPush));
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
		saveProcedure.execute(world, x, y, z, entity);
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
