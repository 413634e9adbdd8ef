/*
 * Draws zone outlines as coloured lines, with coordinates relative to the current pose. renderBox
 * moves a world-space box into block-relative coordinates and draws it with the vanilla shape
 * outline. renderBorderRingOutline traces the boundary of any set of grid cells given by a
 * predicate, draws it at two heights and joins them with vertical posts at turning points.
 * renderHorizontalRingOutline approximates a circular band with 64-segment circles at top and
 * bottom, joined by 16 posts.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Matrix4f;

public final class ZoneOutlineRenderer {
    private ZoneOutlineRenderer() {
    }

    public static void renderBox(PoseStack poseStack, MultiBufferSource buffer, BlockPos origin,
            AABB worldBox, float r, float g, float b, float a) {
        // Subtracting the origin makes the box block-relative: a box spanning x 10 to 15 with
        // origin x 10 becomes 0 to 5.
        AABB local = worldBox.m_82386_(
                -origin.m_123341_(), -origin.m_123342_(), -origin.m_123343_());
        VoxelShape shape = Shapes.m_83064_(local);
        renderShape(poseStack, buffer, shape, r, g, b, a);
    }

    /**
     * Scans the square of cells from -scanRadius to scanRadius; the predicate says whether cell
     * (dx, dz) is in the zone. Each side of a member cell that borders a non-member becomes an
     * outline edge, so edges shared by two member cells are dropped. Neighbours just outside the
     * square are still tested.
     */
    public static void renderBorderRingOutline(PoseStack poseStack, MultiBufferSource buffer,
            int scanRadius, float depth, float yBase, float r, float g, float b, float a,
            java.util.function.BiPredicate<Integer, Integer> isBorderCell) {
        java.util.List<int[]> edges = new java.util.ArrayList<>();
        for (int dx = -scanRadius; dx <= scanRadius; dx++) {
            for (int dz = -scanRadius; dz <= scanRadius; dz++) {
                if (!isBorderCell.test(dx, dz)) continue;
                // The four checks cover the sides at z = dz, z = dz + 1, x = dx and x = dx + 1.
                // Each edge is stored as {x1, z1, x2, z2} and runs toward +x or +z.
                if (!isBorderCell.test(dx, dz - 1)) edges.add(new int[]{dx, dz, dx + 1, dz});
                if (!isBorderCell.test(dx, dz + 1)) edges.add(new int[]{dx, dz + 1, dx + 1, dz + 1});
                if (!isBorderCell.test(dx - 1, dz)) edges.add(new int[]{dx, dz, dx, dz + 1});
                if (!isBorderCell.test(dx + 1, dz)) edges.add(new int[]{dx + 1, dz, dx + 1, dz + 1});
            }
        }
        float yBottom = yBase;
        float yTop = yBase + depth;
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110504_());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Colour channels go from 0..1 to 0..255 by truncation: 0.5 becomes 127.
        int ri = (int)(r * 255.0f), gi = (int)(g * 255.0f), bi = (int)(b * 255.0f), ai = (int)(a * 255.0f);
        // Maps each edge endpoint to the directions of the edges that meet there, so turning
        // points can be found afterwards.
        java.util.Map<Long, java.util.List<Integer>> pointDirs = new java.util.HashMap<>();
        for (int[] e : edges) {
            line(consumer, matrix, e[0], yBottom, e[1], e[2], yBottom, e[3], ri, gi, bi, ai);
            line(consumer, matrix, e[0], yTop, e[1], e[2], yTop, e[3], ri, gi, bi, ai);
            recordEdgeDirections(pointDirs, e[0], e[1], e[2], e[3]);
        }
        // Posts go only at turning points, so a straight side gets no post at every cell boundary.
        for (java.util.Map.Entry<Long, java.util.List<Integer>> entry : pointDirs.entrySet()) {
            if (!isPerimeterCorner(entry.getValue())) continue;
            // The high 32 bits hold x and the low 32 bits hold z.
            int x = (int)(entry.getKey() >> 32), z = (int)(long)entry.getKey();
            line(consumer, matrix, x, yBottom, z, x, yTop, z, ri, gi, bi, ai);
        }
    }

    /**
     * For an edge along z, the end with the smaller z gets 3 and the other end gets 4; along x the
     * codes are 1 and 2. The edges built above always run toward +x or +z, so the start gets 1 or
     * 3 and the end gets 2 or 4.
     */
    private static void recordEdgeDirections(java.util.Map<Long, java.util.List<Integer>> pointDirs,
            int x1, int z1, int x2, int z2) {
        if (x1 == x2) {
            addDirection(pointDirs, x1, z1, z1 < z2 ? 3 : 4);
            addDirection(pointDirs, x2, z2, z2 < z1 ? 3 : 4);
        } else {
            addDirection(pointDirs, x1, z1, x1 < x2 ? 1 : 2);
            addDirection(pointDirs, x2, z2, x2 < x1 ? 1 : 2);
        }
    }

    private static void addDirection(java.util.Map<Long, java.util.List<Integer>> pointDirs,
            int x, int z, int dir) {
        pointDirs.computeIfAbsent(packPoint(x, z), k -> new java.util.ArrayList<>()).add(dir);
    }

    /**
     * Masking z stops its sign from filling the high bits: (-1, -2) packs to 0xFFFFFFFFFFFFFFFE
     * and unpacks back correctly.
     */
    private static long packPoint(int x, int z) {
        return ((long)x << 32) | (z & 0xFFFFFFFFL);
    }

    /**
     * A point is a straight pass-through only when exactly two opposite codes meet there, as in
     * {1, 2}. An L turn such as {2, 3} counts as a corner, and so do four edges meeting where two
     * cells touch diagonally.
     */
    private static boolean isPerimeterCorner(java.util.List<Integer> dirs) {
        if (dirs.size() != 2) return true;
        int a = dirs.get(0), b = dirs.get(1);
        return !((a == 1 && b == 2) || (a == 2 && b == 1) || (a == 3 && b == 4) || (a == 4 && b == 3));
    }

    public static void renderHorizontalRingOutline(PoseStack poseStack, MultiBufferSource buffer,
            int radius, float depth, float yBase, float r, float g, float b, float a) {
        // The centre (0.5, 0.5) is the block centre in block-local coordinates. Radius 5 gives an
        // outer ring of 5.5 and an inner ring of 4.0.
        float cx = 0.5f;
        float cz = 0.5f;
        float outer = radius + 0.5f;
        float inner = radius - 1.0f;
        float yBottom = yBase;
        float yTop = yBase + depth;
        renderCircle(poseStack, buffer, cx, yBottom, cz, outer, r, g, b, a);
        renderCircle(poseStack, buffer, cx, yBottom, cz, inner, r, g, b, a);
        renderCircle(poseStack, buffer, cx, yTop, cz, outer, r, g, b, a);
        renderCircle(poseStack, buffer, cx, yTop, cz, inner, r, g, b, a);
        // 16 posts, one every 22.5 degrees, join each circle's top and bottom.
        connectVerticalPosts(poseStack, buffer, cx, cz, outer, inner, yBottom, yTop, r, g, b, a, 16);
    }

    private static void connectVerticalPosts(PoseStack poseStack, MultiBufferSource buffer, float cx, float cz,
            float outer, float inner, float yBottom, float yTop, float r, float g, float b, float a, int posts) {
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110504_());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        int ri = (int)(r * 255.0F);
        int gi = (int)(g * 255.0F);
        int bi = (int)(b * 255.0F);
        int ai = (int)(a * 255.0F);
        double step = (Math.PI * 2.0D) / posts;
        for (int i = 0; i < posts; i++) {
            double angle = step * i;
            float ox = cx + (float)(Math.cos(angle) * outer);
            float oz = cz + (float)(Math.sin(angle) * outer);
            float ix = cx + (float)(Math.cos(angle) * inner);
            float iz = cz + (float)(Math.sin(angle) * inner);
            line(consumer, matrix, ox, yBottom, oz, ox, yTop, oz, ri, gi, bi, ai);
            // Inner posts are skipped when the inner radius is not positive: radius 1 gives inner
            // 0, and renderCircle skips that circle as well.
            if (inner > 0.0f) {
                line(consumer, matrix, ix, yBottom, iz, ix, yTop, iz, ri, gi, bi, ai);
            }
        }
    }

    private static void renderCircle(PoseStack poseStack, MultiBufferSource buffer, float cx, float y, float cz,
            float radius, float r, float g, float b, float a) {
        if (radius <= 0.0f) {
            return;
        }
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110504_());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        int ri = (int)(r * 255.0F);
        int gi = (int)(g * 255.0F);
        int bi = (int)(b * 255.0F);
        int ai = (int)(a * 255.0F);
        // 64 chords; the loop starts at angle 0, the point (cx + radius, cz), and ends at 2π,
        // which closes the circle back at its start.
        int segments = 64;
        double step = (Math.PI * 2.0D) / segments;
        float prevX = cx + radius;
        float prevZ = cz;
        for (int i = 1; i <= segments; i++) {
            double angle = step * i;
            float x = cx + (float)(Math.cos(angle) * radius);
            float z = cz + (float)(Math.sin(angle) * radius);
            line(consumer, matrix, prevX, y, prevZ, x, y, z, ri, gi, bi, ai);
            prevX = x;
            prevZ = z;
        }
    }

    private static void line(VertexConsumer consumer, Matrix4f matrix, float x1, float y1, float z1,
            float x2, float y2, float z2, int r, int g, int b, int a) {
        // Each line is two vertices with the same colour and a normal along the line's direction.
        float nx = x2 - x1, ny = y2 - y1, nz = z2 - z1;
        float len = (float)Math.sqrt(nx * nx + ny * ny + nz * nz);
        nx /= len;
        ny /= len;
        nz /= len;
        consumer.m_252986_(matrix, x1, y1, z1).m_6122_(r, g, b, a).m_5601_(nx, ny, nz).m_5752_();
        consumer.m_252986_(matrix, x2, y2, z2).m_6122_(r, g, b, a).m_5601_(nx, ny, nz).m_5752_();
    }

    public static void renderShape(PoseStack poseStack, MultiBufferSource buffer, VoxelShape shape,
            float r, float g, float b, float a) {
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110504_());
        poseStack.m_85836_();
        // The offsets are zero because the shape is already relative to the pose origin; the push
        // and pop keep any pose change inside this call.
        LevelRenderer.m_285900_(poseStack, consumer, shape, 0.0, 0.0, 0.0, r, g, b, a, false);
        poseStack.m_85849_();
    }
}
