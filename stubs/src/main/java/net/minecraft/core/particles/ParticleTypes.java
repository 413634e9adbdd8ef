// Part of the stand-in host: stands for the game's vanilla particle types (those the mod names).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/**
 * These particle types are plain objects that no registry holds, unlike the game's, which
 * registers each type.
 */
public class ParticleTypes {
    private static SimpleParticleType of(String path) {
        return new SimpleParticleType(ResourceLocation.withDefaultNamespace(path));
    }

    public static final SimpleParticleType CLOUD = of("cloud");
    public static final SimpleParticleType PORTAL = of("portal");
    public static final SimpleParticleType REVERSE_PORTAL = of("reverse_portal");
    public static final SimpleParticleType POOF = of("poof");
    public static final SimpleParticleType FALLING_LAVA = of("falling_lava");
    public static final SimpleParticleType END_ROD = of("end_rod");
    public static final SimpleParticleType WITCH = of("witch");
    public static final SimpleParticleType ELECTRIC_SPARK = of("electric_spark");

    // Forge 1.20.1 SRG names.
    public static final SimpleParticleType f_123789_ = PORTAL;
    public static final SimpleParticleType f_123810_ = END_ROD;
}
