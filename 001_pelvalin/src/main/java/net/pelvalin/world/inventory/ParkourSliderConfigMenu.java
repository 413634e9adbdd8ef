package net.pelvalin.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.pelvalin.block.entity.BrittleBlockEntity;
import net.pelvalin.content.parkour.ParkourWrenchInteract;
import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The wrench's timer panel for a brittle block (seconds until it breaks) or a blink block
 * (seconds between toggles). The tool sets the largest value, maxTime. The screen sends the
 * slider as "2:Time"; closing the menu stores it on the block.
 */
public class ParkourSliderConfigMenu extends AbstractContainerMenu implements BlockEffectModMenus.MenuAccessor {
	/** Smallest time the slider offers, in seconds. */
	public static final double MIN_TIME = 1.0D;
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
	public final int maxTime;
	public final ParkourWrenchInteract.ConfigKind kind;
	public int x, y, z;
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public ParkourSliderConfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectParkourContent.PARKOUR_SLIDER_CONFIG_MENU.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		int resolvedMax = 60;
		ParkourWrenchInteract.ConfigKind resolvedKind = ParkourWrenchInteract.ConfigKind.BRITTLE;
		// ParkourWrenchInteract writes the position, the tool's largest time and the kind's name.
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
			resolvedMax = extraData.readVarInt();
			resolvedKind = ParkourWrenchInteract.ConfigKind.valueOf(extraData.readUtf());
		}
		this.maxTime = resolvedMax;
		this.kind = resolvedKind;
		// Only the server seeds, so closing without a change keeps the block's time.
		if (extraData != null && !world.f_46443_)
			menuState.put("2:Time", Mth.m_14008_(currentTime(world.m_7702_(BlockPos.m_274561_(x, y, z))), MIN_TIME, maxTime));
	}

	/**
	 * The block's time as stored: the brittle break time, or the blink toggle period (2 seconds
	 * when unset, as BlinkBlockLogic uses).
	 */
	public double currentTime(BlockEntity be) {
		if (be instanceof BrittleBlockEntity brittle)
			return brittle.getBreakTime() > 0 ? brittle.getBreakTime() : 3.0D;
		if (be != null && be.getPersistentData().m_128459_("toggle_period") > 0)
			return be.getPersistentData().m_128459_("toggle_period");
		return kind == ParkourWrenchInteract.ConfigKind.BRITTLE ? 3.0D : 2.0D;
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
		if (world.f_46443_ || !(menuState.get("2:Time") instanceof Number value))
			return;
		BlockPos pos = BlockPos.m_274561_(x, y, z);
		BlockEntity be = world.m_7702_(pos);
		if (be == null)
			return;
		// Capped again here, so a value above this tool's largest time is never stored.
		double time = Mth.m_14008_(value.doubleValue(), MIN_TIME, maxTime);
		if (kind == ParkourWrenchInteract.ConfigKind.BRITTLE) {
			if (be instanceof BrittleBlockEntity brittle)
				brittle.setBreakTime(time);
		} else {
			be.getPersistentData().m_128347_("toggle_period", time);
			be.m_6596_();
		}
		BlockState state = world.m_8055_(pos);
		world.m_7260_(pos, state, state, 3);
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
