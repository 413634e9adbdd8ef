/*
 * Normal-size wooden climbing hold, registered under the CLIMBING_HOLD shape kind, with strength
 * 1, wood sound and no occlusion; it passes ClimbingHoldScale.NORMAL to the shared hold shape
 * lookup.
 */
package net.pelvalin.block;

import net.pelvalin.init.WoodShapeReg;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WoodenClimbingHoldBlock extends WoodClimbingHoldBlock {
    public WoodenClimbingHoldBlock() {
        this(BlockBehaviour.Properties.of().strength(1.0F).sound(SoundType.WOOD).noOcclusion());
    }

    public WoodenClimbingHoldBlock(BlockBehaviour.Properties properties) {
        super(properties, WoodShapeReg.Kind.CLIMBING_HOLD);
    }

    @Override
    protected ClimbingHoldScale holdScale() {
        return ClimbingHoldScale.NORMAL;
    }
}
