package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectZoneContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Settings of a parkour zone (type, size, command, dps, title, item...) in its persistent data,
 * saved and sent to clients for the config menu and the zone outline.
 */
public class ParkourZoneBlockEntity extends BlockEntity {

    public ParkourZoneBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectZoneContent.BLOCK_ENTITY.get(), position, state);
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
