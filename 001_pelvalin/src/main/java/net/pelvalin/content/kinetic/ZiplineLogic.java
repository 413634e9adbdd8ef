package net.pelvalin.content.kinetic;

import net.pelvalin.block.entity.ZiplineAnchorBlockEntity;
import net.pelvalin.mixin.LivingEntityJumpAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Zipline: an anchor block is the START, and its stored line endpoint
 * is the END. A player holding jump attaches to the nearest anchor within reach and
 * is pulled along the line; releasing jump drops them. Player state lives in the
 * player's persistent NBT.
 */
public final class ZiplineLogic {

    /**
     * Keys for the ride state in the player's persistent NBT. release removes every one of these
     * plus "zipline_speed_val", so a new key must be removed there too.
     */
    public static final String ATTACHED = "zipline_attached";
    public static final String START_X = "zipline_start_x";
    public static final String START_Y = "zipline_start_y";
    public static final String START_Z = "zipline_start_z";
    public static final String END_X = "zipline_end_x";
    public static final String END_Y = "zipline_end_y";
    public static final String END_Z = "zipline_end_z";
    public static final String PROGRESS = "zipline_progress";
    public static final String FORWARD = "zipline_forward";

    /** Set when a ride ends at a line's end; jump must be let go before attaching again. */
    private static final String AWAIT_RELEASE = "zipline_await_release";

    /** Max distance from the hand to the nearest point on a line to attach. */
    private static final double ATTACH_RANGE = 2.5;
    /** Horizontal search radius (blocks) for nearby anchors. */
    private static final int SEARCH_RADIUS = 12;
    /** Speed clamps so we never fly too fast or barely at all. */
    private static final double MIN_SPEED = 0.08;
    private static final double MAX_SPEED = 1.2;
    /** How far below the line you hang, as a fraction of the player's height. */
    private static final double HANG_OFFSET = 0.45;

    private ZiplineLogic() {}

    public static boolean isAttached(ServerPlayer player) {
        return player.getPersistentData().getBooleanOr(ATTACHED, false);
    }

    /** Call once per server tick per player. */
    public static void tickPlayer(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // An attached player only advances along the line. The anchor search runs only when not
        // attached.
        if (data.getBooleanOr(ATTACHED, false)) {
            tickAttached(player, data);
            return;
        }
        if (!isHoldingJump(player)) {
            data.remove(AWAIT_RELEASE);
            return;
        }
        if (data.getBooleanOr(AWAIT_RELEASE, false)) {
            return;
        }
        // While jump is held and the player is not attached, this scans up to 10625 positions
        // every tick.
        ZiplineAnchorBlockEntity anchor = findNearestLine(player);
        if (anchor == null) {
            return;
        }
        attach(player, anchor);
    }

