/*
 * Large wooden climbing hold, registered under the CLIMBING_HOLD_LARGE shape kind, with strength
 * 1, wood sound and no occlusion; it passes ClimbingHoldScale.LARGE to the shared hold shape
 * lookup.
 */
package net.pelvalin.block;

import net.pelvalin.init.WoodShapeReg;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WoodenLargeClimbingHoldBlock extends WoodClimbingHoldBlock {
    public WoodenLargeClimbingHoldBlock() {
        this(BlockBehaviour.Properties.of().strength(1.0F).sound(SoundType.WOOD).noOcclusion());
    }

    public WoodenLargeClimbingHoldBlock(BlockBehaviour.Properties properties) {
        super(properties, WoodShapeReg.Kind.CLIMBING_HOLD_LARGE);
    }

    @Override
    protected ClimbingHoldScale holdScale() {
        return ClimbingHoldScale.LARGE;
    }
}
