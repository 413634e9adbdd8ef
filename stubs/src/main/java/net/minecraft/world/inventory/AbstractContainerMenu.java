// Part of the stand-in host: stands for the game's open-menu base: its type, id and slots, clicks on a slot, moving
// stacks between slot ranges. Project menus override the SRG names (m_6875_ stillValid, m_7648_ quickMoveStack,
// m_6877_ removed, m_150399_ clicked); the mapped names fall through to them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final List<Slot> f_38839_ = slots;
    public final int containerId;
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        return m_38897_(slot);
    }

    protected Slot m_38897_(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public Slot m_38853_(int index) {
        return getSlot(index);
    }

    public boolean stillValid(Player player) {
        return m_6875_(player);
    }

    public abstract boolean m_6875_(Player player);

    public ItemStack quickMoveStack(Player player, int index) {
        return m_7648_(player, index);
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public void removed(Player player) {
        m_6877_(player);
    }

    /** Menu closed: whatever is carried on the cursor goes back to the player's inventory. */
    public void m_6877_(Player player) {
        if (!carried.isEmpty()) {
            player.getInventory().add(carried);
            carried = ItemStack.EMPTY;
        }
    }

    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        m_150399_(slotId, button, clickType, player);
    }

    /**
     * A left click on a slot: an empty hand takes the stack, a carried stack goes into an empty slot, merges into the
     * same item or swaps with another.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = slots.get(slotId);
        ItemStack there = slot.getItem();
        if (there.isEmpty()) {
            if (!carried.isEmpty() && slot.mayPlace(carried))
                slot.setByPlayer(carried.split(Math.min(carried.getCount(), slot.getMaxStackSize(carried))));
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                ItemStack taken = slot.remove(there.getCount());
                setCarried(taken);
                slot.onTake(player, taken);
            } else if (slot.mayPlace(carried)) {
                if (ItemStack.isSameItemSameComponents(there, carried)) {
                    int moved = Math.max(0, Math.min(carried.getCount(), slot.getMaxStackSize(carried) - there.getCount()));
                    carried.shrink(moved);
                    there.grow(moved);
                    slot.setByPlayer(there);
                } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                    ItemStack placed = carried;
                    setCarried(there);
                    slot.setByPlayer(placed);
                }
            }
        }
        slot.setChanged();
    }

    /** Whether a double click may gather the stack of this slot. */
    public boolean m_5882_(ItemStack stack, Slot slot) {
        return true;
    }

    public void broadcastChanges() {
        m_38946_();
    }

    /** Nothing to send: the stand-in's client and server share the menu state they need. */
    public void m_38946_() {
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    /** Slot contents in slot order (for printing). */
    public List<ItemStack> getItems() {
        List<ItemStack> out = new ArrayList<>();
        for (Slot s : slots)
            out.add(s.m_7993_());
        return out;
    }

    /** A block-bound menu stays valid while the block is still there and the player is within 8 blocks. */
    public static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }

    public static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return stillValid(access, player, block);
    }

    /** Moves the stack into slots [start, end) (backwards if reverse): first merging, then empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        return m_38903_(stack, start, end, reverse);
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                if (!there.isEmpty() && ItemStack.isSameItemSameComponents(stack, there)) {
                    int max = slot.getMaxStackSize(there);
                    int room = max - there.getCount();
                    if (room > 0) {
                        int take = Math.min(room, stack.getCount());
                        there.grow(take);
                        stack.shrink(take);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
            Slot slot = slots.get(reverse ? end - 1 - n : start + n);
            if (slot.m_7993_().isEmpty() && slot.m_5857_(stack)) {
                int take = Math.min(slot.getMaxStackSize(stack), stack.getCount());
                slot.m_5852_(stack.split(take));
                moved = true;
            }
        }
        return moved;
    }
}
