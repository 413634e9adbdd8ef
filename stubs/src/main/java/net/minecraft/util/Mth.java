// Part of the stand-in host: stands for the game's math helpers.
package net.minecraft.util;

/**
 * Math helpers that compute their float and int results with java.lang.Math; each m_ name calls
 * the named method beside it.
 */
public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180.0F;
    public static final float RAD_TO_DEG = 180.0F / PI;

    /**
     * Here sine and cosine come straight from Math.sin and Math.cos, unlike the game's Mth, which
     * reads a precomputed table, so results can differ in the last digits.
     */
    public static float sin(float v) { return (float) Math.sin(v); }
    public static float cos(float v) { return (float) Math.cos(v); }
    public static float sin(double v) { return (float) Math.sin(v); }
    public static float cos(double v) { return (float) Math.cos(v); }
    public static float m_14031_(float v) { return sin(v); }
    public static float m_14089_(float v) { return cos(v); }
    public static float sqrt(float v) { return (float) Math.sqrt(v); }

    public static int floor(double v) { return (int) Math.floor(v); }
    public static int floor(float v) { return (int) Math.floor(v); }
    public static int m_14107_(double v) { return floor(v); }
    public static int m_14143_(float v) { return floor(v); }
    public static int ceil(double v) { return (int) Math.ceil(v); }
    public static int ceil(float v) { return (int) Math.ceil(v); }
    public static int m_14165_(double v) { return ceil(v); }

    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static long clamp(long v, long min, long max) { return Math.min(Math.max(v, min), max); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static int m_14045_(int v, int min, int max) { return clamp(v, min, max); }
    public static float m_14036_(float v, float min, float max) { return clamp(v, min, max); }
    public static double m_14008_(double v, double min, double max) { return clamp(v, min, max); }

    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }
    public static float m_14179_(float t, float a, float b) { return lerp(t, a, b); }
    public static double m_14139_(double t, double a, double b) { return lerp(t, a, b); }

    public static float wrapDegrees(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static double wrapDegrees(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    public static float m_14177_(float deg) { return wrapDegrees(deg); }

    public static int abs(int v) { return Math.abs(v); }
    public static float abs(float v) { return Math.abs(v); }

    public static double nextDouble(RandomSource random, double min, double max) {
        return min >= max ? min : random.nextDouble() * (max - min) + min;
    }

    public static double m_216263_(RandomSource random, double min, double max) { return nextDouble(random, min, max); }

    public static float nextFloat(RandomSource random, float min, float max) {
        return min >= max ? min : random.nextFloat() * (max - min) + min;
    }

    public static int nextInt(RandomSource random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    public static int m_216271_(RandomSource random, int min, int max) { return nextInt(random, min, max); }
}
