// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid("empty");
    public static final Fluid WATER = new Fluid("water");
    public static final Fluid LAVA = new Fluid("lava");
    // Forge 1.20.1 SRG names.
    public static final Fluid f_76191_ = EMPTY;
    public static final Fluid f_76193_ = WATER;
}
