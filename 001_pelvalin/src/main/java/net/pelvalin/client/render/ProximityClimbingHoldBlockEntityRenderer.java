/*
 * Renders a climbing hold as a distance-faded box sized to the hold's block state. Facing, variant
 * and layer count are read from the state and passed to ClimbingHoldShapes.boxBounds at normal
 * scale. The returned bounds are converted from sixteenths of a block into block units. They are
 * then drawn by ProximityAlphaCubeRenderer.renderBox with a 4.0 view range.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.AbstractLayeredBlock;
import net.pelvalin.block.AbstractSpecialClimbingHoldBlock;
import net.pelvalin.block.ClimbingHoldScale;
import net.pelvalin.block.ClimbingHoldShapes;
import net.pelvalin.block.ClimbingHoldVariant;
import net.pelvalin.block.entity.ProximityClimbingHoldBlockEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ProximityClimbingHoldBlockEntityRenderer implements BlockEntityRenderer<ProximityClimbingHoldBlockEntity> {
    public ProximityClimbingHoldBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(ProximityClimbingHoldBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, Vec3 cameraPos) {
        // A block entity with no level is skipped before its state is read.
        if (blockEntity.getLevel() == null) {
            return;
        }

        // The state must carry FACING, VARIANT and LAYERS, because getValue throws for a property
        // the state lacks.
        BlockState state = blockEntity.getBlockState();
        Direction facing = state.getValue(AbstractSpecialClimbingHoldBlock.FACING);
        ClimbingHoldVariant variant = state.getValue(AbstractSpecialClimbingHoldBlock.VARIANT);
        int layers = state.getValue(AbstractLayeredBlock.LAYERS);

        double[] box = ClimbingHoldShapes.boxBounds(facing, variant, layers, ClimbingHoldScale.NORMAL);
        // An empty array yields no box, so nothing is drawn. Otherwise the first six entries are
        // read as min X, Y, Z and then max X, Y, Z.
        if (box.length == 0) {
            return;
        }

        // Dividing by 16 turns sixteenths into block units; for example, bounds 4, 0, 12, 12, 8,
        // 16 become 0.25, 0, 0.75, 0.75, 0.5, 1.0.
        float minX = (float) (box[0] / 16.0);
        float minY = (float) (box[1] / 16.0);
        float minZ = (float) (box[2] / 16.0);
        float maxX = (float) (box[3] / 16.0);
        float maxY = (float) (box[4] / 16.0);
        float maxZ = (float) (box[5] / 16.0);

        ProximityAlphaCubeRenderer.renderBox(blockEntity, poseStack, buffer, packedLight, 4.0, minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public boolean shouldRenderOffScreen(ProximityClimbingHoldBlockEntity blockEntity) {
        // Culling by the block's bounds is turned off here as well, leaving visibility to the cube
        // renderer's distance check.
        return true;
    }
}
