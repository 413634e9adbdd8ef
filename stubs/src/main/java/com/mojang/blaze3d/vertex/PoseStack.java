// Part of the stand-in host: a stack of transform matrices (JOML), kept for real though nothing is drawn.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Pose(new Matrix4f(), new Matrix3f())); }

    public void pushPose() {
        Pose top = stack.getLast();
        stack.addLast(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }
    public void m_85836_() { pushPose(); }

    public void popPose() { stack.removeLast(); }
    public void m_85849_() { popPose(); }

    public Pose last() { return stack.getLast(); }
    public Pose m_85850_() { return last(); }

    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
    public void m_85837_(double x, double y, double z) { translate(x, y, z); }
    public void translate(float x, float y, float z) { stack.getLast().pose.translate(x, y, z); }
    public void m_252880_(float x, float y, float z) { translate(x, y, z); }

    public void scale(float x, float y, float z) {
        Pose top = stack.getLast();
        top.pose.scale(x, y, z);
        // Here the normal matrix just takes the inverse factors; Minecraft's PoseStack also
        // normalises them by an inverse cube root and leaves the normal unchanged for a positive
        // uniform scale.
        if (x != 0 && y != 0 && z != 0) top.normal.scale(1 / x, 1 / y, 1 / z);
    }
    public void m_85841_(float x, float y, float z) { scale(x, y, z); }

    public void mulPose(Quaternionf rotation) {
        Pose top = stack.getLast();
        top.pose.rotate(rotation);
        top.normal.rotate(rotation);
    }
    public void m_252781_(Quaternionf rotation) { mulPose(rotation); }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

        public Matrix4f pose() { return pose; }
        public Matrix4f m_252922_() { return pose(); }
        public Matrix3f normal() { return normal; }
    }
}
