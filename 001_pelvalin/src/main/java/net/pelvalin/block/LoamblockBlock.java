/*
 * Defines a plain block with strength 0.5 that needs no particular tool to drop, and whose
 * light-blocking value of 15 stops all light.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class LoamblockBlock extends Block {
    public LoamblockBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public LoamblockBlock() {
        this(Properties.m_284310_().m_60918_(SoundType.f_56746_).m_60978_(0.5f));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }
}
