// Part of the stand-in host: stands for the game's item container (numbered slots of stacks). Mapped
// names are the ones to implement; SRG names fall through to them.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Implementers supply size, getItem and setItem; removal, emptiness checks and clearing are built
 * on those three.
 */
public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /**
     * The game's Container leaves this abstract; here it splits the stack in place and writes back
     * EMPTY once the slot is used up.
     */
    default ItemStack removeItem(int slot, int amount) {
        ItemStack in = getItem(slot);
        if (in.isEmpty() || amount <= 0)
            return ItemStack.EMPTY;
        ItemStack taken = in.split(amount);
        setItem(slot, in.isEmpty() ? ItemStack.EMPTY : in);
        setChanged();
        return taken;
    }

    default ItemStack removeItemNoUpdate(int slot) {
        ItemStack in = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return in;
    }

    default boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++)
            if (!getItem(i).isEmpty())
                return false;
        return true;
    }

    default int getMaxStackSize() {
        return 64;
    }

    default void setChanged() {
    }

    default boolean stillValid(Player player) {
        return true;
    }

    default boolean canPlaceItem(int slot, ItemStack stack) {
        return true;
    }

    default void clearContent() {
        for (int i = 0; i < getContainerSize(); i++)
            setItem(i, ItemStack.EMPTY);
    }

    default int m_6643_() {
        return getContainerSize();
    }

    default ItemStack m_8020_(int slot) {
        return getItem(slot);
    }

    default void m_6836_(int slot, ItemStack stack) {
        setItem(slot, stack);
    }

    default ItemStack m_7407_(int slot, int amount) {
        return removeItem(slot, amount);
    }

    default void m_6596_() {
        setChanged();
    }
}
