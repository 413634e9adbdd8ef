// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A ray from one point to another and which block shapes stop it. */
public class ClipContext {
    public enum Block {
        COLLIDER, OUTLINE, VISUAL, FALLBACK_TRUE;

        public VoxelShape get(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return switch (this) {
                case COLLIDER -> state.getCollisionShape(level, pos, context);
                case VISUAL -> state.getVisualShape(level, pos, context);
                default -> state.getShape(level, pos, context);
            };
        }
    }

    public enum Fluid { NONE, SOURCE_ONLY, ANY, WATER }

    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this(from, to, block, fluid, entity == null ? CollisionContext.empty() : CollisionContext.of(entity));
    }

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, CollisionContext context) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = context;
    }

    public Vec3 getFrom() { return from; }
    public Vec3 m_45702_() { return getFrom(); }
    public Vec3 getTo() { return to; }
    public Vec3 m_45693_() { return getTo(); }
    /**
     * The fluid mode is only stored; clip in this stub never tests fluids, where the game also
     * stops the ray at the fluids this mode selects.
     */
    public Fluid getFluid() { return fluid; }

    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        return block.get(state, level, pos, collisionContext);
    }
    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) { return getBlockShape(state, level, pos); }
}
