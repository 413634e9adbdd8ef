/*
 * Jarrah fence that can burn. It joins other fences through the vanilla FenceBlock logic, and
 * reports the same fire values for every face and position.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Jarrah fence.
 */
public class JarrahFenceBlock extends FenceBlock {
    public JarrahFenceBlock() {
        super(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(2f, 3f).m_60955_().m_278183_().m_280658_(NoteBlockInstrument.BASS));
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        // Fixed flammability, the same for every face, so the fence burns the same way whatever
        // its orientation.
        return 5;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        // Fixed spread value, also ignoring the face. It matches the other jarrah blocks in this
        // package except the log and wood.
        return 20;
    }
}
