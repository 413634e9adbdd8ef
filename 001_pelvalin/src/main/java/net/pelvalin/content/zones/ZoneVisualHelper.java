package net.pelvalin.content.zones;

import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;

/**
 * Outline colours and bounds for the zone-block previews:
 *
 * • {@code CLEARZONE} / {@code GIVEZONE}     → a 10-block wide, 10-block tall
 *   plate along the block's {@code facing}.
 *
 * • {@code EFFECTZONE}                      → block corner ± {@code size{X,Y,Z}/2}; each
 *   half-size defaults to 5 when the NBT entry is absent or not positive.
 *
 * • {@code FEATHERFALLZONE}                 → 10×3×10 box around the block corner
 *   (5 blocks each horizontal axis, 1.5 blocks each vertical axis).
 */
public final class ZoneVisualHelper {

    private ZoneVisualHelper() {
    }

    /**
     * True if {@code block} is one of the 4 zone blocks that have an outline
     * colour.
     */
    public static boolean isPreviewZoneBlock(Block block) {
        // Deriving this from outlineColor keeps the two checks in step.
        return outlineColor(block) != null;
    }

    /**
     * Outline colour for the zone block, in 0-1 RGBA. Returns {@code null} for
     * non-zone blocks.
     */
    public static float[] outlineColor(Block block) {
        if (block == BlockEffectModBlocks.CLEARZONE.get()) return rgba(0.85f, 0.85f, 0.85f);
        if (block == BlockEffectModBlocks.GIVEZONE.get()) return rgba(0.35f, 0.85f, 0.40f);
        if (block == BlockEffectModBlocks.FEATHERFALLZONE.get()) return rgba(0.65f, 0.90f, 1.0f);
        if (block == BlockEffectModBlocks.EFFECTZONE.get()) return rgba(0.75f, 0.35f, 0.95f);
        return null;
    }

    /**
     * Compute the AABB to outline for {@code be}. Returns {@code null} if the BE
     * is missing, not in a level, or not a recognised zone block.
     */
    public static AABB zoneBounds(BlockEntity be) {
        // A block entity with no level gets no outline.
        if (be == null || be.m_58904_() == null) return null;
        BlockPos pos = be.m_58899_();
        Block block = be.m_58900_().m_60734_();

        if (block == BlockEffectModBlocks.FEATHERFALLZONE.get()) {
            // The box is centred on the block's minimum corner, not its centre. For pos (0,64,0)
            // it spans -5..5, 62.5..65.5 and -5..5.
            return new AABB(pos.m_123341_() - 5, pos.m_123342_() - 1.5, pos.m_123343_() - 5,
                    pos.m_123341_() + 5, pos.m_123342_() + 1.5, pos.m_123343_() + 5);
        }

        if (block == BlockEffectModBlocks.CLEARZONE.get() || block == BlockEffectModBlocks.GIVEZONE.get()) {
            return directionalPlateBounds(pos, be.m_58900_(),
                    block == BlockEffectModBlocks.GIVEZONE.get());
        }

        if (block == BlockEffectModBlocks.EFFECTZONE.get()) {
            // The tags hold full sizes. sizex 8 gives half 4, an 8-block width, and an absent tag
            // gives half 5, a 10-block width.
            double sx = halfSize(be, "sizex", 5.0);
            double sy = halfSize(be, "sizey", 5.0);
            double sz = halfSize(be, "sizez", 5.0);
            return new AABB(pos.m_123341_() - sx, pos.m_123342_() - sy, pos.m_123343_() - sz,
                    pos.m_123341_() + sx, pos.m_123342_() + sy, pos.m_123343_() + sz);
        }

        return null;
    }

    // ── Internal helpers ───────────────────────────────────────────

    /**
     * Thin plate along the block's {@code facing} (north if absent); give-zone
     * plates are centred on the block coordinate, others span one block.
     */
    private static AABB directionalPlateBounds(BlockPos pos, BlockState state, boolean giveOffsets) {
        Direction facing = Direction.NORTH;
        Property<?> prop = state.m_60734_().m_49965_().m_61081_("facing");
        // Only a "facing" property whose values are of type Direction is used. Any other property
        // keeps NORTH.
        if (prop != null && prop.m_61709_() == Direction.class && state.m_61138_(prop)) {
            facing = (Direction) state.m_61143_(prop);
        }

        double x = pos.m_123341_();
        double y = pos.m_123342_() - 5;
        double z = pos.m_123343_();
        double maxY = pos.m_123342_() + 5;
        return switch (facing) {
            // The give-zone plate spans x-0.5..x+0.5, centred on the corner coordinate. Other
            // zones span x..x+1, the block's own column. Both are 10 wide and 10 tall.
            case EAST, WEST -> giveOffsets
                    ? new AABB(x - 0.5, y, z - 5, x + 0.5, maxY, z + 5)
                    : new AABB(x - 0.0, y, z - 5, x + 1.0, maxY, z + 5);
            case SOUTH, NORTH -> giveOffsets
                    ? new AABB(x - 5, y, z - 0.5, x + 5, maxY, z + 0.5)
                    : new AABB(x - 5, y, z - 0.0, x + 5, maxY, z + 1.0);
            // A vertical facing gives a flat 10×1×10 slab on the block's layer, and giveOffsets is
            // ignored.
            case UP, DOWN -> new AABB(x - 5, pos.m_123342_(), z - 5, x + 5, pos.m_123342_() + 1, z + 5);
        };
    }

    private static double halfSize(BlockEntity be, String tag, double defaultHalf) {
        double raw = be.getPersistentData().m_128459_(tag);
        // A missing tag reads as 0, so missing, zero and negative values all use the default.
        if (raw <= 0) return defaultHalf;
        return raw / 2.0;
    }

    private static float[] rgba(float r, float g, float b) {
        // Alpha is fixed at 0.9, and each call returns a new array.
        return new float[]{r, g, b, 0.9f};
    }
}
