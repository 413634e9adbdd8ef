// Part of the stand-in host: stands in for the game's reason an entity was created.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, COMMAND, TRIGGERED, LOAD
}
