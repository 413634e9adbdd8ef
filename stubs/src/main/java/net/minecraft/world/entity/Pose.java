// Part of the stand-in host: stands in for the game's entity pose.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, CROUCHING, SWIMMING
}
