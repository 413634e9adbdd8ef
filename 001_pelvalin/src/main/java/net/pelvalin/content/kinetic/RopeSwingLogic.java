/*
 * Lets a player swing from a rope anchor block while holding jump, storing the swing state in the
 * player's persistent data under the key constants. tickPlayer is the per-tick entry: an attached
 * player goes through tickAttached. Otherwise, a player who is not on a zipline and is holding
 * jump is attached to the nearest anchor in reach. tickAttached steers velocity like a pendulum
 * and calls release when jump is let go or the anchor's block entity is gone. ropeSegmentPositions
 * separately lists the cells a rope occupies from an anchor.
 */
package net.pelvalin.content.kinetic;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.block.entity.RopeAnchorBlockEntity;
import net.pelvalin.mixin.LivingEntityJumpAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

/** Тарзанка: прыжок у RopeAnchorBlockEntity, маятник и tangent boost. */
public final class RopeSwingLogic {
    public static final String ATTACHED = "rope_attached";
    public static final String ANCHOR_X = "rope_anchor_x";
    public static final String ANCHOR_Y = "rope_anchor_y";
    public static final String ANCHOR_Z = "rope_anchor_z";
    public static final String ROPE_LEN = "rope_len";
    public static final String GRAB_T = "rope_grab_param";

    private RopeSwingLogic() {
    }

    public static void tickPlayer(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // The attached path returns before the zipline test, so an ongoing swing keeps running
        // whatever that test would report.
        if (data.getBooleanOr(ATTACHED, false)) {
            tickAttached(player, data);
            return;
        }
        if (ZiplineLogic.isAttached(player)) {
            return;
        }
        if (!isHoldingJump(player)) return;
        RopeAnchorBlockEntity anchor = findNearestAnchor(player);
        if (anchor == null) return;
        attach(player, anchor);
    }

    private static void tickAttached(ServerPlayer player, CompoundTag data) {
        if (!isHoldingJump(player)) {
            release(player, data);
            return;
        }
        // The anchor coordinates were stored as doubles of whole block coordinates, so the int
        // casts restore the exact position.
        BlockPos anchor = new BlockPos(
                (int) data.getDoubleOr(ANCHOR_X, 0.0D),
                (int) data.getDoubleOr(ANCHOR_Y, 0.0D),
                (int) data.getDoubleOr(ANCHOR_Z, 0.0D));
        double ropeLen = data.getDoubleOr(ROPE_LEN, 0.0D);
        // Leaving a server level, or having no block entity at the anchor, ends the swing. A block
        // entity of any type there keeps it going.
        if (!((Object) player.level() instanceof ServerLevel level)) {
            release(player, data);
            return;
        }
        BlockEntity be = level.getBlockEntity(anchor);
        if (be == null) {
            release(player, data);
            return;
        }
        Vec3 anchorPoint = Vec3.atCenterOf(anchor);
        // Measured from the body's mid-height, while attach and the anchor search measure from
        // 0.85 of the height.
        Vec3 toPlayer = player.position().add(0.0D, player.getBbHeight() * 0.5D, 0.0D).subtract(anchorPoint);
        double dist = toPlayer.length();
        if (dist < 1.0E-4D) return;

        // GRAB_T is refreshed each tick from the current distance, clamped to 0.05–1.
        double t = Mth.clamp(dist / ropeLen, 0.05D, 1.0D);
        data.putDouble(GRAB_T, t);

        // Маятник: тангенс к верёвке + мягкая стяжка к позиции на нити.
        Vec3 ropeDir = toPlayer.normalize();
        // While the body centre is within rope length, ropeLen * t equals dist, so the target is
        // the body centre itself. Delta is then just the half-height offset above the feet: 0.9
        // for a 1.8-tall player, which gives a 0.198 upward nudge. Past the rope, t clamps to 1
        // and delta also pulls back toward the anchor.
        Vec3 target = anchorPoint.add(ropeDir.scale(ropeLen * t));
        Vec3 delta = target.subtract(player.position());
        Vec3 motion = player.getDeltaMovement();
        Vec3 radial = ropeDir.scale(motion.dot(ropeDir));
        // Only velocity across the rope is kept; the part along it is dropped. What remains is
        // damped by 0.88 per tick and added to the spring correction.
        Vec3 tangent = motion.subtract(radial);
        double spring = 0.22D;
        double damp = 0.88D;
        Vec3 correction = delta.scale(spring);
        Vec3 newMotion = tangent.scale(damp).add(correction);
        // Caps the speed at 3.5 per tick.
        if (newMotion.length() > 3.5D) {
            newMotion = newMotion.normalize().scale(3.5D);
        }
        player.setDeltaMovement(newMotion);
        // Resetting fall distance every tick keeps a swing from building up fall damage.
        player.resetFallDistance();
        player.hurtMarked = true;
    }

