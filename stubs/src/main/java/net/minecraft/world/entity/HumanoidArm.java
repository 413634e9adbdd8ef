// Part of the stand-in host: stands in for the game's left/right arm choice.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
