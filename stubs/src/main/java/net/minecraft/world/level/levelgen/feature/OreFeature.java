// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

/** An ore vein: a blob of {@code size} tries around the origin, replacing blocks its rules accept. */
public class OreFeature extends Feature<OreConfiguration> {
    public OreFeature(Codec<OreConfiguration> codec) { super(codec); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        OreConfiguration config = context.config();
        BlockPos origin = context.origin();
        int radius = Math.max(1, (int) Math.ceil(Math.cbrt(config.size)));
        boolean placed = false;
        for (int i = 0; i < config.size; i++) {
            BlockPos p = new BlockPos(origin.getX() + random.nextInt(2 * radius + 1) - radius,
                    origin.getY() + random.nextInt(2 * radius + 1) - radius,
                    origin.getZ() + random.nextInt(2 * radius + 1) - radius);
            BlockState current = level.getBlockState(p);
            for (OreConfiguration.TargetBlockState t : config.targetStates) {
                if (t.target().test(current, random)) {
                    level.setBlock(p, t.state(), 2);
                    placed = true;
                    break;
                }
            }
        }
        return placed;
    }
}
