// Part of the stand-in host: stands in for the game's damage kinds.
package net.minecraft.world.damagesource;

public class DamageTypes {
    public static final DamageType GENERIC = new DamageType("generic");
    public static final DamageType MAGIC = new DamageType("magic");
    public static final DamageType FALL = new DamageType("fall");
    public static final DamageType PLAYER_ATTACK = new DamageType("player");
    public static final DamageType MOB_ATTACK = new DamageType("mob");
}
