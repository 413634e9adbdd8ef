/*
 * Records an optional link to another block position in the tag returned by getPersistentData,
 * under the three LINKED_ keys. setLinkedPos writes all three keys and clearLink removes all
 * three, each followed by m_6596_, so when only these methods touch them the keys are present or
 * absent together. hasLink tests only the x key.
 */
package net.pelvalin.block.entity;

import net.pelvalin.content.portal.PortalNbt;
import net.pelvalin.init.BlockEffectPortalContent;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class PortalBlockEntity extends KineticDataBlockEntity {
    public static final String LINKED_X = "linked_x";
    public static final String LINKED_Y = "linked_y";
    public static final String LINKED_Z = "linked_z";

    public PortalBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectPortalContent.PORTAL_BLOCK_ENTITY.get(), pos, state);
    }

    public boolean hasLink() {
        // Uses the literal "linked_x", which equals LINKED_X; renaming the constant without
        // changing this string would break the check.
        return this.getPersistentData().m_128441_("linked_x");
    }

    public BlockPos getLinkedPos() {
        CompoundTag tag = this.getPersistentData();
        // Call hasLink first to tell that no link is set; each coordinate is read through
        // PortalNbt.getInt with 0 as its last argument.
        return new BlockPos(
                PortalNbt.getInt(tag, LINKED_X, 0),
                PortalNbt.getInt(tag, LINKED_Y, 0),
                PortalNbt.getInt(tag, LINKED_Z, 0)
        );
    }

    public void setLinkedPos(BlockPos pos) {
        CompoundTag tag = this.getPersistentData();
        tag.m_128405_(LINKED_X, pos.m_123341_());
        tag.m_128405_(LINKED_Y, pos.m_123342_());
        tag.m_128405_(LINKED_Z, pos.m_123343_());
        this.m_6596_();
    }

    public void clearLink() {
        this.getPersistentData().m_128473_(LINKED_X);
        this.getPersistentData().m_128473_(LINKED_Y);
        this.getPersistentData().m_128473_(LINKED_Z);
        this.m_6596_();
    }
}
