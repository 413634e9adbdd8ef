// Part of the stand-in host: world drawing helpers. Nothing is drawn; there is no lighting engine, so every spot is
// lit fully.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LevelRenderer {
    public static int getLightColor(Level level, BlockPos pos) { return LightTexture.FULL_BRIGHT; }

    public static void m_285900_(PoseStack poseStack, VertexConsumer consumer, VoxelShape shape, double x, double y, double z,
            float r, float g, float b, float a, boolean colorPerEdge) { }
}
