package net.pelvalin.block;

import net.pelvalin.block.entity.ProximityClimbingHoldBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Climbing hold with no model of its own: ProximityClimbingHoldBlockEntityRenderer draws its box
 * (from FACING, VARIANT and LAYERS) fading in as a player comes near.
 */
public class ProximityClimbingHoldBlock extends AbstractSpecialClimbingHoldBlock implements EntityBlock {

    public ProximityClimbingHoldBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(1.0F)
                .sound(SoundType.WOOD)
                .noOcclusion());
    }

    public ProximityClimbingHoldBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ProximityClimbingHoldBlockEntity(pos, state);
    }
}
