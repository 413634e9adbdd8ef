// Part of the stand-in host: stands for the game's statistic types.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>("minecraft:custom");
    public static final StatType<ResourceLocation> f_12988_ = CUSTOM;
}
