package net.pelvalin.content.zones;

import java.util.Locale;

import net.pelvalin.init.BlockEffectCoreBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Zone-block detection and player look/held-item matching for the debug-zone
 * frame preview. When a nearby player looks at a zone block while holding its
 * item, the block is swapped to the debug-zone frame via {@link ZoneHelper}.
 */
public final class DebugZoneFrameLogic {

    /** Player reach used by the preview look-ray and the player scan box. */
    public static final double PREVIEW_REACH = 8.0;

    private DebugZoneFrameLogic() {
    }

    /** True if the state is one of the four zone blocks. */
    public static boolean isZoneBlock(BlockState state) {
        return state.m_60713_(BlockEffectCoreBlocks.EFFECTZONE.get())
                || state.m_60713_(BlockEffectCoreBlocks.GIVEZONE.get())
                || state.m_60713_(BlockEffectCoreBlocks.CLEARZONE.get())
                || state.m_60713_(BlockEffectCoreBlocks.FEATHERFALLZONE.get());
    }

    /** Whether {@code player}'s block-hit crosshair is on {@code pos}. */
    public static boolean isLookingAt(Player player, BlockPos pos) {
        HitResult hit = player.m_19907_(PREVIEW_REACH, 0.0f, false);
        // Only a block hit exactly at pos counts. A miss or an entity hit fails the instanceof
        // test.
        return hit instanceof BlockHitResult bhr && bhr.m_82425_().equals(pos);
    }

    /**
     * True when {@code player} holds the preview item in either hand.
     */
    public static boolean holdsPreviewItem(Player player, Item zoneItem) {
        // Rejecting null and Items.f_41852_ up front means an unset zone item can never count as
        // held, even when a hand holds that placeholder.
        return zoneItem != null && zoneItem != Items.f_41852_
                && (player.m_21205_().m_150930_(zoneItem) || player.m_21206_().m_150930_(zoneItem));
    }

    /**
     * If the block at {@code pos} is a zone block, and any nearby player is
     * currently looking at it with {@code zoneItem} in hand, swap the block to
     * the debug-zone frame. Does nothing on the client side or when the block
     * is already a debug-zone frame.
     */
    public static void tryShowPreview(LevelAccessor world, BlockPos pos, Item zoneItem) {
        // Swaps happen only on the server. An unset item stops here, before any block or player
        // lookup.
        if (world.m_5776_() || zoneItem == null || zoneItem == Items.f_41852_) return;
        BlockState state = world.m_8055_(pos);
        // The block is already swapped, so no second swap or data copy is needed.
        if (state.m_60713_(BlockEffectCoreBlocks.DEBUGZONEFRAME.get())) return;
        if (!isZoneBlock(state)) return;

        Vec3 center = Vec3.m_82512_(pos);
        // The cube reaches 8 blocks from the block centre on each axis. For pos (0,64,0) it spans
        // -7.5..8.5, 56.5..72.5 and -7.5..8.5, so it contains every point within PREVIEW_REACH.
        AABB scanBox = new AABB(center, center).m_82400_(PREVIEW_REACH);
        for (Player player : world.m_45976_(Player.class, scanBox)) {
            if (isLookingAt(player, pos) && holdsPreviewItem(player, zoneItem)) {
                // The first matching player triggers the swap. Returning stops the scan, so one
                // call swaps at most once.
                ZoneHelper.swapBlockToDebugFrame(world, pos);
                return;
            }

        }
    }

    /**
     * Returns true when at least one player within 8 blocks is currently
     * looking at {@code pos} <em>and</em> holds the preview item for
     * {@code pos}'s zone type.
     *
     * <p>The zone type is read from the {@code "type"} tag stored on the
     * debug-zone frame when it was swapped in. If it cannot be resolved,
     * {@code false} is returned.
     */
    public static boolean shouldKeepDebugFrame(LevelAccessor world, BlockPos pos) {
        // The block here is now the frame, so the item must come from the stored "type" tag, not
        // from the current block.
        Item previewItem = previewItemForDebugFrame(world, pos);
        if (previewItem == null || previewItem == Items.f_41852_) return false;
        Vec3 center = Vec3.m_82512_(pos);
        AABB scanBox = new AABB(center, center).m_82400_(PREVIEW_REACH);
        for (Player player : world.m_45976_(Player.class, scanBox)) {
            if (isLookingAt(player, pos) && holdsPreviewItem(player, previewItem)) {
                return true;
            }
        }

        return false;
    }

    private static Item previewItemForDebugFrame(LevelAccessor world, BlockPos pos) {
        BlockEntity be = world.m_7702_(pos);
        if (be != null) {
            // A missing tag reads as an empty string, which the blank check below rejects.
            String typeId = be.getPersistentData().m_128461_("type");
            if (!typeId.isBlank()) {
                Block origBlock = BuiltInRegistries.f_256975_.m_7745_(
                        new ResourceLocation(typeId.toLowerCase(Locale.ROOT)));
                // Both null and Blocks.f_50016_ are treated as an unresolved type.
                if (origBlock != null && origBlock != Blocks.f_50016_) {
                    // The player must hold the item form of the block the frame replaced.
                    return origBlock.m_5456_();
                }

            }

        }

        return null;
    }
}
