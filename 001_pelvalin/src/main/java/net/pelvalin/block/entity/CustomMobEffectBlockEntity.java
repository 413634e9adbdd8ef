/*
 * Backs both the flipped-gravity block and the catalog effect blocks with one class, choosing the
 * registered block-entity type from the state handed to the constructor. It declares no fields of
 * its own. Client sync sends the whole saved data, and the container side reports zero slots, so
 * transfer through any face has nothing to insert or extract.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectNewContent;
import net.pelvalin.init.BlockEffectPerksNewContent;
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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the custom effect blocks: "level", "time", "noparticle" and "tier" live in its
 * persistent data, saved and sent to clients. The flipped-gravity block has a block-entity type of
 * its own (perks); every catalog block shares the other. It holds no items.
 */
public class CustomMobEffectBlockEntity extends BlockEntity implements WorldlyContainer {

    public CustomMobEffectBlockEntity(BlockPos pos, BlockState state) {
        super(typeFor(state), pos, state);
    }

    /**
     * Called inside the super() argument, so it can use only the state passed in. Any state that
     * is not the flipped-gravity block gets the catalog type.
     */
    private static BlockEntityType<?> typeFor(BlockState state) {
        return state.is(BlockEffectPerksNewContent.FLIPPED_GRAVITY_BLOCK.get())
                ? BlockEffectPerksNewContent.BLOCK_ENTITY_TYPE.get()
                : BlockEffectNewContent.BLOCK_ENTITY_TYPE.get();
    }

    @Override
    public int getContainerSize() {
        // With zero slots no index is valid, which is why getItem returns EMPTY for any slot and
        // setItem drops what it is given.
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        return new int[0];
    }

    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction direction) {
        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
        return false;
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The full save with metadata gives the client the same data the world stores, settings
        // included.
        return this.saveWithFullMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
