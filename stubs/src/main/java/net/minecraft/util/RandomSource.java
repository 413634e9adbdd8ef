// Part of the stand-in host: stands for the game's random source.
package net.minecraft.util;

import java.util.Random;

/**
 * Wraps java.util.Random behind the game's random interface; each m_ name calls the named method.
 */
public interface RandomSource {
    static RandomSource create() {
        return new Simple(new Random());
    }

    static RandomSource create(long seed) {
        return new Simple(new Random(seed));
    }

    static RandomSource m_216327_() {
        return create();
    }

    static RandomSource m_216335_(long seed) {
        return create(seed);
    }

    int nextInt();

    int nextInt(int bound);

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    void setSeed(long seed);

    /**
     * When origin is not below bound this returns origin, where the game's RandomSource throws
     * IllegalArgumentException.
     */
    default int nextInt(int origin, int bound) {
        return origin >= bound ? origin : origin + nextInt(bound - origin);
    }

    default int nextIntBetweenInclusive(int min, int max) {
        return nextInt(max - min + 1) + min;
    }

    default int m_188503_(int bound) {
        return nextInt(bound);
    }

    default double m_188500_() {
        return nextDouble();
    }

    default float m_188501_() {
        return nextFloat();
    }

    default boolean m_188499_() {
        return nextBoolean();
    }

    default int m_216339_(int min, int max) {
        return nextIntBetweenInclusive(min, max);
    }

    final class Simple implements RandomSource {
        private final Random random;

        Simple(Random random) {
            this.random = random;
        }

        public int nextInt() { return random.nextInt(); }
        public int nextInt(int bound) { return random.nextInt(bound); }
        public long nextLong() { return random.nextLong(); }
        public boolean nextBoolean() { return random.nextBoolean(); }
        public float nextFloat() { return random.nextFloat(); }
        public double nextDouble() { return random.nextDouble(); }
        public double nextGaussian() { return random.nextGaussian(); }
        public void setSeed(long seed) { random.setSeed(seed); }
    }
}
