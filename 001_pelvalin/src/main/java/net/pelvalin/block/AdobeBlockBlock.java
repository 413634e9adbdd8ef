/*
 * A plain block type whose only custom behaviour is m_7753_, which reports 15 for every state and
 * position; the no-argument constructor supplies default properties with 0.5f passed to m_60978_.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AdobeBlockBlock extends Block {
    public AdobeBlockBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public AdobeBlockBlock() {
        this(BlockBehaviour.Properties.m_284310_().m_60978_(0.5f));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }
}
