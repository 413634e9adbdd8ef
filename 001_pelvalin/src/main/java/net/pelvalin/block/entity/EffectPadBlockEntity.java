package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the custom-effect pads of BlockEffectModBlocks (miniaturization ... pixie): "level", "time" and
 * "noparticle", written by the Effectconfig menus. The settings live in the persistent data, which is saved and sent to
 * clients with the block. All these pads share one type.
 */
public class EffectPadBlockEntity extends BlockEntity {
    public EffectPadBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectParkourContent.EFFECT_PAD_BLOCK_ENTITY.get(), pos, state);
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
