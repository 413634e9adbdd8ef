// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

/** An ore vein: which blocks it replaces (target rules), with what, and how many. */
public class OreConfiguration implements FeatureConfiguration {
    public static final Codec<OreConfiguration> CODEC = Codec.unit(() -> null);
    public static final Codec<OreConfiguration> f_67837_ = CODEC;

    public record TargetBlockState(RuleTest target, BlockState state) {}

    public final List<TargetBlockState> targetStates;
    public final int size;
    public final float discardChanceOnAirExposure;

    public OreConfiguration(List<TargetBlockState> targets, int size, float discardChanceOnAirExposure) {
        this.targetStates = List.copyOf(targets);
        this.size = size;
        this.discardChanceOnAirExposure = discardChanceOnAirExposure;
    }

    public OreConfiguration(RuleTest target, BlockState state, int size) {
        this(List.of(new TargetBlockState(target, state)), size, 0.0F);
    }

    public static TargetBlockState target(RuleTest target, BlockState state) { return new TargetBlockState(target, state); }
}
