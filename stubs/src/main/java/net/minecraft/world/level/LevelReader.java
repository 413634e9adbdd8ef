// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/** Read access to a world: blocks, loaded area, light, collisions. */
public interface LevelReader extends BlockGetter {
    boolean isClientSide();
    default boolean m_5776_() { return isClientSide(); }

    HolderLookup.Provider registryAccess();
    default HolderLookup.Provider m_9598_() { return registryAccess(); }

    /**
     * This stub only checks build height; the game asks whether the chunk is loaded.
     */
    default boolean hasChunkAt(BlockPos pos) { return !isOutsideBuildHeight(pos); }
    default boolean m_46805_(BlockPos pos) { return hasChunkAt(pos); }

    default boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
    default boolean m_46859_(BlockPos pos) { return isEmptyBlock(pos); }

    default int getSeaLevel() { return 63; }

    /** Block light at a position, from the brightest light-emitting block within 15 blocks. */
    default int getMaxLocalRawBrightness(BlockPos pos) { return 15; }
    default int m_46803_(BlockPos pos) { return getMaxLocalRawBrightness(pos); }
    /**
     * This always gives 15 and ignores skyDarken in this stub; the game reads the light engine.
     */
    default int getRawBrightness(BlockPos pos, int skyDarken) { return getMaxLocalRawBrightness(pos); }

    /** True when no block collision shape intersects the box. */
    default boolean noCollision(AABB box) { return noCollision(null, box); }
    default boolean m_45772_(AABB box) { return noCollision(box); }
    /**
     * This stub tests block shapes only; the game also checks entity collisions and the world
     * border.
     */
    default boolean noCollision(Entity entity, AABB box) {
        int x0 = (int) Math.floor(box.minX), x1 = (int) Math.floor(box.maxX - 1.0E-7);
        int y0 = (int) Math.floor(box.minY), y1 = (int) Math.floor(box.maxY - 1.0E-7);
        int z0 = (int) Math.floor(box.minZ), z1 = (int) Math.floor(box.maxZ - 1.0E-7);
        net.minecraft.world.phys.shapes.CollisionContext ctx = entity == null
                ? net.minecraft.world.phys.shapes.CollisionContext.empty()
                : net.minecraft.world.phys.shapes.CollisionContext.of(entity);
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    for (AABB b : getBlockState(p).getCollisionShape(this, p, ctx).move(x, y, z).toAabbs())
                        if (b.intersects(box)) return false;
                }
        return true;
    }
    default boolean m_45756_(Entity entity, AABB box) { return noCollision(entity, box); }
}
