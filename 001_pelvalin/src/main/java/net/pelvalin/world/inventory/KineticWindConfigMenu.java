/*
 * Reads the block position and which kind of wind block was opened, a fan or a propeller. The
 * screen fills the value map, and nothing is seeded here. On close, only the server copies the
 * numbers present for that kind into the block entity's persistent data. It then marks the block
 * changed and sends a block update.
 */
package net.pelvalin.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.pelvalin.content.kinetic.KineticNbt;
import net.pelvalin.content.kinetic.KineticWindModifierInteract;
import net.pelvalin.init.BlockEffectKineticContent;
import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Fan or propeller settings sent by KineticWindConfigScreen as element type 2: "Strength" and
 * "Range" for a fan, "BladeLength", "Rpm" and "PushStrength" for a propeller. Closing it stores
 * them where FanLogic and PropellerLogic read them.
 */
public class KineticWindConfigMenu extends AbstractContainerMenu implements BlockEffectModMenus.MenuAccessor {
	/**
	 * A key already present can always be overwritten, but a twelfth distinct key is refused and
	 * put returns null.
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
	public final KineticWindModifierInteract.WindKind kind;
	public int x, y, z;
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public KineticWindConfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectKineticContent.KINETIC_WIND_CONFIG_MENU.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		KineticWindModifierInteract.WindKind resolvedKind = KineticWindModifierInteract.WindKind.FAN;
		// The opener writes the position, then the kind's ordinal as a byte.
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
			// The byte indexes values() directly, so byte n selects values()[n]. A negative byte
			// or one past the last constant throws.
			resolvedKind = KineticWindModifierInteract.WindKind.values()[extraData.readByte()];
		}
		this.kind = resolvedKind;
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
		// The client's copy of the menu returns here, so only the server writes block data.
		if (world.f_46443_)
			return;
		BlockPos pos = BlockPos.m_274561_(x, y, z);
		BlockEntity be = world.m_7702_(pos);
		// If the block entity is gone, for example because the block was broken while the panel
		// was open, nothing is written.
		if (be == null)
			return;
		// Values the screen never sent keep what the block has. Range and blade length are whole
		// numbers, as the logic reads them.
		CompoundTag data = be.getPersistentData();
		// Every kind other than FAN takes the propeller branch.
		if (kind == KineticWindModifierInteract.WindKind.FAN) {
			if (menuState.get("2:Strength") instanceof Number strength)
				data.m_128347_(KineticNbt.FAN_STRENGTH, strength.doubleValue());
			if (menuState.get("2:Range") instanceof Number range)
				data.m_128405_(KineticNbt.FAN_RANGE, (int) Math.round(range.doubleValue()));
		} else {
			if (menuState.get("2:BladeLength") instanceof Number blade)
				data.m_128405_(KineticNbt.BLADE_LENGTH, (int) Math.round(blade.doubleValue()));
			if (menuState.get("2:Rpm") instanceof Number rpm)
				data.m_128347_(KineticNbt.RPM, rpm.doubleValue());
			if (menuState.get("2:PushStrength") instanceof Number push)
				data.m_128347_(KineticNbt.PUSH_STRENGTH, push.doubleValue());
		}
		// Marking the block entity changed keeps the edited data when the chunk is saved.
		be.m_6596_();
		BlockState state = world.m_8055_(pos);
		// Passing the same state as old and new sends an update without replacing the block.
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
