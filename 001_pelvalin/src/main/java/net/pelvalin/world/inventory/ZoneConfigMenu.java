/*
 * Builds the container for configuring a parkour zone block at a position read from the opening
 * packet, with the zone kind taken from the packet or from the block itself. On the server it
 * copies the block's saved settings into a small string-keyed state map. For the SPECIFIC_CLEAR
 * kind it also fills nine item slots from the block's saved item list and adds the player's
 * inventory and hotbar. Stacks loaded from the block are tracked apart, so clicks, shift-clicks
 * and closing strip their one display item and only hand back what the player added. Closing runs
 * the save procedure and then returns the remaining items.
 */
package net.pelvalin.world.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.pelvalin.block.ParkourZoneBlock;
import net.pelvalin.client.gui.ZoneGuiLayout;
import net.pelvalin.content.zones.ZoneKind;
import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.init.BlockEffectZoneContent;
import net.pelvalin.procedures.ZoneConfigSaveProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/** Handlowanie panelu konfiguracji stref parkour (command, damage, title, clear). */
public class ZoneConfigMenu extends AbstractContainerMenu implements BlockEffectModMenus.MenuAccessor {

    /**
     * Count of clear-list slots; they take menu indices 0 to 8, ahead of the 27 inventory and 9
     * hotbar slots added for SPECIFIC_CLEAR.
     */
    public static final int CLEAR_ITEM_SLOTS = 9;

    /**
     * Ogranicza rozmiar stanu ekranu; przy przekroczeniu nowe klucze są ignorowane.
     */
    public final Map<String, Object> menuState = new HashMap<>() {
        @Override
        public Object put(String key, Object value) {
            // Existing keys can still be overwritten when the map is full; a rejected new key
            // returns null, just like a fresh insert, so a caller cannot tell it was dropped.
            if (!containsKey(key) && size() >= 16) {
                return null;
            }
            return super.put(key, value);
        }
    };
    public final Level world;
    public final Player entity;
    public final ZoneKind kind;
    public int x, y, z;
    /**
     * Backs the nine clear slots; it is filled from the block and emptied into the player's
     * inventory on close.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(CLEAR_ITEM_SLOTS);
    private final Map<Integer, Slot> customSlots = new HashMap<>();
    /** The stacks that show the block's list: they were never the player's, so closing does not hand them out. */
    private final List<ItemStack> loadedStacks = new ArrayList<>();

