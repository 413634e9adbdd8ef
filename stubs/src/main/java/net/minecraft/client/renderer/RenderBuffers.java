// Part of the stand-in host: the shared buffer sources.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
    private final OutlineBufferSource outlineBufferSource = new OutlineBufferSource();

    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
    public OutlineBufferSource outlineBufferSource() { return outlineBufferSource; }
}
