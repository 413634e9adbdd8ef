/*
 * A coin block drawn with the same VISUAL shape as CoinBlock but with no touch handling, so
 * passing through it collects nothing. m_5939_ returns an empty shape and m_7753_ returns 0. Its
 * default properties match CoinBlock's: 0.2f twice for m_60913_, plus m_60955_.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClaimedCoinBlock extends Block {
    public ClaimedCoinBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public ClaimedCoinBlock() {
        this(BlockBehaviour.Properties.m_284310_()
                .m_60913_(0.2f, 0.2f)
                .m_60955_()
        );
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return CoinBlockShapes.VISUAL;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
        return 0;
    }
}
