/*
 * Stores one anchor position for a block as three int fields, saved under anchorX, anchorY and
 * anchorZ. setAnchor writes the fields and calls m_6596_, while m_142466_ restores them directly
 * without that call. Until one of the two runs, getAnchorPos returns 0, 0, 0.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PortalBarrierBlockEntity extends BlockEntity {
    private int anchorX;
    private int anchorY;
    private int anchorZ;

    public PortalBarrierBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.PORTAL_BARRIER.get(), pos, state);
    }

    public void setAnchor(BlockPos anchor) {
        this.anchorX = anchor.m_123341_();
        this.anchorY = anchor.m_123342_();
        this.anchorZ = anchor.m_123343_();
        this.m_6596_();
    }

    public BlockPos getAnchorPos() {
        // Builds a new BlockPos from the three ints on every call.
        return new BlockPos(this.anchorX, this.anchorY, this.anchorZ);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("anchorX", this.anchorX);
        tag.m_128405_("anchorY", this.anchorY);
        tag.m_128405_("anchorZ", this.anchorZ);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Reads the same three keys that m_183515_ writes.
        this.anchorX = tag.m_128451_("anchorX");
        this.anchorY = tag.m_128451_("anchorY");
        this.anchorZ = tag.m_128451_("anchorZ");
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public CompoundTag m_5995_() {
        return this.m_187480_();
    }

    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
