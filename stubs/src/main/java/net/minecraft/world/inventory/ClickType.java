// Part of the stand-in host: stands for the game's kinds of slot click; the console's `slot` sends PICKUP.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP
}
