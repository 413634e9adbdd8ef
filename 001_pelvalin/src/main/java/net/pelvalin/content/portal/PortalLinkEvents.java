/*
 * Forge event handlers that turn a portal break or placement by a sneaking, link-capable player
 * into one PortalLinkHelper link step on the server. Both handlers pass true as the shift flag
 * because sneaking has already been checked here. Only the break handler cancels its event, so a
 * placed portal stays placed and also becomes the selected or linked end.
 */
package net.pelvalin.content.portal;

import net.pelvalin.init.BlockEffectPortalContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "block_effect")
public final class PortalLinkEvents {
    private PortalLinkEvents() {
    }

    /**
     * Sneak-breaking a portal by a player allowed to link runs the link interaction
     * instead of breaking the block.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onPortalBreak(BlockEvent.BreakEvent event) {
        // Client-side levels and breakers that are not server players are ignored; the pattern
        // bindings supply the server player and level used below.
        if (event.getLevel().m_5776_() || !(event.getPlayer() instanceof ServerPlayer player)
                || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!player.m_6144_() || !PortalLinkHelper.canLink(player)) {
            return;
        }

        BlockPos pos = event.getPos();
        if (!PortalLinkHelper.isPortal(level, pos)) {
            return;
        }
        PortalLinkHelper.handleInteraction(level, pos, player, true, Direction.UP);
        // Cancelling keeps the portal block in place, so a sneak-break only selects, links or
        // unlinks.
        event.setCanceled(true);
    }

    /** Sneak-placing a portal by a player allowed to link runs the link interaction on it. */
    @SubscribeEvent
    public static void onPortalPlaced(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof ServerPlayer player)
                || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!player.m_6144_() || !PortalLinkHelper.canLink(player)) {
            return;
        }
        BlockState placed = event.getPlacedBlock();
        // Other blocks placed while sneaking are left to normal handling.
        if (!placed.m_60713_((Block) BlockEffectPortalContent.PORTAL_BLOCK.get())) {
            return;
        }
        PortalLinkHelper.handleInteraction(level, event.getPos(), player, true, Direction.UP);
    }
}
