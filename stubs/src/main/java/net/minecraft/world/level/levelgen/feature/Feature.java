// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** Something placed into the world (an ore vein, a tree). */
public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configCodec;

    public Feature(Codec<FC> configCodec) { this.configCodec = configCodec; }

    public Codec<FC> configuredCodec() { return configCodec; }

    /** Places the feature; true if anything was placed. */
    public boolean place(FeaturePlaceContext<FC> context) { return m_142674_(context); }
    public boolean m_142674_(FeaturePlaceContext<FC> context) { return false; }

    protected void setBlock(LevelAccessor level, BlockPos pos, BlockState state) { level.setBlock(pos, state, 3); }
    protected void m_5974_(LevelAccessor level, BlockPos pos, BlockState state) { setBlock(level, pos, state); }
}
