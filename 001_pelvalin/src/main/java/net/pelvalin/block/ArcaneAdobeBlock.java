/*
 * A plain block whose m_7753_ returns 15 for every state and position; the no-argument constructor
 * sets sound type f_56724_ and passes 4f and 7f to m_60913_, while the other constructor takes
 * properties from the caller.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ArcaneAdobeBlock extends Block {
    public ArcaneAdobeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public ArcaneAdobeBlock() {
        this(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56724_).m_60913_(4f, 7f));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }
}
