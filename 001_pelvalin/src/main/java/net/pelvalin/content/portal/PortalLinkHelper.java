/*
 * Drives a two-step linking flow. The first sneak interaction on a portal stores its packed
 * position and dimension id in the player's persistent data. A second interaction on another
 * portal in the same dimension links the two block entities to each other. With nothing selected,
 * clicking an already linked portal unlinks it and its partner instead. Once past the entry
 * checks, every branch sends the player a translatable message and returns true.
 */
package net.pelvalin.content.portal;

import net.pelvalin.block.entity.PortalBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.init.BlockEffectPortalContent;
import net.pelvalin.util.NbtCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Sneak-interaction logic that selects, links and unlinks portal blocks in pairs. */
public final class PortalLinkHelper {
    /**
     * Persistent-data keys; a pending selection counts only when the position is non-zero and the
     * dimension string is non-empty.
     */
    public static final String PLAYER_PENDING = "block_effect_portal_pending";
    public static final String PLAYER_PENDING_DIM = "block_effect_portal_pending_dim";

    private PortalLinkHelper() {
    }

    public static boolean isPortal(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60713_((Block) BlockEffectPortalContent.PORTAL_BLOCK.get());
    }

    public static boolean canLink(Player player) {
        // Linking is allowed by an ability flag on the player or by holding the modifier item in
        // either hand.
        return player.m_150110_().f_35937_
                || player.m_21205_().m_150930_((Item) BlockEffectModItems.BLOCKEFFECT_MODIFIER.get())
                || player.m_21206_().m_150930_((Item) BlockEffectModItems.BLOCKEFFECT_MODIFIER.get());
    }

    /**
     * @return true if the interaction was consumed (portal clicked).
     */
    public static boolean handleInteraction(Level level, BlockPos pos, Player player, boolean shiftDown, Direction clickedFace) {
        // Returns false, leaving the interaction unconsumed, on the client, for non-server
        // players, without the shift flag or without link rights.
        if (level.m_5776_() || !(player instanceof ServerPlayer sp) || !shiftDown || !canLink(sp)) {
            return false;
        }

        if (!(level.m_7702_(pos) instanceof PortalBlockEntity portal)) {
            return false;
        }

        BlockPos pending = getPendingPos(sp);
        String pendingDim = getPendingDim(sp);
        boolean hasPending = pending != null && !pendingDim.isEmpty();
        String currentDim = level.m_46472_().m_135782_().toString();

        // With no selection, a linked portal is unlinked and an unlinked one becomes the
        // selection.
        if (!hasPending) {
            if (portal.hasLink()) {
                unlink(level, pos, portal);
                sp.m_5661_(Component.m_237115_("message.block_effect.portal.unlinked"), true);
                return true;
            }
            setPending(sp, level, pos);
            sp.m_5661_(Component.m_237115_("message.block_effect.portal.selected"), true);
            return true;
        }

        // A selection from another dimension is discarded and this portal replaces it, because a
        // link only joins portals in one level.
        if (!pendingDim.equals(currentDim)) {
            clearPending(sp);
            setPending(sp, level, pos);
            sp.m_5661_(Component.m_237115_("message.block_effect.portal.selected"), true);
            return true;
        }

        // Clicking the selected portal again clears the selection without linking.
        if (pending.equals(pos)) {
            clearPending(sp);
            sp.m_5661_(Component.m_237115_("message.block_effect.portal.selection_cleared"), true);
            return true;
        }

        // If the selected block is no longer a portal or has no portal block entity, this portal
        // replaces the stale selection.
        if (!isPortal(level, pending)) {
            clearPending(sp);
            setPending(sp, level, pos);
            sp.m_5661_(Component.m_237115_("message.block_effect.portal.selected"), true);
            return true;
        }

        if (!(level.m_7702_(pending) instanceof PortalBlockEntity pendingPortal)) {
            clearPending(sp);
            setPending(sp, level, pos);
            sp.m_5661_(Component.m_237115_("message.block_effect.portal.selected"), true);
            return true;
        }

        // A failed link keeps the pending selection, so the player can pick another partner.
        if (!linkBidirectional(level, pending, pendingPortal, pos, portal)) {
            sp.m_5661_(Component.m_237115_("message.block_effect.portal.link_invalid"), true);
            return true;
        }

        clearPending(sp);
        sp.m_5661_(Component.m_237115_("message.block_effect.portal.linked"), true);
        return true;
    }

    /**
     * Releases each side's old partner first, so re-linking A from B to C also clears B's pointer
     * to A. Returns false only when both positions are equal.
     */
    public static boolean linkBidirectional(Level level, BlockPos aPos, PortalBlockEntity a, BlockPos bPos, PortalBlockEntity b) {
        if (aPos.equals(bPos)) {
            return false;
        }
        clearLink(level, aPos, a);
        clearLink(level, bPos, b);
        a.setLinkedPos(bPos);
        b.setLinkedPos(aPos);
        sync(level, aPos);
        sync(level, bPos);
        return true;
    }

    private static BlockPos getPendingPos(Player player) {
        long pick = NbtCompat.getLong(player.getPersistentData(), PLAYER_PENDING, 0L);
        // A stored value of 0 reads as no selection.
        return pick == 0L ? null : BlockPos.m_122022_(pick);
    }

    private static String getPendingDim(Player player) {
        return NbtCompat.getString(player.getPersistentData(), PLAYER_PENDING_DIM, "");
    }

    private static void setPending(Player player, Level level, BlockPos pos) {
        player.getPersistentData().m_128356_(PLAYER_PENDING, pos.m_121878_());
        player.getPersistentData().m_128359_(PLAYER_PENDING_DIM, level.m_46472_().m_135782_().toString());
    }

    private static void clearPending(Player player) {
        player.getPersistentData().m_128473_(PLAYER_PENDING);
        player.getPersistentData().m_128473_(PLAYER_PENDING_DIM);
    }

    private static void unlink(Level level, BlockPos pos, PortalBlockEntity portal) {
        if (!portal.hasLink()) {
            return;
        }
        BlockPos otherPos = portal.getLinkedPos();
        BlockEntity otherBe = level.m_7702_(otherPos);
        if (otherBe instanceof PortalBlockEntity other) {
            other.clearLink();
            sync(level, otherPos);
        }
        portal.clearLink();
        sync(level, pos);
    }

    private static void clearLink(Level level, BlockPos pos, PortalBlockEntity portal) {
        if (!portal.hasLink()) {
            return;
        }
        BlockPos old = portal.getLinkedPos();
        if (isPortal(level, old)) {
            BlockEntity oldBe = level.m_7702_(old);
            // The old partner is cleared only if it still points back at pos, so a link belonging
            // to a third portal is left intact.
            if (oldBe instanceof PortalBlockEntity oldPortal && pos.equals(oldPortal.getLinkedPos())) {
                oldPortal.clearLink();
                sync(level, old);
            }
        }
        // No sync here; linkBidirectional syncs both ends after setting the new links.
        portal.clearLink();
    }

    private static void sync(Level level, BlockPos pos) {
        // Sends the unchanged state as both old and new state with flag 3, so clients receive the
        // updated portal.
        level.m_7260_(pos, level.m_8055_(pos), level.m_8055_(pos), 3);
    }
}
