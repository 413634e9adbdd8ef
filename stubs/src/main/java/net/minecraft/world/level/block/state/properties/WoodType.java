// Part of the stand-in host: stands for the game's wood type (a name; fence gates take one).
package net.minecraft.world.level.block.state.properties;

public record WoodType(String name) {
    public static final WoodType OAK = new WoodType("oak");
    public static final WoodType f_61830_ = OAK;
}
