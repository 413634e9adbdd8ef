// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

/** Moves the position to the surface of its column. */
public class HeightmapPlacement extends PlacementModifier {
    private final Heightmap.Types type;

    private HeightmapPlacement(Heightmap.Types type) { this.type = type; }

    public static HeightmapPlacement onHeightmap(Heightmap.Types type) { return new HeightmapPlacement(type); }
    public static HeightmapPlacement m_191702_(Heightmap.Types type) { return onHeightmap(type); }

    @Override
    public Stream<BlockPos> getPositions(WorldGenLevel level, RandomSource random, BlockPos pos) {
        int y = level instanceof net.minecraft.world.level.Level l ? l.getHeight(type, pos.getX(), pos.getZ()) : pos.getY();
        return Stream.of(new BlockPos(pos.getX(), y, pos.getZ()));
    }
}
