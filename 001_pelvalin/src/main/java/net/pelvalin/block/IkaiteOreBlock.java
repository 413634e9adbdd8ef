/*
 * Defines an ore block with hardness 5 and blast resistance 30 that needs the correct tool to
 * drop, gives note blocks the bass-drum instrument, and lets no light through.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class IkaiteOreBlock extends Block {
    public IkaiteOreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public IkaiteOreBlock() {
        this(Properties.m_284310_().m_60913_(5f, 30f).m_60999_().m_280658_(NoteBlockInstrument.BASEDRUM));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }
}
