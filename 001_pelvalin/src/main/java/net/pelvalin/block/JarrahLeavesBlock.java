/*
 * Defines a leaf-like block with strength 0.36 that pistons destroy, that does not conduct
 * redstone and that lava can ignite. It dims passing light slightly, reports an empty shape from
 * its shape override, and burns like vanilla leaves.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class JarrahLeavesBlock extends Block {
    public JarrahLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public JarrahLeavesBlock() {
        this(Properties.m_284310_().m_60918_(SoundType.f_56740_).m_60978_(0.36f).m_60955_().m_278166_(PushReaction.DESTROY).m_60924_((bs, br, bp) -> false).m_278183_());
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // Light passing through loses one level instead of being stopped.
        return 1;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        // The burn-away odds of 60 and ignite odds of 30 below match the values vanilla leaves are
        // registered with.
        return 60;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 30;
    }
}
