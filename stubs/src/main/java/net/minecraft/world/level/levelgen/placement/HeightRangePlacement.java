// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.VerticalAnchor;

/** Sets y to a uniform height between two anchors. */
public class HeightRangePlacement extends PlacementModifier {
    private final VerticalAnchor min;
    private final VerticalAnchor max;

    private HeightRangePlacement(VerticalAnchor min, VerticalAnchor max) { this.min = min; this.max = max; }

    public static HeightRangePlacement uniform(VerticalAnchor min, VerticalAnchor max) { return new HeightRangePlacement(min, max); }
    public static HeightRangePlacement m_191680_(VerticalAnchor min, VerticalAnchor max) { return uniform(min, max); }

    @Override
    public Stream<BlockPos> getPositions(WorldGenLevel level, RandomSource random, BlockPos pos) {
        int lo = min.resolveY(), hi = max.resolveY();
        int y = hi <= lo ? lo : lo + random.nextInt(hi - lo + 1);
        return Stream.of(new BlockPos(pos.getX(), y, pos.getZ()));
    }
}
