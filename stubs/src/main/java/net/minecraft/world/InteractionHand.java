// Part of the stand-in host: stands for the game's hand enum (main hand / off hand).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND;
}
