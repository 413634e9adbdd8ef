/*
 * Draws a translucent textured box around a block entity, with opacity set by how far the local
 * player is from the block's centre. The shorter entry points all feed the thirteen-argument
 * render. They fill in the full 0–1 cube, the default proximity texture, or a predicate that shows
 * every face. That method measures the distance, picks an alpha curve from ProximityBlockLogic,
 * and emits up to six quads into an entity-translucent buffer through addQuad and addVertex.
 * hideFacesAgainstSameBlock builds a face predicate that callers can pass in to skip faces
 * touching a neighbour of the same block.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Predicate;

import net.pelvalin.content.parkour.ProximityBlockLogic;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public final class ProximityAlphaCubeRenderer {
    private static final ResourceLocation PROXIMITY_TEXTURE = ResourceLocation.fromNamespaceAndPath("block_effect", "textures/block/proximity_block.png");

    private ProximityAlphaCubeRenderer() {}

    /**
     * Full-block shortcut: forwards the unit cube to renderBox, so it gets the default texture and
     * all six faces.
     */
    public static void render(BlockEntity blockEntity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, double viewRange) {
        renderBox(blockEntity, poseStack, buffer, packedLight, viewRange, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Renders a box spanning the given corner coordinates (block units, 0\u20131).
     */
    public static void renderBox(BlockEntity blockEntity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, double viewRange,
                                  float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        // Every face is drawn here; callers that need to hide faces use the overload taking a
        // texture and predicate.
        render(blockEntity, poseStack, buffer, packedLight, viewRange, PROXIMITY_TEXTURE, dir -> true, minX, minY, minZ, maxX, maxY, maxZ);
    }

    public static void render(BlockEntity blockEntity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, double viewRange,
                               ResourceLocation texture, Predicate<Direction> faceVisible) {
        render(blockEntity, poseStack, buffer, packedLight, viewRange, texture, faceVisible, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Low-level render with full config control: texture, face visibility, and box corner coordinates (block units, 0\u20131).
     */
    public static void render(BlockEntity blockEntity, PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                               double viewRange, ResourceLocation texture, Predicate<Direction> faceVisible,
                               float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        Minecraft mc = Minecraft.getInstance();
        // Without a local player there is no distance to measure, so nothing is drawn.
        if (mc.player == null) return;

        Vec3 blockCenter = Vec3.atCenterOf(blockEntity.getBlockPos());
        double distance = mc.player.position().distanceTo(blockCenter);
        // The extra half block is slack beyond viewRange. With the 4.0 range used by the block
        // renderers, a block whose centre is more than 4.5 from the player's position is skipped
        // before any alpha is computed.
        if (distance > viewRange + 0.5) return;

        // View ranges above 5 blocks use the border alpha curve, shorter ones the plain one
        float alpha = viewRange > 5.0
                ? ProximityBlockLogic.borderAlphaForDistance(distance, viewRange)
                : ProximityBlockLogic.alphaForDistance(distance, viewRange);
        // Results of 0.02 or lower are dropped, so no quads are sent for a box that would barely
        // show.
        if (alpha <= 0.02F) return;

        poseStack.pushPose();
        // entityTranslucent blends using the per-vertex alpha set in addVertex; the texture
        // argument picks the image that is sampled.
        net.minecraft.client.renderer.RenderType renderType = RenderType.entityTranslucent(texture);
        VertexConsumer consumer = buffer.getBuffer(renderType);
        // Vertices go through the current pose matrix, so the box coordinates are block-local and
        // rely on the pose the caller set up.
        Matrix4f matrix = poseStack.last().pose();
        int overlay = OverlayTexture.NO_OVERLAY;

        // Each face lists its corners counter-clockwise as seen from outside the box, with a
        // normal pointing outward along its axis. The predicate decides, per direction, whether
        // that quad is emitted.
        if (faceVisible.test(Direction.SOUTH)) {
            addQuad(consumer, matrix,
                    minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ,
                    0.0F, 0.0F, 1.0F, alpha, packedLight, overlay);
        }
        if (faceVisible.test(Direction.NORTH)) {
            addQuad(consumer, matrix,
                    maxX, minY, minZ, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ,
                    0.0F, 0.0F, -1.0F, alpha, packedLight, overlay);
        }
        if (faceVisible.test(Direction.WEST)) {
            addQuad(consumer, matrix,
                    minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ,
                    -1.0F, 0.0F, 0.0F, alpha, packedLight, overlay);
        }
        if (faceVisible.test(Direction.EAST)) {
            addQuad(consumer, matrix,
                    maxX, minY, maxZ, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ,
                    1.0F, 0.0F, 0.0F, alpha, packedLight, overlay);
        }
        if (faceVisible.test(Direction.UP)) {
            addQuad(consumer, matrix,
                    minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, minX, maxY, minZ,
                    0.0F, 1.0F, 0.0F, alpha, packedLight, overlay);
        }
        if (faceVisible.test(Direction.DOWN)) {
            addQuad(consumer, matrix,
                    minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ,
                    0.0F, -1.0F, 0.0F, alpha, packedLight, overlay);
        }

        poseStack.popPose();
    }

    /**
     * A face passes the predicate only when the neighbour in that direction is not the given
     * block, so touching boxes of one block leave out their shared walls.
     */
    public static Predicate<Direction> hideFacesAgainstSameBlock(BlockEntity blockEntity, Block block) {
        Level level = blockEntity.getLevel();
        if (level == null) {
            // With no level there are no neighbours to check, so every face stays visible.
            return dir -> true;
        }
        BlockPos pos = blockEntity.getBlockPos();
        // The world lookup runs each time the predicate is tested, so it reflects neighbours at
        // render time rather than when the predicate was built.
        return dir -> !level.getBlockState(pos.relative(dir)).is(block);
    }

    /**
     * Corners come in winding order. The UVs stretch the whole texture over the quad, with corner
     * 1 at (0,1), the bottom-left of the image.
     */
    private static void addQuad(VertexConsumer consumer, Matrix4f matrix,
                                 float x1, float y1, float z1, float x2, float y2, float z2,
                                 float x3, float y3, float z3, float x4, float y4, float z4,
                                 float nx, float ny, float nz, float alpha, int light, int overlay) {
        addVertex(consumer, matrix, x1, y1, z1, nx, ny, nz, 0.0F, 1.0F, alpha, light, overlay);
        addVertex(consumer, matrix, x2, y2, z2, nx, ny, nz, 1.0F, 1.0F, alpha, light, overlay);
        addVertex(consumer, matrix, x3, y3, z3, nx, ny, nz, 1.0F, 0.0F, alpha, light, overlay);
        addVertex(consumer, matrix, x4, y4, z4, nx, ny, nz, 0.0F, 0.0F, alpha, light, overlay);
    }

    private static void addVertex(VertexConsumer consumer, Matrix4f matrix,
                                   float x, float y, float z, float nx, float ny, float nz,
                                   float u, float v, float alpha, int light, int overlay) {
        // A white vertex colour leaves the texture's colours unchanged, so only the alpha varies
        // between frames.
        consumer.addVertex(matrix, x, y, z)
                .setColor(1.0F, 1.0F, 1.0F, alpha)
                .setUv(u, v)
                .setLight(light)
                .setOverlay(overlay)
                .setNormal(nx, ny, nz);
    }
}
