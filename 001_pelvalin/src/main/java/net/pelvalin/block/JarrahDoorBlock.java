/*
 * Defines a door with strength 5.4, no occlusion, the bass note-block instrument and ignition by
 * lava; the lambda returning false keeps it from conducting redstone, and the light-blocking
 * override returning 0 lets light through.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class JarrahDoorBlock extends DoorBlock {
    public JarrahDoorBlock() {
        super(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(5.4f).m_60955_().m_60924_((bs, br, bp) -> false).m_278183_().m_280658_(NoteBlockInstrument.BASS), BlockSetType.f_271198_);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }
}
