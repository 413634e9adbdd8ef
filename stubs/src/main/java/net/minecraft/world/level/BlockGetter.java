// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Read access to blocks and block entities. */
public interface BlockGetter {
    BlockEntity getBlockEntity(BlockPos pos);
    default BlockEntity m_7702_(BlockPos pos) { return getBlockEntity(pos); }

    BlockState getBlockState(BlockPos pos);
    default BlockState m_8055_(BlockPos pos) { return getBlockState(pos); }

    @SuppressWarnings("unchecked")
    default <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type) {
        BlockEntity be = getBlockEntity(pos);
        return be != null && be.getType() == type ? Optional.of((T) be) : Optional.empty();
    }

    default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    default FluidState m_6425_(BlockPos pos) { return getFluidState(pos); }

    default int getLightEmission(BlockPos pos) { return getBlockState(pos).getLightEmission(); }

    /**
     * Build limits are fixed at -64 and 320 for every level in this stub, where the game takes
     * them from the dimension type, so a nether level differs there.
     */
    default int getMinBuildHeight() { return -64; }
    default int m_141937_() { return getMinBuildHeight(); }
    default int getMaxBuildHeight() { return 320; }
    default int m_151558_() { return getMaxBuildHeight(); }
    default int getMinY() { return getMinBuildHeight(); }
    default int getMaxY() { return getMaxBuildHeight() - 1; }
    default int getHeight() { return getMaxBuildHeight() - getMinBuildHeight(); }
    default boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight(); }
    default boolean isOutsideBuildHeight(int y) { return y < getMinBuildHeight() || y >= getMaxBuildHeight(); }

    /** Walks the ray in small steps and stops at the first block shape it enters. */
    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        double dx = to.x - from.x, dy = to.y - from.y, dz = to.z - from.z;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Hits are found by sampling the ray every 0.01 blocks, so hit points are approximate and
        // a shape thinner than one step can be passed through, where the game traces the ray
        // exactly.
        int steps = Math.max(1, (int) Math.ceil(len / 0.01));
        double px = from.x, py = from.y, pz = from.z;
        BlockPos last = null;
        Iterable<AABB> boxes = java.util.List.of();
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = from.x + dx * t, y = from.y + dy * t, z = from.z + dz * t;
            BlockPos pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
            if (last == null || !pos.equals(last)) {
                last = pos;
                BlockState state = getBlockState(pos);
                boxes = context.getBlockShape(state, this, pos).move(pos.getX(), pos.getY(), pos.getZ()).toAabbs();
            }
            for (AABB box : boxes) {
                if (box.contains(x, y, z)) {
                    Direction face;
                    if (px < box.minX) face = Direction.WEST;
                    else if (px > box.maxX) face = Direction.EAST;
                    else if (py < box.minY) face = Direction.DOWN;
                    else if (py > box.maxY) face = Direction.UP;
                    else if (pz < box.minZ) face = Direction.NORTH;
                    else if (pz > box.maxZ) face = Direction.SOUTH;
                    else face = Direction.UP;
                    return new BlockHitResult(new Vec3(x, y, z), face, pos, i == 0);
                }
            }
            px = x; py = y; pz = z;
        }
        Direction back;
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ax >= ay && ax >= az) back = dx > 0 ? Direction.WEST : Direction.EAST;
        else if (ay >= az) back = dy > 0 ? Direction.DOWN : Direction.UP;
        else back = dz > 0 ? Direction.NORTH : Direction.SOUTH;
        return BlockHitResult.miss(to, back, new BlockPos((int) Math.floor(to.x), (int) Math.floor(to.y), (int) Math.floor(to.z)));
    }
    default BlockHitResult m_45547_(ClipContext context) { return clip(context); }
}
