// Part of the stand-in host: stands for the game's (1.21.5) tooltip display settings component.
package net.minecraft.world.item.component;

public record TooltipDisplay(boolean hideTooltip) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
