/*
 * Handles client events for kinetic platforms within 80 blocks of the player. After each client
 * tick it calls clientTickEnd on every platform found in that box. In each frame, after block
 * entities are drawn, it draws every platform's stored blocks at the platform's interpolated
 * anchor, or a default controller-and-slab layout when nothing is stored, and then flushes the
 * shared buffer. Both handlers look for platforms with the same search box.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.pelvalin.content.kinetic.KineticPlatformLogic;
import net.pelvalin.entity.KineticPlatformEntity;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/**
 * Ticks nearby kinetic platforms on the client and draws their block models in the world.
 */
@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class KineticPlatformRenderClient {

    /**
     * The private constructor exists because only the static event handlers are used.
     */
    private KineticPlatformRenderClient() {
    }

    @SubscribeEvent
    public static void onClientTickEnd(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // With no level loaded there are no platforms to tick.
        if (mc.level == null) {
            return;
        }
        AABB search = searchBox(mc);
        for (KineticPlatformEntity e : mc.level.getEntitiesOfClass(KineticPlatformEntity.class, search)) {
            e.clientTickEnd();
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent.AfterBlockEntities event) {
        Minecraft mc = Minecraft.getInstance();
        // The player must be present because searchBox reads the player's bounding box.
        if (mc.level == null || mc.player == null) {
            return;
        }
        Vec3 cam = event.getCamera().getPosition();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource = mc.renderBuffers().bufferSource();
        BlockRenderDispatcher blockRenderer = mc.getBlockRenderer();
        // This is the fraction of a tick that has passed. Each platform uses it to place its
        // anchor between tick positions.
        float partial = event.getPartialTick().getGameTimeDeltaPartialTick(false);
        AABB search = searchBox(mc);

        for (KineticPlatformEntity platform : mc.level.getEntitiesOfClass(KineticPlatformEntity.class, search)) {
            renderPlatform(mc, platform, pose, bufferSource, blockRenderer, cam, partial);
        }
        // Flushes all platform geometry queued into the shared buffer source in one batch, after
        // every platform has been queued.
        bufferSource.endBatch();
    }

    private static AABB searchBox(Minecraft mc) {
        // Grows the player's box by 80 blocks on every side. Example: a player box spanning x 0 to
        // 0.6 gives a search range of x -80 to 80.6.
        return mc.player.getBoundingBox().inflate(80.0);
    }

    private static void renderPlatform(
            Minecraft mc,
            KineticPlatformEntity platform,
            PoseStack pose,
            MultiBufferSource bufferSource,
            BlockRenderDispatcher blockRenderer,
            Vec3 cam,
            float partial) {
        // The anchor is interpolated with the partial tick, so blocks move smoothly between ticks
        // instead of jumping once per tick.
        Vec3 anchor = platform.getRenderAnchor(partial);
        List<KineticPlatformEntity.StoredBlock> stored = platform.getStoredBlocks();
        // With no stored blocks, the default layout is drawn, so the platform is still visible.
        if (stored.isEmpty()) {
            renderDefaultFootprint(mc, platform, pose, bufferSource, blockRenderer, cam, anchor);
            return;
        }
        for (KineticPlatformEntity.StoredBlock slab : stored) {
            BlockPos rel = slab.rel();
            // Example: anchor (10.3, 64, -2) plus rel (1, 0, -1) puts this block at (11.3, 64,
            // -3).
            Vec3 world = anchor.add(rel.getX(), rel.getY(), rel.getZ());
            // Light is sampled at the block cell containing the moving position;
            // BlockPos.containing floors each coordinate, so 11.3 becomes 11.
            int light = LevelRenderer.getLightColor(mc.level, BlockPos.containing(world));
            pose.pushPose();
            // The pose stack from this event is not placed at any block, so each block's position
            // is given relative to the camera.
            pose.translate(world.x - cam.x, world.y - cam.y, world.z - cam.z);
            blockRenderer.renderSingleBlock(
                    slab.state(),
                    pose,
                    bufferSource,
                    light,
                    OverlayTexture.NO_OVERLAY);
            pose.popPose();
        }
    }

    private static void renderDefaultFootprint(
            Minecraft mc,
            KineticPlatformEntity platform,
            PoseStack pose,
            MultiBufferSource bufferSource,
            BlockRenderDispatcher blockRenderer,
            Vec3 cam,
            Vec3 anchor) {
        // The zero offset gets the controller block and every other offset gets the slab, both in
        // their default states.
        BlockState controller = ((Block) BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK.get()).defaultBlockState();
        BlockState slab = ((Block) BlockEffectKineticContent.KINETIC_PLATFORM_SLAB.get()).defaultBlockState();
        // computeOffsets supplies the default layout as offsets from the anchor.
        for (BlockPos rel : KineticPlatformLogic.computeOffsets()) {
            Vec3 world = anchor.add(rel.getX(), rel.getY(), rel.getZ());
            int light = LevelRenderer.getLightColor(mc.level, BlockPos.containing(world));
            pose.pushPose();
            pose.translate(world.x - cam.x, world.y - cam.y, world.z - cam.z);
            blockRenderer.renderSingleBlock(
                    rel.equals(BlockPos.ZERO) ? controller : slab,
                    pose,
                    bufferSource,
                    light,
                    OverlayTexture.NO_OVERLAY);
            pose.popPose();
        }
    }
}
