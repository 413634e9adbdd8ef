// Part of the stand-in host: Forge's menu slot backed by an item handler slot instead of a container.
package net.minecraftforge.items;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Forge's slot, this stub does not override the per-stack size limit, which Forge works out
 * by simulating an insert into the handler.
 */
public class SlotItemHandler extends Slot {
    private static final Container EMPTY = new Container() {
        @Override
        public int getContainerSize() {
            return 0;
        }

        @Override
        public ItemStack getItem(int slot) {
            return ItemStack.f_41583_;
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
        }
    };

    private final IItemHandler itemHandler;
    private final int handlerIndex;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(EMPTY, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.handlerIndex = index;
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(handlerIndex, stack);
    }

    @Override
    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(handlerIndex);
    }

    @Override
    public void m_5852_(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(handlerIndex, stack);
        m_6654_();
    }

    @Override
    public int m_6641_() {
        return itemHandler.getSlotLimit(handlerIndex);
    }

    @Override
    public boolean m_8010_(Player player) {
        return !itemHandler.extractItem(handlerIndex, 1, true).m_41619_();
    }

    @Override
    public ItemStack m_6201_(int amount) {
        return itemHandler.extractItem(handlerIndex, amount, false);
    }
}
