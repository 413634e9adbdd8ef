/*
 * Outlines a parkour zone's box, but only when ZonePreviewHelper.holdsZoneItem accepts this
 * block's item. The box is centered on the block. Its edge lengths come from the block entity's
 * persistent data, with a default of 5 and a minimum of 0.01 per axis. It is drawn in the outline
 * color that the block's kind supplies.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.ParkourZoneBlock;
import net.pelvalin.block.entity.ParkourZoneBlockEntity;
import net.pelvalin.client.ZonePreviewHelper;
import net.pelvalin.util.NbtCompat;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ParkourZoneBlockEntityRenderer extends GenericZoneBlockEntityRenderer<ParkourZoneBlockEntity> {

    public ParkourZoneBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(
            ParkourZoneBlockEntity be,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            Vec3 cameraPos) {
        Block block = be.getBlockState().getBlock();
        // The pattern binds zoneBlock so its kind can be read; a block of any other type draws
        // nothing.
        if (!(block instanceof ParkourZoneBlock zoneBlock)
                || !ZonePreviewHelper.holdsZoneItem(block.asItem())) {
            return;
        }
        float[] color = zoneBlock.getKind().outlineColor();
        CompoundTag nbt = be.getPersistentData();
        // Each stored size is a full edge length and is halved to get a half-extent. Example:
        // sizex 8 gives sx 4, a missing key gives 2.5, and 0 or a negative value is raised to
        // 0.01, giving 0.005.
        double sx = Math.max(0.01, NbtCompat.getDouble(nbt, "sizex", 5.0)) / 2.0;
        double sy = Math.max(0.01, NbtCompat.getDouble(nbt, "sizey", 5.0)) / 2.0;
        double sz = Math.max(0.01, NbtCompat.getDouble(nbt, "sizez", 5.0)) / 2.0;
        BlockPos pos = be.getBlockPos();
        double cx = pos.getX() + 0.5;
        double cy = pos.getY() + 0.5;
        double cz = pos.getZ() + 0.5;

        // Example: a block at (10, 64, 10) with all sizes 5 gives a box from (8, 62, 8) to (13,
        // 67, 13).
        AABB worldBox = new AABB(cx - sx, cy - sy, cz - sz, cx + sx, cy + sy, cz + sz);
        ZoneOutlineRenderer.renderBox(poseStack, buffer, be.getBlockPos(), worldBox, color[0], color[1], color[2], color[3]);
    }
}
