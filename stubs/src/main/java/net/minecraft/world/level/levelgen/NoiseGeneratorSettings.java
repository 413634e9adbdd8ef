// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen;

/** Terrain settings; here only the surface rule. */
public class NoiseGeneratorSettings {
    private final SurfaceRules.RuleSource surfaceRule;

    public NoiseGeneratorSettings(SurfaceRules.RuleSource surfaceRule) { this.surfaceRule = surfaceRule; }

    public SurfaceRules.RuleSource surfaceRule() { return surfaceRule; }
}