    private static void attach(ServerPlayer player, RopeAnchorBlockEntity anchor) {
        BlockPos pos = anchor.getBlockPos();
        CompoundTag anchorData = anchor.getPersistentData();
        // rope_length is read as a double and clamped to 3–48. Reach is that length plus 1.5,
        // measured from hand height.
        double ropeLen = Mth.clamp(anchorData.getDoubleOr("rope_length", 0.0D), 3.0D, 48.0D);
        Vec3 anchorPoint = Vec3.atCenterOf(pos);
        Vec3 hand = player.position().add(0.0D, player.getBbHeight() * 0.85D, 0.0D);
        Vec3 toHand = hand.subtract(anchorPoint);
        double dist = toHand.length();
        if (dist > ropeLen + 1.5D) return;

        CompoundTag data = player.getPersistentData();
        data.putBoolean(ATTACHED, true);
        data.putDouble(ANCHOR_X, pos.getX());
        data.putDouble(ANCHOR_Y, pos.getY());
        data.putDouble(ANCHOR_Z, pos.getZ());
        data.putDouble(ROPE_LEN, ropeLen);
        // The initial grab point uses a 0.1 floor, unlike the 0.05 floor used while swinging.
        data.putDouble(GRAB_T, Mth.clamp(dist / ropeLen, 0.1D, 1.0D));

        // Оставляем только тангенциальную компоненту скорости.
        Vec3 motion = player.getDeltaMovement();
        Vec3 dir = toHand.normalize();
        Vec3 radial = dir.scale(motion.dot(dir));
        Vec3 tangent = motion.subtract(radial);
        double speed = tangent.length();
        // Keeps only velocity across the rope, with speed capped at 2.8. At 0.05 or below, the
        // small tangent is kept as it is.
        if (speed > 0.05D) {
            player.setDeltaMovement(tangent.normalize().scale(Math.min(speed, 2.8D)));
        } else {
            player.setDeltaMovement(tangent);
        }
        player.resetFallDistance();
        player.hurtMarked = true;
    }

    private static void release(ServerPlayer player, CompoundTag data) {
        // Velocity is left untouched, so the player flies off with whatever motion the swing built
        // up.
        data.remove(ATTACHED);
        data.remove(ANCHOR_X);
        data.remove(ANCHOR_Y);
        data.remove(ANCHOR_Z);
        data.remove(ROPE_LEN);
        data.remove(GRAB_T);
    }

    private static RopeAnchorBlockEntity findNearestAnchor(ServerPlayer player) {
        if (!((Object) player.level() instanceof ServerLevel level)) return null;
        BlockPos center = player.blockPosition();
        // Scans a 13×13×13 cube of 2197 positions around the player's block.
        int radius = 6;
        RopeAnchorBlockEntity best = null;
        double bestDist = Double.MAX_VALUE;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos check = center.offset(x, y, z);
                    BlockEntity be = level.getBlockEntity(check);
                    if (!(be instanceof RopeAnchorBlockEntity rope)) continue;
                    double ropeLen = Mth.clamp(rope.getPersistentData().getDoubleOr("rope_length", 0.0D), 3.0D, 48.0D);
                    Vec3 anchorPoint = Vec3.atCenterOf(check);
                    Vec3 hand = player.position().add(0.0D, player.getBbHeight() * 0.85D, 0.0D);
                    double dist = hand.distanceTo(anchorPoint);
                    // Uses the same reach rule and hand point as attach, so the anchor returned
                    // passes attach's distance check. On a tie, the first anchor found is kept.
                    if (dist <= ropeLen + 1.5D && dist < bestDist) {
                        bestDist = dist;
                        best = rope;
                    }
                }
            }
        }
        return best;
    }

    private static boolean isHoldingJump(ServerPlayer player) {
        // Reads the jumping flag through the LivingEntityJumpAccessor mixin, so both attaching and
        // staying attached need jump held.
        return ((LivingEntityJumpAccessor) player).getJumping();
    }

    /** Позиции сегментов верёвки от якоря по оси rope_axis. */
    public static List<BlockPos> ropeSegmentPositions(BlockPos anchor, CompoundTag data) {
        // Here rope_length is read as an int and clamped to 3–48. The list holds length + 1
        // positions, including the anchor itself.
        int length = Mth.clamp(data.getIntOr("rope_length", 0), 3, 48);
        int axis = data.getIntOr("rope_axis", 0);
        ArrayList<BlockPos> list = new ArrayList<>();
        for (int i = 0; i <= length; i++) {
            // Axis 2 steps along +Z, and axis 1 or any other value goes straight down. For
            // example, length 3 gives the anchor and the three cells below it.
            BlockPos pos = switch (axis) {
                case 1 -> anchor.offset(0, -i, 0);
                case 2 -> anchor.offset(0, 0, i);
                default -> anchor.offset(0, -i, 0);
            };
            list.add(pos);
        }
        return list;
    }
}
