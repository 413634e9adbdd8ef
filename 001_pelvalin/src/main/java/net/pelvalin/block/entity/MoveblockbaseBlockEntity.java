/*
 * Keeps nine item slots for the moving block and carries them through world saves and client sync.
 * saveAdditional and loadAdditional call the public saveInventoryToTag and loadInventoryFromTag,
 * so the slots can also be written to or read from any other tag. Every face reaches all slots
 * with no filter on placing or taking, and getUpdateTag sends the full saved data, slots included,
 * to clients.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the moving block: its route lives in the persistent data, and it keeps nine
 * item slots that travel with it (saveInventoryToTag / loadInventoryFromTag).
 */
public class MoveblockbaseBlockEntity extends BlockEntity implements WorldlyContainer {
    private static final int SIZE = 9;
    private static final String TAG_ITEMS = "Items";

    /**
     * Indexed 0 to 8 by slot number; the same index, as a string, is the slot's key under "Items".
     */
    private final ItemStack[] stacks = new ItemStack[SIZE];

    public MoveblockbaseBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectParkourContent.MOVEBLOCKBASE_BLOCK_ENTITY.get(), position, state);
        // Starts every slot as ItemStack.EMPTY so the isEmpty checks in saveInventoryToTag find a
        // stack rather than null.
        java.util.Arrays.fill(this.stacks, ItemStack.EMPTY);
    }

    /** Writes the slots under "Items", one compound per non-empty slot keyed by its index. */
    public void saveInventoryToTag(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag items = new CompoundTag();
        for (int i = 0; i < SIZE; i++) {
            // Empty slots write no key, so with only slot 3 filled "Items" holds just "3", and
            // loading sets the other eight back to empty.
            if (!this.stacks[i].isEmpty())
                items.put(String.valueOf(i), this.stacks[i].save(new CompoundTag()));
        }
        tag.put(TAG_ITEMS, items);
    }

    /** Replaces every slot from "Items"; slots missing there become empty. */
    public void loadInventoryFromTag(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag items = tag.getCompoundOrEmpty(TAG_ITEMS);
        for (int i = 0; i < SIZE; i++) {
            String key = String.valueOf(i);
            this.stacks[i] = items.contains(key) ? ItemStack.of(items.getCompoundOrEmpty(key)) : ItemStack.EMPTY;
        }
        this.setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Runs after the superclass save, so the inventory is written into the same tag as the
        // block's other saved data.
        this.saveInventoryToTag(tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.loadInventoryFromTag(tag, registries);
    }

    @Override
    public int getContainerSize() {
        return SIZE;
    }

    @Override
    public ItemStack getItem(int slot) {
        // No range check: a slot outside 0 to 8 throws ArrayIndexOutOfBoundsException.
        return this.stacks[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        this.stacks[slot] = stack;
        this.setChanged();
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        // Builds a fresh array 0 to 8 on each call, so every side, including null, maps to all
        // nine slots.
        int[] slots = new int[SIZE];
        for (int i = 0; i < SIZE; i++)
            slots[i] = i;
        return slots;
    }

    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction direction) {
        return true;
    }

    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
        return true;
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Full metadata carries the saveAdditional output, so clients receive the slot contents
        // along with the persistent data.
        return this.saveWithFullMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
