/*
 * Defines a plain block with hardness 4 and blast resistance 7 that needs no particular tool to
 * drop; the override returning 15 stops all light from passing through it.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MagicalAdobeBlock extends Block {
    public MagicalAdobeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public MagicalAdobeBlock() {
        this(Properties.m_284310_().m_60918_(SoundType.f_56727_).m_60913_(4f, 7f));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }
}
