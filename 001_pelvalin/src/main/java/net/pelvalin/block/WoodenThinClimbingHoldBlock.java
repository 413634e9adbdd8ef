/*
 * Thin wooden climbing hold, registered under the CLIMBING_HOLD_THIN shape kind, with strength 1,
 * wood sound and no occlusion; it passes ClimbingHoldScale.THIN to the shared hold shape lookup.
 */
package net.pelvalin.block;

import net.pelvalin.init.WoodShapeReg;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WoodenThinClimbingHoldBlock extends WoodClimbingHoldBlock {
    public WoodenThinClimbingHoldBlock() {
        this(BlockBehaviour.Properties.of().strength(1.0F).sound(SoundType.WOOD).noOcclusion());
    }

    public WoodenThinClimbingHoldBlock(BlockBehaviour.Properties properties) {
        super(properties, WoodShapeReg.Kind.CLIMBING_HOLD_THIN);
    }

    @Override
    protected ClimbingHoldScale holdScale() {
        return ClimbingHoldScale.THIN;
    }
}
