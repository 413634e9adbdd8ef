// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

/** A tree: trunk and foliage blocks and placers, the block put under it. */
public class TreeConfiguration implements FeatureConfiguration {
    /**
     * Decodes every input to null and encodes nothing, whereas the game's codec reads and writes
     * every tree field; code that round-trips a tree through this codec gets no configuration
     * back.
     */
    public static final Codec<TreeConfiguration> CODEC = Codec.unit(() -> null);
    public static final Codec<TreeConfiguration> f_68184_ = CODEC;

    public final BlockStateProvider trunkProvider;
    public final TrunkPlacer trunkPlacer;
    public final BlockStateProvider foliageProvider;
    public final FoliagePlacer foliagePlacer;
    public final BlockStateProvider dirtProvider;
    public final FeatureSize minimumSize;
    public final List<Object> decorators;
    public final boolean ignoreVines;
    public final boolean forceDirt;

    protected TreeConfiguration(TreeConfigurationBuilder b) {
        this.trunkProvider = b.trunkProvider;
        this.trunkPlacer = b.trunkPlacer;
        this.foliageProvider = b.foliageProvider;
        this.foliagePlacer = b.foliagePlacer;
        this.dirtProvider = b.dirtProvider;
        this.minimumSize = b.minimumSize;
        this.decorators = List.copyOf(b.decorators);
        this.ignoreVines = b.ignoreVines;
        this.forceDirt = b.forceDirt;
    }

    public static class TreeConfigurationBuilder {
        private final BlockStateProvider trunkProvider;
        private final TrunkPlacer trunkPlacer;
        private final BlockStateProvider foliageProvider;
        private final FoliagePlacer foliagePlacer;
        private final FeatureSize minimumSize;
        private BlockStateProvider dirtProvider;
        private List<?> decorators = List.of();
        private boolean ignoreVines;
        private boolean forceDirt;

        public TreeConfigurationBuilder(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider, FoliagePlacer foliagePlacer, FeatureSize minimumSize) {
            this.trunkProvider = trunkProvider;
            this.trunkPlacer = trunkPlacer;
            this.foliageProvider = foliageProvider;
            this.foliagePlacer = foliagePlacer;
            this.minimumSize = minimumSize;
            this.dirtProvider = BlockStateProvider.simple(net.minecraft.world.level.block.Blocks.DIRT);
        }

        public TreeConfigurationBuilder dirt(BlockStateProvider provider) { this.dirtProvider = provider; return this; }
        public TreeConfigurationBuilder m_161260_(BlockStateProvider provider) { return dirt(provider); }
        public TreeConfigurationBuilder forceDirt() { this.forceDirt = true; return this; }
        public TreeConfigurationBuilder m_161262_() { return forceDirt(); }
        public TreeConfigurationBuilder ignoreVines() { this.ignoreVines = true; return this; }
        public TreeConfigurationBuilder m_68244_() { return ignoreVines(); }
        public TreeConfigurationBuilder decorators(List<?> decorators) { this.decorators = decorators; return this; }
        public TreeConfigurationBuilder m_68249_(List<?> decorators) { return decorators(decorators); }
        public TreeConfiguration build() { return new TreeConfiguration(this); }
        public TreeConfiguration m_68251_() { return build(); }
    }
}
