/*
 * Backs the effect-zone configuration screen, which has no item slots and instead carries a small
 * map of settings keyed "elementType:name". On the logical server the constructor reads the block
 * position from the opening buffer and copies the block entity's saved settings into that map, so
 * the screen opens on the stored values. Closing the menu passes the same position and player to
 * the close procedure.
 */
package net.pelvalin.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.pelvalin.init.BlockEffectCoreMenus;
import net.pelvalin.menu.MenuAccessor;
import net.pelvalin.procedures.EffectzoneconfigThisGUIIsClosedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class EffectzoneconfigMenu extends AbstractContainerMenu implements MenuAccessor {
	/**
	 * Caps the map at 11 keys: a new key past that limit is dropped and put returns null, while
	 * keys already present can still be overwritten.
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
	/**
	 * Stays the position-less access unless a buffer supplies a block position.
	 */
	private ContainerLevelAccess access = ContainerLevelAccess.f_39287_;
	private IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private boolean bound = false;
	private Supplier<Boolean> boundItemMatcher = null;
	private Entity boundEntity = null;
	private BlockEntity boundBlockEntity = null;

	public EffectzoneconfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super((MenuType) BlockEffectCoreMenus.EFFECTZONECONFIG.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		this.internal = new ItemStackHandler(0);
		BlockPos pos = null;
		if (extraData != null) {
			pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
			access = ContainerLevelAccess.m_39289_(world, pos);
			// Seeding runs only on the logical server, where the block entity's persistent data is
			// read.
			if (!world.f_46443_) {
				seedMenuStateFromBlock(pos);
			}
		}
	}

	private void seedMenuStateFromBlock(BlockPos pos) {
		BlockEntity be = world.m_7702_(pos);
		if (be == null)
			return;

		CompoundTag data = be.getPersistentData();
		putState("effect_id", data.m_128461_("effect_id"));
		// Numbers are stored as the text of a double, so a saved size of 3 becomes "3.0". An
		// absent size defaults to "5", and an absent time or level defaults to "0".
		putState("sizex", data.m_128441_("sizex") ? String.valueOf(data.m_128459_("sizex")) : "5");
		putState("sizey", data.m_128441_("sizey") ? String.valueOf(data.m_128459_("sizey")) : "5");
		putState("sizez", data.m_128441_("sizez") ? String.valueOf(data.m_128459_("sizez")) : "5");
		putState("time", data.m_128441_("time") ? String.valueOf(data.m_128459_("time")) : "0");
		putState("level", data.m_128441_("level") ? String.valueOf(data.m_128459_("level")) : "0");
	}

	private void putState(String name, String value) {
		// Prefix 0 is the element type, so keys read like "0:sizex", matching the elementType:name
		// keys built elsewhere in these menus.
		menuState.put("0:" + name, value);
	}

	@Override
	public boolean m_6875_(Player player) {
		// Checks in order: the item matcher, then the block's reach rule, then whether the bound
		// entity is alive. An unbound menu stays open.
		if (this.bound) {
			if (this.boundItemMatcher != null)
				return this.boundItemMatcher.get();
			else if (this.boundBlockEntity != null)
				return AbstractContainerMenu.m_38889_(this.access, player, this.boundBlockEntity.m_58900_().m_60734_());
			else if (this.boundEntity != null)
				return this.boundEntity.m_6084_();
		}
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		// There are no slots, so shift-clicking moves nothing.
		return ItemStack.f_41583_;
	}

	@Override
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		// Runs after the base close logic, using the coordinates read at open time. Without a
		// buffer these are 0, 0, 0.
		EffectzoneconfigThisGUIIsClosedProcedure.execute(world, x, y, z, entity);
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
