// Part of the stand-in host: stands for NeoForge's SidedInvWrapper, an item handler over the slots a
// WorldlyContainer exposes on one face.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Unlike NeoForge's SidedInvWrapper, which also implements IItemHandlerModifiable, this stub has
 * no setStackInSlot. A slot changes only through insertItem and extractItem.
 */
public class SidedInvWrapper implements IItemHandler {
    protected final WorldlyContainer inv;
    protected final Direction side;

    public SidedInvWrapper(WorldlyContainer inv, Direction side) {
        this.inv = inv;
        this.side = side;
    }

    private int[] slots() {
        int[] s = inv.getSlotsForFace(side);
        return s == null ? new int[0] : s;
    }

    private int toContainerSlot(int slot) {
        int[] s = slots();
        return slot >= 0 && slot < s.length ? s[slot] : -1;
    }

    @Override
    public int getSlots() {
        return slots().length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        int i = toContainerSlot(slot);
        return i < 0 ? ItemStack.EMPTY : inv.getItem(i);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        int i = toContainerSlot(slot);
        if (i < 0 || !inv.canPlaceItemThroughFace(i, stack, side)) return stack;
        ItemStack present = inv.getItem(i);
        int limit = Math.min(getSlotLimit(slot), stack.getMaxStackSize());
        if (!present.isEmpty()) {
            if (!sameKind(present, stack)) return stack;
            limit = Math.min(limit, present.getMaxStackSize());
        }
        int room = limit - (present.isEmpty() ? 0 : present.getCount());
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.getCount());
        if (!simulate) {
            ItemStack now = present.isEmpty() ? stack.copyWithCount(moved) : present.copyWithCount(present.getCount() + moved);
            inv.setItem(i, now);
            inv.setChanged();
        }
        return moved >= stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) return ItemStack.EMPTY;
        int i = toContainerSlot(slot);
        if (i < 0) return ItemStack.EMPTY;
        ItemStack present = inv.getItem(i);
        if (present.isEmpty() || !inv.canTakeItemThroughFace(i, present, side)) return ItemStack.EMPTY;
        int taken = Math.min(amount, present.getCount());
        if (simulate) return present.copyWithCount(taken);
        ItemStack out = inv.removeItem(i, taken);
        inv.setChanged();
        return out;
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.getMaxStackSize();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        int i = toContainerSlot(slot);
        return i >= 0 && inv.canPlaceItemThroughFace(i, stack, side);
    }

    private static boolean sameKind(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && ItemStack.isSameItemSameComponents(a, b);
    }
}
