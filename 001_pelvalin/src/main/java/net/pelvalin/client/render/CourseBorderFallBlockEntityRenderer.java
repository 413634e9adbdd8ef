/*
 * Draws a course border fall block as a textured cube through ProximityAlphaCubeRenderer, using
 * the course border block's texture and the fixed value 12.0. Before each draw it builds a face
 * filter from hideFacesAgainstSameBlock, using this block entity and the fall block type, which
 * decides which faces of the cube are left out.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Predicate;

import net.pelvalin.block.entity.CourseBorderFallBlockEntity;
import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class CourseBorderFallBlockEntityRenderer implements BlockEntityRenderer<CourseBorderFallBlockEntity> {

    /**
     * Reuses the course border block's texture.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(
                    "block_effect", "textures/block/course_border_block.png");

    public CourseBorderFallBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(
            CourseBorderFallBlockEntity blockEntity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            Vec3 cameraPos) {
        // A new filter is built on every render call. The registry entry's value is cast to Block
        // because the helper takes a Block.
        Predicate<Direction> hide =
                ProximityAlphaCubeRenderer.hideFacesAgainstSameBlock(
                        blockEntity, (Block) BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK.get());
        ProximityAlphaCubeRenderer.render(blockEntity, poseStack, buffer, packedLight, 12.0, TEXTURE, hide);
    }

    @Override
    public boolean shouldRenderOffScreen(CourseBorderFallBlockEntity blockEntity) {
        // Always true, so the cube still draws when the block's own bounds are outside the view.
        return true;
    }
}