    /** Advance an attached player along the line. */
    private static void tickAttached(ServerPlayer player, CompoundTag data) {
        if (!isHoldingJump(player)) {
            release(player, data);
            return;
        }
        if (!((Object) player.level() instanceof ServerLevel level)) {
            release(player, data);
            return;
        }
        // The anchor (start) must still be there, else we are dropped.
        BlockPos start = new BlockPos(
                (int) data.getDoubleOr(START_X, 0), (int) data.getDoubleOr(START_Y, 0),
                (int) data.getDoubleOr(START_Z, 0));
        // START holds whole block coordinates written by attach, so the int cast reads them back
        // exactly.
        if (!(level.getBlockEntity(start) instanceof ZiplineAnchorBlockEntity)) {
            release(player, data);
            return;
        }
        Vec3 startV = Vec3.atCenterOf(start);
        // END was copied from the anchor at attach time. Changing the anchor's endpoint later does
        // not move a rider already on the line.
        Vec3 endV = new Vec3(data.getDoubleOr(END_X, 0), data.getDoubleOr(END_Y, 0),
                data.getDoubleOr(END_Z, 0)).add(0.5, 0.5, 0.5);
        Vec3 line = endV.subtract(startV);
        double dist = line.length();
        // Both ends are block centres, so the distance is 0 for the same block and at least 1
        // otherwise. This only rejects a line that ends where it starts, which would divide by
        // zero below.
        if (dist < 0.5) {
            release(player, data);
            return;
        }
        Vec3 dir = line.scale(1.0 / dist);
        boolean forward = data.getBooleanOr(FORWARD, false);
        // The speed clamped at attach time is reused, so it always stays within
        // MIN_SPEED..MAX_SPEED.
        double speed = data.getDoubleOr("zipline_speed_val", 0.0);

        double p = data.getDoubleOr(PROGRESS, 0.0);
        // Progress is a 0..1 fraction, so blocks per tick are divided by the line length. Example:
        // speed 0.35 on a 10-block line adds 0.035 per tick, about 29 ticks from end to end.
        p += (forward ? 1 : -1) * (speed / dist);
        // Reaching either end of the line releases the player.
        if (p <= 0.0 || p >= 1.0) {
            release(player, data);
            data.putBoolean(AWAIT_RELEASE, true);
            // A small boost along the line so you slide off the end rather than stop dead.
            Vec3 dismount = dir.scale(forward ? speed * 0.60 : -speed * 0.60);
            // The dismount is 60% of ride speed along the line, with its vertical part cut to a
            // fifth of that.
            player.setDeltaMovement(player.getDeltaMovement().add(dismount.x, dismount.y * 0.2, dismount.z));
            // This makes the server send the changed velocity to the client.
            player.hurtMarked = true;
            return;
        }
        // Progress is stored only while the player is still on the line. A release leaves no
        // progress behind.
        data.putDouble(PROGRESS, p);

        // Position at the hanging point and pin the velocity along the line.
        Vec3 touch = startV.add(dir.scale(dist * p));
        // The feet hang below the line point by 0.45 of the player's height. A 1.8-tall player
        // hangs 0.81 below.
        Vec3 pos = touch.subtract(0.0, player.getBbHeight() * HANG_OFFSET, 0.0);
        player.setPos(pos.x, pos.y, pos.z);
        // Velocity is overwritten every tick, so gravity and movement input never build up during
        // the ride.
        player.setDeltaMovement(dir.scale(forward ? speed : -speed));
        player.resetFallDistance();
        player.hurtMarked = true;
    }

    /** Attach to a specific anchor. */
    private static void attach(ServerPlayer player, ZiplineAnchorBlockEntity anchor) {
        CompoundTag anchorData = anchor.getPersistentData();
        // An anchor with no endpoint set cannot be ridden.
        if (!anchorData.getBooleanOr("end_set", false)) {
            return;
        }
        BlockPos start = anchor.getBlockPos();
        Vec3 startV = Vec3.atCenterOf(start);
        Vec3 endV = new Vec3(anchorData.getIntOr("end_x", 0), anchorData.getIntOr("end_y", 0),
                anchorData.getIntOr("end_z", 0)).add(0.5, 0.5, 0.5);
        Vec3 line = endV.subtract(startV);
        double dist = line.length();
        if (dist < 0.5) {
            return;
        }
        Vec3 dir = line.scale(1.0 / dist);

        // Only grab if the hand (not the feet) is actually near the line.
        Vec3 hand = player.position().add(0.0, player.getBbHeight() * 0.85, 0.0);
        // The projection is clamped to 0..1 so the closest point lies on the segment, not on the
        // line beyond either end.
        double progress = Mth.clamp(hand.subtract(startV).dot(dir) / dist, 0.0, 1.0);
        Vec3 closest = startV.add(dir.scale(dist * progress));
        if (hand.distanceTo(closest) > ATTACH_RANGE) {
            return;
        }

        // A missing speed reads as 0.0 and is raised to MIN_SPEED.
        double speed = Mth.clamp(anchorData.getDoubleOr("zipline_speed", 0.0), MIN_SPEED, MAX_SPEED);
        // Ride direction follows the player's current motion along the line.
        Vec3 motion = player.getDeltaMovement();
        // With no motion, or motion exactly across the line, the dot product is 0 and the ride
        // heads toward the end.
        boolean forward = motion.dot(dir) >= 0.0;

        CompoundTag data = player.getPersistentData();
        data.putBoolean(ATTACHED, true);
        data.putDouble(START_X, start.getX());
        data.putDouble(START_Y, start.getY());
        data.putDouble(START_Z, start.getZ());
        data.putDouble(END_X, anchorData.getIntOr("end_x", 0));
        data.putDouble(END_Y, anchorData.getIntOr("end_y", 0));
        data.putDouble(END_Z, anchorData.getIntOr("end_z", 0));
        data.putDouble(PROGRESS, progress);
        data.putBoolean(FORWARD, forward);
        data.putDouble("zipline_speed_val", speed);
        player.resetFallDistance();
        player.hurtMarked = true;
    }

