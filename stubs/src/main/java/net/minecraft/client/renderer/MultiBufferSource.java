// Part of the stand-in host: hands out vertex consumers per render type (all drop their vertices).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    default VertexConsumer getBuffer(RenderType type) { return VertexConsumer.NONE; }
    default VertexConsumer m_6299_(RenderType type) { return getBuffer(type); }

    class BufferSource implements MultiBufferSource {
        public void endBatch() { }
    }
}
