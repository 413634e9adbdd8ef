// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

public class CountPlacement extends PlacementModifier {
    private final IntProvider count;

    private CountPlacement(IntProvider count) { this.count = count; }

    public static CountPlacement of(IntProvider count) { return new CountPlacement(count); }
    public static CountPlacement m_191630_(IntProvider count) { return of(count); }
    public static CountPlacement of(int count) { return of(ConstantInt.of(count)); }
    public static CountPlacement m_191628_(int count) { return of(count); }

    @Override
    public Stream<BlockPos> getPositions(WorldGenLevel level, RandomSource random, BlockPos pos) {
        return Stream.generate(() -> pos).limit(Math.max(0, count.sample(random)));
    }
}
