/*
 * A plain block set up exactly like ArcaneGoldBlockBlock: m_7753_ returns 15 for every state, and
 * the default properties use sound f_56743_, 5f and 6f for m_60913_, plus the m_60999_ flag.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ArcaneGoldOreBlock extends Block {
    public ArcaneGoldOreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public ArcaneGoldOreBlock() {
        this(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(5f, 6f).m_60999_());
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }
}
