// Part of the stand-in host: stands for the game's data-component keys of item stacks (those the mod names).
package net.minecraft.core.component;

public class DataComponents {
    public static final DataComponentType<net.minecraft.world.item.component.CustomData> CUSTOM_DATA = new DataComponentType<>("minecraft:custom_data");
    public static final DataComponentType<net.minecraft.world.item.alchemy.PotionContents> POTION_CONTENTS = new DataComponentType<>("minecraft:potion_contents");
}
