/*
 * Solid block that has no rendered model and lets sky light through. All of its visuals come from
 * the ProximityBlockEntity created for each placement.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.ProximityBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A solid cube that has no model of its own: ProximityBlockEntityRenderer fades it in as a player
 * comes within a few blocks.
 */
public class ProximityBlock extends Block implements EntityBlock {

    public ProximityBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Default properties: stone sound, destroy time 0.8, explosion resistance 3.0, and no
     * occlusion, so neighbouring faces still render next to it.
     */
    public ProximityBlock() {
        this(BlockBehaviour.Properties.of()
                .sound(SoundType.STONE)
                .strength(0.8F, 3.0F)
                .noOcclusion());
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // INVISIBLE skips the baked model, while the shape still comes from the default full cube.
        return RenderShape.INVISIBLE;
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state) {
        // Returning true lets sky light pass down through the block, so the unrendered cube casts
        // no shadow below it.
        return true;
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ProximityBlockEntity(pos, state);
    }
}