    public ZoneConfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(BlockEffectZoneContent.ZONE_CONFIG_MENU.get(), id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.m_9236_();
        BlockPos pos = null;

        ZoneKind resolvedKind = ZoneKind.COMMAND;

        // A block position is read as one 8-byte long, so with fewer bytes there is no position:
        // the coordinates stay 0,0,0 and the kind stays COMMAND.
        if (extraData != null && extraData.readableBytes() >= 8) {
            pos = extraData.m_130135_();
        }

        if (pos == null) {
            this.x = 0;
            this.y = 0;
            this.z = 0;
        } else {
            this.x = pos.m_123341_();
            this.y = pos.m_123342_();
            this.z = pos.m_123343_();

            // Any bytes after the position are read as the kind's enum name; an unknown name or no
            // name falls back to the block at the position, and to COMMAND if that is not a
            // ParkourZoneBlock.
            if (extraData.readableBytes() > 0) {
                try {
                    resolvedKind = ZoneKind.valueOf(extraData.m_130277_());
                } catch (IllegalArgumentException ignored) {
                    resolvedKind = resolveKind(pos);
                }
            } else {
                resolvedKind = resolveKind(pos);
            }

            // The local resolvedKind is used because this.kind is not assigned yet; unlike the
            // seeding below, this load has no side check.
            if (resolvedKind == ZoneKind.SPECIFIC_CLEAR) {
                loadClearItemsFromBlock(pos);
            }
        }

        this.kind = resolvedKind;

        // Seeding must come after this.kind is set, because its switch reads the field; it runs
        // only on the server.
        if (pos != null && !world.f_46443_) {
            seedMenuStateFromBlock(pos);
        }

        // Other kinds get no slots at all, so the slot list and customSlots stay empty.
        if (this.kind == ZoneKind.SPECIFIC_CLEAR) {
            // clear item row at y 22, hotbar at y 146
            for (int col = 0; col < CLEAR_ITEM_SLOTS; ++col) {
                Slot slot = new SlotItemHandler(this.itemHandler, col, ZoneGuiLayout.slotX(col), 22);
                customSlots.put(col, slot);
                this.m_38897_(slot);
            }
            for (int row = 0; row < 3; ++row) {
                for (int col = 0; col < 9; ++col) {
                    // Index col + (row + 1) * 9 skips the hotbar: row 0, col 0 is inventory index
                    // 9, and row 2, col 8 is index 35.
                    this.m_38897_(new Slot(inv, col + (row + 1) * 9, ZoneGuiLayout.slotX(col), ZoneGuiLayout.playerInvY(row)));
                }
            }
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(inv, col, ZoneGuiLayout.slotX(col), 146));
            }
        }
    }

    private void seedMenuStateFromBlock(BlockPos pos) {
        BlockEntity be = world.m_7702_(pos);
        if (be == null) {
            return;
        }
        CompoundTag data = be.getPersistentData();
        // Sizes are read as doubles, so a saved 7 shows as "7.0"; a missing key shows "5".
        putState("sizex", data.m_128441_("sizex") ? String.valueOf(data.m_128459_("sizex")) : "5");
        putState("sizey", data.m_128441_("sizey") ? String.valueOf(data.m_128459_("sizey")) : "5");
        putState("sizez", data.m_128441_("sizez") ? String.valueOf(data.m_128459_("sizez")) : "5");

        switch (kind) {
            // A missing string key reads as an empty string.
            case COMMAND -> putState("command", data.m_128461_("command"));
            case DAMAGE -> putState("dps", data.m_128441_("dps") ? String.valueOf(data.m_128459_("dps")) : "2");
            case TITLE -> {
                putState("title", data.m_128461_("title"));
                putState("subtitle", data.m_128461_("subtitle"));
            }
            default -> {
            }
        }
    }

    private void putState(String name, String value) {
        // Keys carry a "0:" prefix; seeding writes at most five of them, under the 16-key cap.
        menuState.put("0:" + name, value);
    }

    private void loadClearItemsFromBlock(BlockPos pos) {
        BlockEntity be = world.m_7702_(pos);
        if (be == null) {
            return;
        }
        // The list is comma separated, so "minecraft:stone, Minecraft:DIRT" fills slot 0 with
        // stone and slot 1 with dirt after trimming and lower-casing; the single "item" key is
        // used only when "items" is blank.
        String items = be.getPersistentData().m_128461_("items");
        if (items.isBlank()) {
            String legacy = be.getPersistentData().m_128461_("item");
            if (!legacy.isBlank()) {
                items = legacy;
            }
        }
        if (items.isBlank()) {
            return;
        }
        String[] parts = items.split(",");
        int slot = 0;
        for (String part : parts) {
            // Entries past the ninth are ignored, and blank entries do not use up a slot.
            if (slot >= CLEAR_ITEM_SLOTS) {
                break;
            }
            String trimmed = part.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            // An id that does not parse is skipped without taking a slot.
            ResourceLocation id = ResourceLocation.m_135820_(trimmed.toLowerCase(Locale.ROOT));
            if (id != null) {
                Item item = BuiltInRegistries.f_257033_.m_7745_(id);
                if (item != null) {
                    ItemStack loaded = new ItemStack(item);
                    loadedStacks.add(loaded);
                    itemHandler.setStackInSlot(slot++, loaded);
                }
            }
        }
    }

    private ZoneKind resolveKind(BlockPos pos) {
        if (world.m_8055_(pos).m_60734_() instanceof ParkourZoneBlock zoneBlock) {
            return zoneBlock.getKind();
        }
        return ZoneKind.COMMAND;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays usable only while a ParkourZoneBlock is still at the stored position.
        return ContainerLevelAccess.m_39289_(world, BlockPos.m_274561_(x, y, z))
                .m_39299_((level, pos) -> level.m_8055_(pos).m_60734_() instanceof ParkourZoneBlock, true);
    }

    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // The shown item was never the player's: a click drops it first, so only what the player put in can be taken.
        if (slotId >= 0 && slotId < CLEAR_ITEM_SLOTS) {
            removeShownItem(this.f_38839_.get(slotId));
        }
        super.m_150399_(slotId, button, clickType, player);
    }

    /**
     * Takes the one item out of a stack that shows the saved list (the player may have added more of it). True when
     * nothing is left in the slot.
     */
    private boolean removeShownItem(Slot slot) {
        ItemStack stack = slot.m_7993_();
        // Once a stack is out of the list, it counts as the player's: a shown stone the player
        // raised to 4 becomes 3 player-owned stones, and this returns false.
        if (!loadedStacks.remove(stack)) {
            return false;
        }
        stack.m_41774_(1);
        if (!stack.m_41619_()) {
            return false;
        }
        slot.m_269060_(ItemStack.f_41583_);
        return true;
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        // Other kinds have no slots, so nothing can move.
        if (kind != ZoneKind.SPECIFIC_CLEAR) {
            return ItemStack.f_41583_;
        }
        ItemStack moved = ItemStack.f_41583_;
        Slot slot = (Slot) this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        // A shown stack holding only its display item is just cleared, so shift-clicking it never
        // moves that item into the inventory.
        if (index < CLEAR_ITEM_SLOTS && removeShownItem(slot)) {
            return ItemStack.f_41583_;
        }
        moved = stack.m_41777_();
        // Index ranges: 0 to 8 are the clear row, 9 to 35 the inventory, and 36 to 44 the hotbar.
        int clearEnd = CLEAR_ITEM_SLOTS;
        int invEnd = clearEnd + 27;
        int total = invEnd + 9;
        // From the clear row, stacks go to the inventory and hotbar, filled from the end. From the
        // player's side they go to the clear row first, and only if that takes nothing do
        // inventory stacks move to the hotbar and hotbar stacks to the inventory.
        if (index < clearEnd) {
            if (!this.m_38903_(stack, clearEnd, total, true)) {
                return ItemStack.f_41583_;
            }
        } else if (!this.m_38903_(stack, 0, clearEnd, false)) {
            if (index < invEnd) {
                if (!this.m_38903_(stack, invEnd, total, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, clearEnd, invEnd, false)) {
                return ItemStack.f_41583_;
            }
        }
        // An emptied source slot is reset to the empty stack; otherwise it is marked changed so
        // the new count syncs.
        if (stack.m_41619_()) {
            slot.m_269060_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        slot.m_142406_(playerIn, stack);
        return moved;
    }

    @Override
    public void m_6877_(Player playerIn) {
        super.m_6877_(playerIn);
        // Saving runs before the loop below empties the clear slots.
        ZoneConfigSaveProcedure.execute(world, x, y, z, entity, kind);
        // Items are handed back only on the server side.
        if (kind == ZoneKind.SPECIFIC_CLEAR && playerIn instanceof ServerPlayer) {
            for (int i = 0; i < itemHandler.getSlots(); ++i) {
                ItemStack stack = itemHandler.getStackInSlot(i);
                // A display stack gives up its one shown item first, so a shown item the player
                // raised to 3 returns 2.
                if (loadedStacks.contains(stack)) {
                    stack.m_41774_(1);
                }
                if (!stack.m_41619_()) {
                    playerIn.m_150109_().m_150079_(stack);
                    itemHandler.setStackInSlot(i, ItemStack.f_41583_);
                }
            }
        }
    }

    /**
     * Includes shown stacks as well as ones the player added; empty slots are skipped, so the list
     * has 0 to 9 entries.
     */
    public List<ItemStack> getClearItemStacks() {
        List<ItemStack> result = new ArrayList<>();
        for (int i = 0; i < itemHandler.getSlots(); ++i) {
            ItemStack stack = itemHandler.getStackInSlot(i);
            if (!stack.m_41619_()) {
                result.add(stack);
            }
        }
        return result;
    }

    @Override
    public Map<Integer, Slot> getSlots() {
        // Read-only view holding the nine clear slots for SPECIFIC_CLEAR, empty for other kinds.
        return Collections.unmodifiableMap(customSlots);
    }

    @Override
    public Map<String, Object> getMenuState() {
        // The live map is returned, so callers' writes still go through the 16-key cap.
        return menuState;
    }
}
