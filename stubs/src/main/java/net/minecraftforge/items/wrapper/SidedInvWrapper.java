// Part of the stand-in host: Forge's item-handler view of a sided container: the slots reachable from one face
// (all slots when the face is null).
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class SidedInvWrapper implements IItemHandlerModifiable {
    protected final WorldlyContainer inv;
    protected final Direction side;

    public SidedInvWrapper(WorldlyContainer inv, Direction side) {
        this.inv = inv;
        this.side = side;
    }

    /**
     * A null side lists every container slot here; Forge's wrapper instead passes the side, null
     * included, straight to getSlotsForFace.
     */
    private int[] slots() {
        if (side == null) {
            int[] all = new int[inv.getContainerSize()];
            for (int i = 0; i < all.length; i++)
                all[i] = i;
            return all;
        }
        return inv.getSlotsForFace(side);
    }

    /** The container slot behind a handler slot, or -1. */
    protected int getSlot(int slot) {
        int[] slots = slots();
        return slot >= 0 && slot < slots.length ? slots[slot] : -1;
    }

    @Override
    public int getSlots() {
        return slots().length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        int i = getSlot(slot);
        return i == -1 ? ItemStack.f_41583_ : inv.getItem(i);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        int i = getSlot(slot);
        if (i != -1) {
            inv.setItem(i, stack);
            inv.setChanged();
        }
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_())
            return ItemStack.f_41583_;
        int i = getSlot(slot);
        if (i == -1 || !isItemValid(slot, stack))
            return stack;
        ItemStack existing = inv.getItem(i);
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!existing.m_41619_()) {
            if (!ItemHandlerHelper.canItemStacksStack(stack, existing))
                return stack;
            limit -= existing.m_41613_();
        }
        if (limit <= 0)
            return stack;
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (existing.m_41619_())
                inv.setItem(i, ItemHandlerHelper.copyStackWithSize(stack, moved));
            else
                existing.m_41764_(existing.m_41613_() + moved);
            inv.setChanged();
        }
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : ItemHandlerHelper.copyStackWithSize(stack, stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0)
            return ItemStack.f_41583_;
        int i = getSlot(slot);
        if (i == -1)
            return ItemStack.f_41583_;
        ItemStack existing = inv.getItem(i);
        if (existing.m_41619_() || (side != null && !inv.canTakeItemThroughFace(i, existing, side)))
            return ItemStack.f_41583_;
        int taken = Math.min(amount, existing.m_41613_());
        if (simulate)
            return ItemHandlerHelper.copyStackWithSize(existing, taken);
        ItemStack result = inv.removeItem(i, taken);
        inv.setChanged();
        return result;
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.getMaxStackSize();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        int i = getSlot(slot);
        // Only the face check is made here, and none at all with a null side; Forge's wrapper also
        // asks the container's canPlaceItem before inserting, so items the container refuses
        // outright can still go in through this stub.
        return i != -1 && (side == null || inv.canPlaceItemThroughFace(i, stack, side));
    }
}
