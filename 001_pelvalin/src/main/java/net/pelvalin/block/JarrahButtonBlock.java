/*
 * Defines a button with strength 0.9 and no collision that is destroyed when a piston pushes it;
 * it stays pressed for 30 ticks, the final true lets arrows press it, and it lets all light
 * through.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.PushReaction;

public class JarrahButtonBlock extends ButtonBlock {
    public JarrahButtonBlock() {
        super(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.9f).m_60910_().m_278166_(PushReaction.DESTROY), BlockSetType.f_271198_, 30, true);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }
}
