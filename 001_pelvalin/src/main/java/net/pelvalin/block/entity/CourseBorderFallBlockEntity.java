package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity with no state of its own; it lets CourseBorderFallBlockEntityRenderer draw the wall.
 */
public class CourseBorderFallBlockEntity extends BlockEntity {

    public CourseBorderFallBlockEntity(BlockPos position, BlockState state) {
        super(BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK_ENTITY.get(), position, state);
    }
}
