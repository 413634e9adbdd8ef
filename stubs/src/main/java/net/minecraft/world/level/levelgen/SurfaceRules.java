// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

/** Rules choosing the surface blocks of terrain. */
public class SurfaceRules {
    /** A surface rule; here a plain description of the block(s) it places. */
    public interface RuleSource {
    }

    public record BlockRuleSource(BlockState resultState) implements RuleSource {}

    public record SequenceRuleSource(List<RuleSource> sequence) implements RuleSource {}

    public static RuleSource state(BlockState state) { return new BlockRuleSource(state); }
    public static RuleSource sequence(RuleSource... rules) { return new SequenceRuleSource(List.of(rules)); }

    /** A condition a rule can be limited to; here a plain description of it. */
    public interface ConditionSource {
    }

    public record BiomeConditionSource(List<ResourceKey<Biome>> biomes) implements ConditionSource {}

    public record AbovePreliminarySurface() implements ConditionSource {}

    public record TestRuleSource(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {}

    @SafeVarargs
    public static ConditionSource isBiome(ResourceKey<Biome>... biomes) { return new BiomeConditionSource(List.of(biomes)); }
    public static ConditionSource abovePreliminarySurface() { return new AbovePreliminarySurface(); }
    public static RuleSource ifTrue(ConditionSource condition, RuleSource rule) { return new TestRuleSource(condition, rule); }
}
