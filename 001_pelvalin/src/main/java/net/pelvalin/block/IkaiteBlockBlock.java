/*
 * Defines a plain block with hardness 5 and blast resistance 6 that drops only with the correct
 * tool; it fully blocks light.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class IkaiteBlockBlock extends Block {
    public IkaiteBlockBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public IkaiteBlockBlock() {
        this(Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(5f, 6f).m_60999_());
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // 15 is the maximum, so no light passes through.
        return 15;
    }
}
