/*
 * Defines an invisible border cell that cannot be mined and has a block entity. The render shape
 * is INVISIBLE and the collision shape is empty, so entities move into the block space. Each
 * entityInside call passes the level and entity to FallblockTeleportProcedure. Skylight passes
 * through, so the wall does not darken the course below it.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.CourseBorderFallBlockEntity;
import net.pelvalin.procedures.FallblockTeleportProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * One cell of the wall the course-border wand builds around a course. It is drawn by
 * CourseBorderFallBlockEntityRenderer and can be walked into; a player who does is sent back to
 * their checkpoint like on a fall block.
 */
public class CourseBorderFallBlock extends Block implements EntityBlock {

    public CourseBorderFallBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public CourseBorderFallBlock() {
        // Strength -1 makes the cell impossible to mine, and the huge resistance keeps explosions
        // from removing it. noCollission and noOcclusion stop it from blocking movement or hiding
        // the faces of neighbouring blocks.
        this(BlockBehaviour.Properties.of()
                .sound(SoundType.GLASS)
                .strength(-1.0F, 3600000.0F)
                .noCollission()
                .noOcclusion());
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // INVISIBLE skips the normal block model; per the class comment, a block entity renderer
        // draws the cell instead.
        return RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // An empty collision shape lets entities enter the cell, so entityInside fires rather than
        // the player being stopped at its face.
        return Shapes.empty();
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state) {
        // Returning true lets skylight reach the blocks beneath, so a tall border wall casts no
        // shadow over the course.
        return true;
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        super.entityInside(state, level, pos, entity);
        // Called for every entity inside the cell, not only players; FallblockTeleportProcedure
        // decides what happens to each one.
        FallblockTeleportProcedure.execute(level, entity);
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CourseBorderFallBlockEntity(pos, state);
    }
}
