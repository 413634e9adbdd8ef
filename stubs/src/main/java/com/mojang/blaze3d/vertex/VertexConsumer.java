// Part of the stand-in host: receives vertices. Nothing is drawn, so every call only returns the consumer.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** The consumer that drops everything (nothing is rendered in the stand-in). */
    VertexConsumer NONE = new VertexConsumer() { };

    default VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) { return this; }
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return addVertex(pose, x, y, z); }
    default VertexConsumer setColor(float r, float g, float b, float a) { return this; }
    default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    default VertexConsumer setUv(float u, float v) { return this; }
    default VertexConsumer setLight(int light) { return this; }
    default VertexConsumer setOverlay(int overlay) { return this; }
    default VertexConsumer setNormal(float x, float y, float z) { return this; }
    default VertexConsumer m_5601_(float x, float y, float z) { return setNormal(x, y, z); }
    default void m_5752_() { }
}
