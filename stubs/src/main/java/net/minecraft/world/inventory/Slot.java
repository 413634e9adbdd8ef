// Part of the stand-in host: stands for the game's menu slot: one container index shown at x/y.
// Mapped names fall through to the SRG names, which do the work (override the SRG names).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public int index;
    public final int x;
    public final int y;
    /**
     * The game has one field under each mapped and SRG name pair; here f_40220_ and f_40221_ are
     * separate copies of x and y, set once in the constructor.
     */
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public int getContainerSlot() {
        return slot;
    }

    public ItemStack getItem() {
        return m_7993_();
    }

    public ItemStack m_7993_() {
        return container.getItem(slot);
    }

    public boolean hasItem() {
        return m_6657_();
    }

    public boolean m_6657_() {
        return !m_7993_().isEmpty();
    }

    public void set(ItemStack stack) {
        m_5852_(stack);
    }

    public void m_5852_(ItemStack stack) {
        container.setItem(slot, stack);
        m_6654_();
    }

    public void setByPlayer(ItemStack stack) {
        m_269060_(stack);
    }

    public void m_269060_(ItemStack stack) {
        m_5852_(stack);
    }

    public void setChanged() {
        m_6654_();
    }

    public void m_6654_() {
        container.setChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return m_5857_(stack);
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public boolean mayPickup(Player player) {
        return m_8010_(player);
    }

    public boolean m_8010_(Player player) {
        return true;
    }

    public void onTake(Player player, ItemStack stack) {
        m_142406_(player, stack);
    }

    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }

    public int getMaxStackSize() {
        return m_6641_();
    }

    public int m_6641_() {
        return container.getMaxStackSize();
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(m_6641_(), stack.getMaxStackSize());
    }

    public ItemStack remove(int amount) {
        return m_6201_(amount);
    }

    public ItemStack m_6201_(int amount) {
        return container.removeItem(slot, amount);
    }

    public boolean isActive() {
        return true;
    }
}
