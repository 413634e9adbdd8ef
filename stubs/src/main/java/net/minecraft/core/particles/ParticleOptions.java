// Part of the stand-in host: stands for the options of a particle to spawn (here only its type id matters).
package net.minecraft.core.particles;

public interface ParticleOptions {
    SimpleParticleType getType();
}
