// Part of the stand-in host: stands in for the game's player inventory: 36 main slots (0-8 hotbar),
// 4 armor slots and the offhand, with the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;

    public final List<ItemStack> items = filled(INVENTORY_SIZE);
    public final List<ItemStack> armor = filled(4);
    public final List<ItemStack> offhand = filled(1);
    public final List<ItemStack> f_35974_ = items;
    public final List<ItemStack> f_35975_ = armor;
    public final List<ItemStack> f_35976_ = offhand;
    public int selected;
    public final Player player;
    public final Player f_35978_;
    private final List<List<ItemStack>> compartments = List.of(items, armor, offhand);

    private static List<ItemStack> filled(int size) {
        return Arrays.asList(Collections.nCopies(size, ItemStack.EMPTY).toArray(new ItemStack[0]));
    }

    public Inventory(Player player) {
        this.player = player;
        this.f_35978_ = player;
    }

    public static boolean isHotbarSlot(int slot) {
        return slot >= 0 && slot < 9;
    }

    public int getSelectedSlot() { return selected; }

    public void setSelectedSlot(int slot) {
        if (isHotbarSlot(slot)) selected = slot;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    @Override
    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        for (List<ItemStack> part : compartments) {
            if (slot < part.size()) return part.get(slot);
            slot -= part.size();
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        for (List<ItemStack> part : compartments) {
            if (slot < part.size()) {
                part.set(slot, stack == null ? ItemStack.EMPTY : stack);
                return;
            }
            slot -= part.size();
        }
    }

    @Override
    public boolean isEmpty() {
        for (List<ItemStack> part : compartments) for (ItemStack s : part) if (!s.isEmpty()) return false;
        return true;
    }

    @Override
    public void clearContent() {
        for (List<ItemStack> part : compartments) for (int i = 0; i < part.size(); i++) part.set(i, ItemStack.EMPTY);
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    /**
     * Only the main slots are scanned, starting at slot 0; the game's inventory first tries the
     * selected hotbar slot and then the offhand before the other slots, so a merge can land in a
     * different slot here.
     */
    private int getSlotWithRemainingSpace(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            ItemStack s = items.get(i);
            if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack) && s.isStackable() && s.getCount() < s.getMaxStackSize()) return i;
        }
        return -1;
    }

    /** Adds as much of the stack as fits (the stack shrinks by what went in); true when all of it went in. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        while (!stack.isEmpty()) {
            int slot = getSlotWithRemainingSpace(stack);
            if (slot >= 0) {
                ItemStack s = items.get(slot);
                int move = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(move);
                stack.shrink(move);
                continue;
            }
            int free = getFreeSlot();
            if (free < 0) return false;
            int move = Math.min(stack.getCount(), stack.getMaxStackSize());
            items.set(free, stack.copyWithCount(move));
            stack.shrink(move);
        }
        return true;
    }

    public boolean m_36054_(ItemStack stack) { return add(stack); }

    /** Puts the stack into the inventory, dropping what does not fit. */
    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack) && !stack.isEmpty()) player.drop(stack, false);
    }

    public void m_150079_(ItemStack stack) { placeItemBackInInventory(stack); }

    public List<ItemStack> allItems() {
        List<ItemStack> out = new ArrayList<>();
        for (List<ItemStack> part : compartments) out.addAll(part);
        return out;
    }
}
