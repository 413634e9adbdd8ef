/*
 * Anchors a flat portal on a door block. When the door is placed on the server, rebuildPortal
 * flood-fills the air connected to it in the vertical plane across its facing. It turns those
 * cells into portal barriers whose block entities point back at the door, stores the filled
 * rectangle on the door's block entity and refreshes the barriers' connections. Removing the door
 * deletes its linked barriers, and the two barrier searches rescan the stored rectangle. A barrier
 * belongs to a door only if its stored anchor equals the door position, so adjacent portals never
 * claim each other's cells.
 */
package net.pelvalin.block;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.PortalBarrierBlockEntity;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.pelvalin.init.BlockEffectCoreBlocks;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.network.PortalDoorOpenConfigMessage;
import net.pelvalin.network.PortalPurchasePromptMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.PacketDistributor;

public class PortalDoorBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    // Search bounds of the portal area, relative to the door in the frame plane
    private static final int MIN_U = -4;
    /**
     * Bounds are inclusive, so each axis spans 10 cells, -4 to 5, one more on the positive side;
     * the flood fill never steps outside them.
     */
    private static final int MAX_U = 5;
    private static final int MIN_V = -4;
    private static final int MAX_V = 5;

    /**
     * Hardness -1 makes the door unbreakable by mining, and the default state faces north until
     * placement picks a facing.
     */
    public PortalDoorBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283772_)
            .m_60913_(-1, 3600000)
            .m_60918_(SoundType.f_56744_)
            .m_60955_());
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * FACING must be registered here; setting it on a state whose definition lacks it would throw.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    /**
     * The door faces back toward the placer: a player looking north places a door facing south,
     * whose plane is east–up, the same as for north.
     */
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    /**
     * Returns 0 so the door blocks no light.
     */
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    /**
     * The client side only reports success; everything else runs on the server. Editors always
     * consume the click. Other players get a purchase prompt only when payment is required and a
     * linked barrier exists, otherwise FAIL.
     */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        if (level.m_5776_()) {
            return InteractionResult.m_19078_(level.m_5776_());
        }
        if (!(player instanceof ServerPlayer sp)) {
            return InteractionResult.FAIL;
        }

        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof PortalDoorBlockEntity door)) {
            return InteractionResult.FAIL;
        }

        // A player may edit with the ability flag f_35937_ set or with the BLOCKEFFECT_MODIFIER
        // item in the main hand.
        boolean canEdit = sp.m_150110_().f_35937_ || sp.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();
        if (canEdit) {
            interactEditor(sp, pos, door);
            return InteractionResult.CONSUME;
        }

        if (PortalBarrierBlock.portalRequiresPayment(door)) {
            // The prompt carries a barrier position, so a portal with payment set but no linked
            // barrier falls through to FAIL.
            BlockPos barrier = findFirstBarrierAlongFrame(level, pos, door, state);
            if (barrier != null) {
                BlockEffectMod.PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> sp),
                    new PortalPurchasePromptMessage(
                        pos.m_123341_(),
                        pos.m_123342_(),
                        pos.m_123343_(),
                        barrier.m_123341_(),
                        barrier.m_123342_(),
                        barrier.m_123343_(),
                        door.getPaymentMode(),
                        door.getPaymentAmount(),
                        door.getItemId(),
                        door.getItemCount()));
                return InteractionResult.CONSUME;
            }
        }

        return InteractionResult.FAIL;
    }

    /**
     * Sneaking editors receive the door's current payment settings to open the configuration
     * screen; others only get a chat hint. The caller consumes the click in both cases.
     */
    private static void interactEditor(ServerPlayer sp, BlockPos pos, PortalDoorBlockEntity door) {
        if (sp.m_6144_()) {
            BlockEffectMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> sp),
                new PortalDoorOpenConfigMessage(
                    pos.m_123341_(),
                    pos.m_123342_(),
                    pos.m_123343_(),
                    door.getPaymentMode(),
                    door.getPaymentAmount(),
                    door.getItemId(),
                    door.getItemCount()));
            return;
        }
        sp.m_213846_(Component.m_237113_(
            "Portal active. Shift + right click to configure payment."));
    }

    /**
     * Walks the rectangle stored on the door, u outer and v inner, so the first match has the
     * lowest u and, within it, the lowest v. Returns null if doorState is not a door or no barrier
     * in the rectangle is linked to anchor.
     */
    public static BlockPos findFirstBarrierAlongFrame(Level level, BlockPos anchor, PortalDoorBlockEntity door,
            BlockState doorState) {
        if (!(doorState.m_60734_() instanceof PortalDoorBlock)) {
            return null;
        }
        Plane plane = Plane.fromFacing(doorState.m_61143_(FACING));
        for (int du = door.getMinU(); du <= door.getMaxU(); du++) {
            for (int dv = door.getMinV(); dv <= door.getMaxV(); dv++) {
                if (du == 0 && dv == 0) {
                    continue;
                }
                BlockPos p = project(anchor, plane, du, dv);
                if (level.m_8055_(p).m_60734_() != BlockEffectCoreBlocks.PORTAL_BARRIER.get()) {
                    continue;
                }
                BlockEntity bbe = level.m_7702_(p);
                // The anchor check keeps barriers of a neighbouring portal from counting for this
                // door.
                if (bbe instanceof PortalBarrierBlockEntity barrier && anchor.equals(barrier.getAnchorPos())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as findFirstBarrierAlongFrame, but it reads the door state and block entity from
     * the level and reports every linked barrier. It does nothing if either is not a door.
     */
    public static void forEachLinkedBarrier(Level level, BlockPos anchor, Consumer<BlockPos> consumer) {
        BlockEntity be = level.m_7702_(anchor);
        if (!(be instanceof PortalDoorBlockEntity door)) {
            return;
        }
        BlockState doorState = level.m_8055_(anchor);
        if (!(doorState.m_60734_() instanceof PortalDoorBlock)) {
            return;
        }
        Plane plane = Plane.fromFacing(doorState.m_61143_(FACING));
        for (int du = door.getMinU(); du <= door.getMaxU(); du++) {
            for (int dv = door.getMinV(); dv <= door.getMaxV(); dv++) {
                if (du == 0 && dv == 0) {
                    continue;
                }
                BlockPos p = project(anchor, plane, du, dv);
                if (level.m_8055_(p).m_60734_() != BlockEffectCoreBlocks.PORTAL_BARRIER.get()) {
                    continue;
                }
                BlockEntity bbe = level.m_7702_(p);
                if (bbe instanceof PortalBarrierBlockEntity barrier && anchor.equals(barrier.getAnchorPos())) {
                    consumer.accept(p);
                }
            }
        }
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // Only the server builds the portal; barriers are set with flag 3, so clients receive
        // them.
        if (!level.m_5776_()) {
            rebuildPortal(level, pos, state);
        }
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Skipped when the block stays a door and only its state changes. Runs before super, which
        // drops the block entity, so the door's block entity is still present for clearPortal.
        if (!state.m_60713_(newState.m_60734_()) && !level.m_5776_()) {
            clearPortal(level, pos);
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    /**
     * Clears the old barriers first so cells from an earlier shape don't stay. Example: a door at
     * the bottom-left of an enclosed opening 3 wide and 4 tall reaches u 0..2 and v 0..3. It
     * stores bounds (0, 2, 0, 3) and places 11 barriers. An unenclosed door fills the whole 10 by
     * 10 window, up to 99 barriers.
     */
    public static void rebuildPortal(Level level, BlockPos anchor, BlockState state) {
        clearPortal(level, anchor);
        Direction facing = state.m_61143_(FACING);
        Plane plane = Plane.fromFacing(facing);

        // Flood fill the air cells connected to the door within the search bounds
        Set<Long> reachable = new HashSet<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        // The door cell seeds the search without any check on its own state.
        queue.add(new int[] { 0, 0 });
        reachable.add(pack(0, 0));

        while (!queue.isEmpty()) {
            int[] cur = queue.poll();
            int cu = cur[0];
            int cv = cur[1];
            // Only the four edge neighbours are followed, so air cells touching only at a corner
            // are not joined.
            int[][] dirs = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
            for (int[] d : dirs) {
                int nu = cu + d[0];
                int nv = cv + d[1];
                if (nu < MIN_U || nu > MAX_U || nv < MIN_V || nv > MAX_V) {
                    continue;
                }
                long key = pack(nu, nv);
                if (reachable.contains(key)) {
                    continue;
                }
                BlockPos p = project(anchor, plane, nu, nv);
                // Any non-air cell, such as the frame, stops the fill and is never recorded.
                if (!p.equals(anchor) && !level.m_8055_(p).m_60795_()) {
                    continue;
                }
                reachable.add(key);
                queue.add(new int[] { nu, nv });
            }
        }

        // Starting at 0 keeps the door cell inside the bounds even when every reachable cell lies
        // to one side of it.
        int minFoundU = 0;
        int maxFoundU = 0;
        int minFoundV = 0;
        int maxFoundV = 0;
        for (long key : reachable) {
            int du = unpackU(key);
            int dv = unpackV(key);
            minFoundU = Math.min(minFoundU, du);
            maxFoundU = Math.max(maxFoundU, du);
            minFoundV = Math.min(minFoundV, dv);
            maxFoundV = Math.max(maxFoundV, dv);
            if (du == 0 && dv == 0) {
                continue;
            }
            BlockPos p = project(anchor, plane, du, dv);
            // Only cells still air are replaced; a cell that stopped being air gets no barrier but
            // has already widened the bounds.
            if (!level.m_8055_(p).m_60795_()) {
                continue;
            }
            // Flag 3 notifies neighbours and sends the change to clients; the new barrier's block
            // entity is then linked to this door.
            level.m_7731_(p, BlockEffectCoreBlocks.PORTAL_BARRIER.get().m_49966_(), 3);
            BlockEntity be = level.m_7702_(p);
            if (be instanceof PortalBarrierBlockEntity barrier) {
                barrier.setAnchor(anchor);
            }
        }

        if (level.m_7702_(anchor) instanceof PortalDoorBlockEntity door) {
            // The stored bounds are what clearPortal and the two barrier searches scan later.
            door.setPortalBounds(minFoundU, maxFoundU, minFoundV, maxFoundV);
        }

        // Runs after every barrier is placed, so each one computes its connections from its final
        // neighbours.
        updateNeighbors(level, anchor, minFoundU, maxFoundU, minFoundV, maxFoundV, plane);
    }

    /**
     * Removes only barriers in the stored rectangle whose anchor is this door, leaving other
     * blocks and other portals' barriers alone.
     */
    private static void clearPortal(Level level, BlockPos anchor) {
        BlockEntity be = level.m_7702_(anchor);
        if (be instanceof PortalDoorBlockEntity door) {
            BlockState state = level.m_8055_(anchor);
            if (state.m_60734_() instanceof PortalDoorBlock) {
                Plane plane = Plane.fromFacing(state.m_61143_(FACING));
                for (int du = door.getMinU(); du <= door.getMaxU(); du++) {
                    for (int dv = door.getMinV(); dv <= door.getMaxV(); dv++) {
                        // Same offset as project: du steps along u, dv along v.
                        BlockPos p = anchor.m_7918_(
                            plane.u().m_122429_() * du + plane.v().m_122429_() * dv,
                            plane.u().m_122430_() * du + plane.v().m_122430_() * dv,
                            plane.u().m_122431_() * du + plane.v().m_122431_() * dv);
                        if (p.equals(anchor)) {
                            continue;
                        }
                        if (level.m_8055_(p).m_60734_() == BlockEffectCoreBlocks.PORTAL_BARRIER.get()
                                && level.m_7702_(p) instanceof PortalBarrierBlockEntity barrier
                                && anchor.equals(barrier.getAnchorPos())) {
                            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
                        }
                    }
                }
                return;
            }
        }
        // Door data unavailable: remove barriers linked to this anchor in the surrounding cube
        clearPortalByAnchorScan(level, anchor, 14);
    }

    /**
     * Fallback that checks every position of the cube from anchor minus radius to anchor plus
     * radius: (2 × 14 + 1)³ = 24,389 positions for radius 14. A portal cell lies at most 5 blocks
     * from its door on any axis, so that cube covers every linked barrier.
     */
    private static void clearPortalByAnchorScan(Level level, BlockPos anchor, int radius) {
        BlockPos from = anchor.m_7918_(-radius, -radius, -radius);
        BlockPos to = anchor.m_7918_(radius, radius, radius);
        for (BlockPos p : BlockPos.m_121940_(from, to)) {
            if (level.m_8055_(p).m_60734_() != BlockEffectCoreBlocks.PORTAL_BARRIER.get()) {
                continue;
            }
            BlockEntity be = level.m_7702_(p);
            if (be instanceof PortalBarrierBlockEntity barrier && anchor.equals(barrier.getAnchorPos())) {
                level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
            }
        }
    }

    /**
     * Replaces each barrier in the rectangle with the state its updateConnections computes; the
     * door cell and non-barrier cells are skipped.
     */
    private static void updateNeighbors(Level level, BlockPos anchor, int minU, int maxU, int minV, int maxV,
            Plane plane) {
        for (int du = minU; du <= maxU; du++) {
            for (int dv = minV; dv <= maxV; dv++) {
                BlockPos p = project(anchor, plane, du, dv);
                BlockState s = level.m_8055_(p);
                if (s.m_60734_() instanceof PortalBarrierBlock pb) {
                    level.m_7731_(p, pb.updateConnections(s, level, p), 3);
                }
            }
        }
    }

    /**
     * Maps plane coordinates to a world position as anchor + du·u + dv·v. With u east and v up,
     * (2, 3) is anchor + (2, 3, 0); with u south, the same pair is anchor + (0, 3, 2).
     */
    private static BlockPos project(BlockPos anchor, Plane plane, int du, int dv) {
        return anchor.m_7918_(
            plane.u().m_122429_() * du + plane.v().m_122429_() * dv,
            plane.u().m_122430_() * du + plane.v().m_122430_() * dv,
            plane.u().m_122431_() * du + plane.v().m_122431_() * dv);
    }

    // Packs two plane coordinates into one long: u in the high 32 bits, v in the low 32 bits
    private static long pack(int u, int v) {
        // XOR acts as OR because the low 32 bits of the shifted u are zero, and masking v stops a
        // negative v from filling the high half with ones. Example: pack(-1, 2) is
        // 0xFFFFFFFF00000000 plus 2.
        return ((long) u << 32) ^ (v & 0xffffffffL);
    }

    private static int unpackU(long key) {
        // The arithmetic shift brings back the sign, so the key above gives -1.
        return (int) (key >> 32);
    }

    private static int unpackV(long key) {
        // The cast keeps only the low 32 bits, giving 2 for the same key.
        return (int) key;
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PortalDoorBlockEntity(pos, state);
    }

    /**
     * u is the horizontal axis across the door's face and v always points up; the four helpers
     * give each axis in its positive or negative sense.
     */
    private record Plane(Direction u, Direction v) {
        Direction uPos() {
            return u;
        }

        Direction uNeg() {
            return u.m_122424_();
        }

        Direction vPos() {
            return v;
        }

        Direction vNeg() {
            return v.m_122424_();
        }

        static Plane fromFacing(Direction facing) {
            // North and south doors span east–west, and east and west doors span north–south; any
            // other value falls back to the east–up plane.
            return switch (facing) {
                case NORTH, SOUTH -> new Plane(Direction.EAST, Direction.UP);
                case EAST, WEST -> new Plane(Direction.SOUTH, Direction.UP);
                default -> new Plane(Direction.EAST, Direction.UP);
            };
        }
    }
}
