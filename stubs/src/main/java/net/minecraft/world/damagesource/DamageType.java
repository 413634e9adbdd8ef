// Part of the stand-in host: stands in for the game's kind of damage, named by id.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
