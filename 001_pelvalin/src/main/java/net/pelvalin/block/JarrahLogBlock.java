/*
 * Jarrah log that can burn and be stripped. As a RotatedPillarBlock it keeps an axis state. The
 * Forge tool hook turns an axe strip into the stripped jarrah log on that same axis and leaves
 * every other tool action to the parent.
 */
package net.pelvalin.block;

import net.pelvalin.init.BlockEffectCoreBlocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

/**
 * Jarrah log, placed along the axis it is put against.
 */
public class JarrahLogBlock extends RotatedPillarBlock {
    public JarrahLogBlock() {
        super(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(2f).m_278183_().m_280658_(NoteBlockInstrument.BASS));
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        // The same value for every face, so a log lying on its side burns the same way as an
        // upright one.
        return 5;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        // Spread value 5, lower than the 20 of the planks, fence, gate, slab and stairs.
        return 5;
    }

    /**
     * An axe strips it into the stripped jarrah log, keeping the axis.
     */
    @Override
    public BlockState getToolModifiedState(BlockState blockstate, UseOnContext context, ToolAction toolAction, boolean simulate) {
        // ToolActions holds shared constant instances, so comparing with == picks out the strip
        // action.
        if (toolAction == ToolActions.AXE_STRIP)
            return BlockEffectCoreBlocks.STRIPPED_JARRAH_LOG.get().m_49966_().m_61124_(f_55923_, blockstate.m_61143_(f_55923_));
        // Any other action gets the parent's handling. The result depends on the parent, not on
        // this class.
        return super.getToolModifiedState(blockstate, context, toolAction, simulate);
    }
}
