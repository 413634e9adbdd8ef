/*
 * Stores one optional position that links this finish zone to a world entry plate, in a field
 * rather than in persistent data. The setter marks the block dirty so the link gets saved. Saving
 * writes a presence flag plus the packed position, and loading reads the flag first, so an absent
 * link comes back as null after a reload.
 */
package net.pelvalin.block.entity;

import javax.annotation.Nullable;

import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Remembers the world entry plate whose run this finish zone completes (null = any run).
 */
public class FinishZoneBlockEntity extends BlockEntity {

    private static final String TAG_HAS_ENTRY = "has_world_entry";
    private static final String TAG_ENTRY_POS = "world_entry_pos";

    @Nullable
    private BlockPos worldEntryPos;

    public FinishZoneBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectParkourRunContent.FINISH_ZONE_BLOCK_ENTITY.get(), position, state);
    }

    @Nullable
    public BlockPos getWorldEntryPos() {
        return this.worldEntryPos;
    }

    public void setWorldEntryPos(@Nullable BlockPos pos) {
        // Keeping an immutable copy stops a mutable position passed in from changing the stored
        // link later.
        this.worldEntryPos = pos == null ? null : pos.immutable();
        this.setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput tag) {
        super.saveAdditional(tag);
        // The flag is written even for null because 0L is a real packed position, the origin, and
        // could not mark absence.
        tag.putBoolean(TAG_HAS_ENTRY, this.worldEntryPos != null);
        if (this.worldEntryPos != null) {
            tag.putLong(TAG_ENTRY_POS, this.worldEntryPos.asLong());
        }
    }

    @Override
    protected void loadAdditional(ValueInput tag) {
        super.loadAdditional(tag);
        // A missing flag loads as null; a flag with no position falls back to 0L, which is 0,0,0.
        this.worldEntryPos = tag.getBooleanOr(TAG_HAS_ENTRY, false)
                ? BlockPos.of(tag.getLongOr(TAG_ENTRY_POS, 0L))
                : null;
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return this.saveWithFullMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