    private static void release(ServerPlayer player, CompoundTag data) {
        data.remove(ATTACHED);
        data.remove(START_X);
        data.remove(START_Y);
        data.remove(START_Z);
        data.remove(END_X);
        data.remove(END_Y);
        data.remove(END_Z);
        data.remove(PROGRESS);
        data.remove(FORWARD);
        data.remove("zipline_speed_val");
    }

    /** Nearest DEFINED anchor whose line passes within {@link #ATTACH_RANGE} of the hand. */
    private static ZiplineAnchorBlockEntity findNearestLine(ServerPlayer player) {
        if (!((Object) player.level() instanceof ServerLevel level)) {
            return null;
        }
        BlockPos center = player.blockPosition();
        ZiplineAnchorBlockEntity best = null;
        double bestDist = Double.MAX_VALUE;
        Vec3 hand = player.position().add(0.0, player.getBbHeight() * 0.85, 0.0);
        // The search box is 25 × 17 × 25 blocks: ±12 horizontally and ±8 vertically.
        for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
            for (int dy = -8; dy <= 8; dy++) {
                for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
                    BlockPos p = center.offset(dx, dy, dz);
                    BlockEntity be = level.getBlockEntity(p);
                    if (!(be instanceof ZiplineAnchorBlockEntity anchor)) {
                        continue;
                    }
                    CompoundTag d = anchor.getPersistentData();
                    if (!d.getBooleanOr("end_set", false)) {
                        continue;
                    }
                    Vec3 startV = Vec3.atCenterOf(p);
                    Vec3 endV = new Vec3(d.getIntOr("end_x", 0), d.getIntOr("end_y", 0), d.getIntOr("end_z", 0))
                            .add(0.5, 0.5, 0.5);
                    Vec3 line = endV.subtract(startV);
                    double dist = line.length();
                    if (dist < 0.5) {
                        continue;
                    }
                    Vec3 dir = line.scale(1.0 / dist);
                    double t = Mth.clamp(hand.subtract(startV).dot(dir) / dist, 0.0, 1.0);
                    double range = hand.distanceTo(startV.add(dir.scale(dist * t)));
                    // On equal distances the first anchor found wins.
                    if (range <= ATTACH_RANGE && range < bestDist) {
                        bestDist = range;
                        best = anchor;
                    }
                }
            }
        }
        return best;
    }

    /** Seed a default endpoint (ten blocks along +X) and speed for a newly placed anchor. */
    public static void applyDefaults(CompoundTag data, BlockPos pos) {
        // The default line runs 10 blocks along +X at the same height.
        data.putBoolean("end_set", true);
        data.putInt("end_x", pos.getX() + 10);
        data.putInt("end_y", pos.getY());
        data.putInt("end_z", pos.getZ());
        data.putDouble("zipline_speed", 0.35);
    }

    /** Reads the living entity's jump flag through the accessor mixin. */
    private static boolean isHoldingJump(ServerPlayer player) {
        // This cast fails unless the accessor mixin is applied to players.
        return ((LivingEntityJumpAccessor) player).getJumping();
    }
}
