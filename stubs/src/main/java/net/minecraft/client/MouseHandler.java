// Part of the stand-in host: mouse movement accumulated between frames; turnPlayer turns the player by it.
package net.minecraft.client;

public class MouseHandler {
    private final Minecraft minecraft;
    private double accumulatedDX;
    private double accumulatedDY;

    public MouseHandler(Minecraft minecraft) { this.minecraft = minecraft; }

    /** Host side: mouse moved by dx, dy (in degrees of turn, sensitivity already applied). */
    public void onMove(double dx, double dy) {
        accumulatedDX += dx;
        accumulatedDY += dy;
    }

    public void turnPlayer() {
        double dx = accumulatedDX, dy = accumulatedDY;
        accumulatedDX = 0;
        accumulatedDY = 0;
        if (minecraft.player != null && (dx != 0 || dy != 0)) {
            minecraft.player.setYRot(minecraft.player.getYRot() + (float) dx);
            minecraft.player.setXRot(minecraft.player.getXRot() + (float) dy);
        }
    }
}
