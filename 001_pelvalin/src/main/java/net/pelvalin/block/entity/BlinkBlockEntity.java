/*
 * Block entity for the blink block that adds nothing beyond KineticDataBlockEntity; the second
 * constructor lets subclasses, such as the climbing-hold variant, pass their own registered type.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlinkBlockEntity extends KineticDataBlockEntity {

    public BlinkBlockEntity(BlockPos position, BlockState state) {
        this(BlockEffectParkourContent.BLINK_BLOCK_ENTITY.get(), position, state);
    }

    public BlinkBlockEntity(BlockEntityType<?> type, BlockPos position, BlockState state) {
        super(type, position, state);
    }
}
