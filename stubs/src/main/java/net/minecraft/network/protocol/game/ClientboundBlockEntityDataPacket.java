// Part of the stand-in host: stands for the packet carrying a block entity's update tag to the client.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Writes the block entity type as its id text, and falls back to minecraft:unknown for an
 * unregistered type, where the game writes the type's numeric registry id and throws for a type it
 * can't find.
 */
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final BlockEntityType<?> type;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag) {
        this.pos = pos;
        this.type = type;
        this.tag = tag;
    }

    public ClientboundBlockEntityDataPacket(FriendlyByteBuf buffer) {
        this.pos = buffer.readBlockPos();
        ResourceLocation id = buffer.readResourceLocation();
        this.type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id);
        this.tag = buffer.readNbt();
    }

    /**
     * Builds the update tag with the stub's built-in registries rather than the registries of the
     * block entity's level, which the game uses.
     */
    public static ClientboundBlockEntityDataPacket create(BlockEntity be) {
        HolderLookup.Provider registries = HolderLookup.Provider.builtIn();
        return new ClientboundBlockEntityDataPacket(be.getBlockPos(), be.getType(), be.getUpdateTag(registries));
    }

    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) {
        return create(be);
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeBlockPos(pos);
        ResourceLocation id = BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type);
        buffer.writeResourceLocation(id == null ? ResourceLocation.withDefaultNamespace("unknown") : id);
        buffer.writeNbt(tag);
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public CompoundTag getTag() {
        return tag;
    }
}
