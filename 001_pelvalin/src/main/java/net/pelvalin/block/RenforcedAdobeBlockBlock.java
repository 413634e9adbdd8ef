/*
 * Plain building block with hardness 3 and blast resistance 5 unless other properties are passed
 * in; it blocks light completely.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class RenforcedAdobeBlockBlock extends Block {
    public RenforcedAdobeBlockBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public RenforcedAdobeBlockBlock() {
        this(BlockBehaviour.Properties.m_284310_()
            .m_60918_(SoundType.f_56743_)
            .m_60913_(3.0F, 5.0F));
    }

    /**
     * 15 is the maximum, so no light passes through.
     */
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }
}
