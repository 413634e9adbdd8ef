// Part of the stand-in host: buffers for outlined (glowing) rendering; keeps the outline colour.
package net.minecraft.client.renderer;

public class OutlineBufferSource implements MultiBufferSource {
    private int r = 255, g = 255, b = 255, a = 255;

    public void setColor(int r, int g, int b, int a) { this.r = r; this.g = g; this.b = b; this.a = a; }
}
