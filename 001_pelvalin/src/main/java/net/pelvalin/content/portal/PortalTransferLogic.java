/*
 * Teleports an entity between two mutually linked portal blocks when it passes through the entry
 * portal's face. onEntityInside runs on the server: it applies a per-entity cooldown and asks
 * shouldTransfer whether this move counts. It then checks that the entry and exit block entities
 * point at each other, calls teleportThrough and sets the cooldown. teleportThrough carries the
 * entity's offset across the face and rotates it and the velocity from the entry normal to the
 * exit normal. It then places the entity just off the exit face. The cooldown lives in three keys
 * of the entity's persistent data.
 */
package net.pelvalin.content.portal;

import net.pelvalin.block.PortalBlock;
import net.pelvalin.block.entity.PortalBlockEntity;
import net.pelvalin.init.BlockEffectPortalContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Moves entities through linked portal faces.
 * Position and motion vectors are mapped between entry and exit orientations.
 */
public final class PortalTransferLogic {
    private static final Logger DEBUG = LogManager.getLogger("block_effect.portal");
    /**
     * Debug logging is on only when the JVM system property block_effect.debug.portal is "true".
     */
    private static final boolean DEBUG_PORTAL = Boolean.getBoolean("block_effect.debug.portal");
    private static final String COOLDOWN_TAG = "be_portal_cooldown";
    private static final String COOLDOWN_PORTAL = "be_portal_cd_pos";
    private static final String COOLDOWN_EXIT = "be_portal_cd_exit";
    /**
     * Number of onEntityInside calls on either portal of the last transfer that are skipped before
     * that transfer can fire again.
     */
    private static final int COOLDOWN_TICKS = 20;
    /**
     * Distance from the exit face centre, along the exit side, at which the entity is placed.
     */
    private static final double EXIT_OFFSET = 0.65;

    private PortalTransferLogic() {
    }

    public static void onEntityInside(Level level, BlockPos pos, Entity entity) {
        if (level.m_5776_() || entity.m_20159_()) {
            return;
        }
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        int cooldown = PortalNbt.getInt(entity.getPersistentData(), COOLDOWN_TAG, 0);
        long cooldownPortal = PortalNbt.getLong(entity.getPersistentData(), COOLDOWN_PORTAL, 0L);
        long cooldownExit = PortalNbt.getLong(entity.getPersistentData(), COOLDOWN_EXIT, 0L);
        // While the cooldown is positive, the entity is held at both the portal it left and the
        // one it reached, so landing inside the exit block does not send it straight back. Each
        // such call counts down by one, so 20 calls pass before it can transfer again; other
        // portals are not blocked.
        if (cooldown > 0 && (cooldownPortal == pos.m_121878_() || cooldownExit == pos.m_121878_())) {
            entity.getPersistentData().m_128405_(COOLDOWN_TAG, cooldown - 1);
            return;
        }

        Direction entryFace = PortalBlock.portalFace(level, pos);
        Vec3 current = entity.m_20182_();
        // Previous-position fields; together with current they give the movement tested for a
        // crossing.
        Vec3 previous = new Vec3(entity.f_19854_, entity.f_19855_, entity.f_19856_);
        if (!shouldTransfer(entity, previous, current, pos, entryFace)) {
            return;
        }

        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof PortalBlockEntity portal) || !portal.hasLink()) {
            log("skip {} at {}: no link", entity.m_7755_().getString(), pos);
            return;
        }

        BlockPos exitPos = portal.getLinkedPos();
        BlockState exitState = level.m_8055_(exitPos);
        if (!exitState.m_60713_((Block) BlockEffectPortalContent.PORTAL_BLOCK.get())) {
            log("skip {} at {}: exit {} is not portal", entity.m_7755_().getString(), pos, exitPos);
            return;
        }
        BlockEntity exitBe = level.m_7702_(exitPos);
        // The exit must point back at this portal; a one-sided link is ignored.
        if (!(exitBe instanceof PortalBlockEntity exitPortal) || !pos.equals(exitPortal.getLinkedPos())) {
            log("skip {} at {}: exit {} link mismatch", entity.m_7755_().getString(), pos, exitPos);
            return;
        }

        Direction exitFace = PortalBlock.portalFace(level, exitPos);
        log(
                "teleport {} {} face {} -> {} face {} vel {}",
                entity.m_7755_().getString(),
                pos,
                entryFace,
                exitPos,
                exitFace,
                entity.m_20184_()
        );
        teleportThrough(serverLevel, entity, pos, entryFace, exitPos, exitFace, previous, current);

        // Both ends are stored so the cooldown check above matches either of them.
        entity.getPersistentData().m_128356_(COOLDOWN_PORTAL, pos.m_121878_());
        entity.getPersistentData().m_128356_(COOLDOWN_EXIT, exitPos.m_121878_());
        entity.getPersistentData().m_128405_(COOLDOWN_TAG, COOLDOWN_TICKS);
    }

    private static void teleportThrough(
            ServerLevel level,
            Entity entity,
            BlockPos entryPos,
            Direction entryFace,
            BlockPos exitPos,
            Direction exitFace,
            Vec3 previous,
            Vec3 current
    ) {
        Vec3 entryNormal = faceNormal(entryFace);
        Vec3 exitNormal = faceNormal(exitFace);
        Vec3 entryCenter = faceCenter(entryPos, entryFace);
        Vec3 exitCenter = faceCenter(exitPos, exitFace);

        // Splits the entity's offset from the entry face centre into depth along the normal and a
        // tangential part. Only the tangential part is carried over, so the entity keeps its place
        // across the face.
        Vec3 offset = entity.m_20182_().m_82546_(entryCenter);
        double depth = offset.m_82526_(entryNormal);
        Vec3 tangential = offset.m_82546_(entryNormal.m_82490_(depth));
        Vec3 mappedTangent = rotateBetweenNormals(tangential, entryNormal, exitNormal);
        Vec3 exitSide = exitSideForTravel(exitNormal, previous, current, entryCenter, entryNormal);
        // Example: exit face UP on block (0,64,0) gives centre (0.5,65,0.5); with no tangential
        // offset and exit side +Y, the entity lands at (0.5,65.65,0.5).
        Vec3 newPos = exitCenter.m_82549_(mappedTangent).m_82549_(exitSide.m_82490_(EXIT_OFFSET));

        Vec3 mappedVel = mapVelocity(entity.m_20184_(), entryFace, exitFace);
        double exitPush = mappedVel.m_82526_(exitSide);
        // If the mapped velocity does not point along the exit side, a 0.35 push that way is added
        // so the entity leaves the exit plane.
        if (exitPush <= 0.0) {
            mappedVel = mappedVel.m_82549_(exitSide.m_82490_(0.35));
        }

        if (entity instanceof ServerPlayer player) {
            // Players also get a teleport through their connection, keeping their current yaw and
            // pitch.
            player.m_6021_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
            player.f_8906_.m_9774_(
                    newPos.f_82479_,
                    newPos.f_82480_,
                    newPos.f_82481_,
                    player.m_146908_(),
                    player.m_146909_()
            );
            // The previous position is set to the new one, so the next check does not treat the
            // jump as a crossing of the exit portal's plane.
            syncPreviousPosition(entity, newPos);
            player.m_20256_(mappedVel);
            player.m_6853_(false);
            player.f_19864_ = true;
            player.f_19812_ = true;
            player.f_19789_ = 0.0F;
        } else {
            entity.m_6021_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
            syncPreviousPosition(entity, newPos);
            entity.m_20256_(mappedVel);
            entity.m_6853_(false);
            entity.f_19864_ = true;
            entity.f_19789_ = 0.0F;
        }

        // Both portal blocks are re-sent with flag 3.
        level.m_7260_(entryPos, level.m_8055_(entryPos), level.m_8055_(entryPos), 3);
        level.m_7260_(exitPos, level.m_8055_(exitPos), level.m_8055_(exitPos), 3);
    }

    /** Maps velocity from entry portal face orientation to exit portal face orientation. */
    public static Vec3 mapVelocity(Vec3 velocity, Direction entryFace, Direction exitFace) {
        // Opposite or identical faces keep the velocity as is. Any other pair is rotated by the
        // angle between the normals; for example, NORTH to EAST turns (0,0,-1) into (1,0,0).
        if (entryFace == exitFace.m_122424_()) {
            return velocity;
        }
        if (entryFace == exitFace) {
            return velocity;
        }
        Vec3 entryNormal = faceNormal(entryFace);
        return rotateBetweenNormals(velocity, entryNormal, faceNormal(exitFace));
    }

    private static Vec3 exitSideForTravel(
            Vec3 exitNormal,
            Vec3 previous,
            Vec3 current,
            Vec3 entryCenter,
            Vec3 entryNormal
    ) {
        Vec3 motion = current.m_82546_(previous);
        // The sign of movement along the entry normal picks the exit side: moving against the
        // normal leaves along the negated exit normal, and moving with it leaves along the exit
        // normal.
        double motionAlongNormal = motion.m_82526_(entryNormal);
        if (Math.abs(motionAlongNormal) > 1.0e-5) {
            return motionAlongNormal < 0.0 ? exitNormal.m_82490_(-1.0) : exitNormal;
        }

        // Falls back to comparing signed distances from the entry face; with no measurable
        // movement across it, the exit normal is used.
        double prevSide = previous.m_82546_(entryCenter).m_82526_(entryNormal);
        double currSide = current.m_82546_(entryCenter).m_82526_(entryNormal);
        if (Math.abs(currSide - prevSide) > 1.0e-5) {
            return currSide < prevSide ? exitNormal.m_82490_(-1.0) : exitNormal;
        }
        return exitNormal;
    }

    private static boolean shouldTransfer(
            Entity entity,
            Vec3 previous,
            Vec3 current,
            BlockPos pos,
            Direction face
    ) {
        // Crossing the face plane is tested first; failing that, the body box newly reaching the
        // thin detection slab counts.
        if (crossedPortalPlane(previous, current, pos, face)) {
            log("transfer {} at {}: crossed plane (prev={} curr={})", entity.m_7755_().getString(), pos, previous, current);
            return true;
        }

        // True only when the box at the previous position misses the slab and the box at the
        // current position touches it.
        if ((intersectsPortal(entity, previous, pos, face) || intersectsPortal(entity, current, pos, face))
                && !intersectsPortal(entity, previous, pos, face)
                && intersectsPortal(entity, current, pos, face)) {
            log("transfer {} at {}: entered portal volume", entity.m_7755_().getString(), pos);
            return true;
        }

        // Floor or ceiling portal: an entity standing on it transfers once it moves along the face normal.
        if (face.m_122434_() == Direction.Axis.Y && standsOnFloorPortal(entity, pos, face)) {
            Vec3 motion = current.m_82546_(previous);
            if (Math.abs(motion.m_82526_(faceNormal(face))) > 1.0e-4) {
                log("transfer {} at {}: floor portal motion into face {}", entity.m_7755_().getString(), pos, face);
                return true;
            }
        }

        return false;
    }

    private static boolean standsOnFloorPortal(Entity entity, BlockPos pos, Direction face) {
        BlockPos feet = entity.m_20183_();
        if (face == Direction.UP) {
            // Over an UP face, the feet must be in the block above and less than 0.25 from its
            // bottom. Under a DOWN face, the feet must be in the portal block itself, more than
            // 0.75 above its bottom.
            return feet.m_7495_().equals(pos) && entity.m_20186_() - feet.m_123342_() < 0.25;
        }
        if (face == Direction.DOWN) {
            return feet.equals(pos) && entity.m_20186_() - pos.m_123342_() > 0.75;
        }
        return false;
    }

    private static boolean intersectsPortal(Entity entity, Vec3 feet, BlockPos pos, Direction face) {
        return entityBoxAt(entity, feet).m_82381_(portalDetectionBox(pos, face));
    }

    private static AABB portalDetectionBox(BlockPos pos, Direction face) {
        // A slab 0.125 thick inside the block, against the side opposite the face normal; for
        // example, UP covers y to y+0.125.
        return switch (face) {
            case UP -> new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                    pos.m_123341_() + 1, pos.m_123342_() + 0.125, pos.m_123343_() + 1);
            case DOWN -> new AABB(pos.m_123341_(), pos.m_123342_() + 0.875, pos.m_123343_(),
                    pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
            case NORTH -> new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_() + 0.875,
                    pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
            case SOUTH -> new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                    pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 0.125);
            case EAST -> new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                    pos.m_123341_() + 0.125, pos.m_123342_() + 1, pos.m_123343_() + 1);
            case WEST -> new AABB(pos.m_123341_() + 0.875, pos.m_123342_(), pos.m_123343_(),
                    pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
        };
    }

    private static void syncPreviousPosition(Entity entity, Vec3 pos) {
        entity.f_19854_ = pos.f_82479_;
        entity.f_19855_ = pos.f_82480_;
        entity.f_19856_ = pos.f_82481_;
    }

    private static AABB entityBoxAt(Entity entity, Vec3 feet) {
        // Box of the entity's width centred on the given feet point, reaching up by its height.
        float half = entity.m_20205_() / 2.0F;
        return new AABB(
                feet.f_82479_ - half,
                feet.f_82480_,
                feet.f_82481_ - half,
                feet.f_82479_ + half,
                feet.f_82480_ + entity.m_20206_(),
                feet.f_82481_ + half
        );
    }

    private static boolean crossedPortalPlane(Vec3 previous, Vec3 current, BlockPos pos, Direction face) {
        Vec3 normal = faceNormal(face);
        Vec3 center = faceCenter(pos, face);
        double prevSide = previous.m_82546_(center).m_82526_(normal);
        double currSide = current.m_82546_(center).m_82526_(normal);
        // Signed distances of both points from the face centre along the normal; a product above
        // 1.0e-4 means both lie clearly on one side. Example: 0.3 then -0.2 gives -0.06 with a
        // change of 0.5, so it counts as a crossing.
        if (prevSide * currSide > 1.0e-4) {
            return false;
        }
        return Math.abs(currSide - prevSide) > 1.0e-5;
    }

    private static Vec3 rotateBetweenNormals(Vec3 vector, Vec3 fromNormal, Vec3 toNormal) {
        // Near-zero vectors and parallel normals come back unchanged.
        if (vector.m_82556_() < 1.0e-8) {
            return vector;
        }
        double dotNormals = Mth.m_14008_(fromNormal.m_82526_(toNormal), -1.0, 1.0);
        if (dotNormals > 1.0 - 1.0e-8) {
            return vector;
        }
        // Opposite normals have no unique axis, so one is built perpendicular to fromNormal from
        // world Y, or from X when fromNormal is mostly vertical. The vector is then turned by pi.
        if (dotNormals < -1.0 + 1.0e-8) {
            Vec3 axis = Math.abs(fromNormal.f_82480_) < 0.9
                    ? new Vec3(0.0, 1.0, 0.0)
                    : new Vec3(1.0, 0.0, 0.0);
            axis = axis.m_82546_(fromNormal.m_82490_(axis.m_82526_(fromNormal))).m_82541_();
            return rotateAroundAxis(vector, axis, Math.PI);
        }

        // Otherwise the axis is the normalized cross product and the angle is the arccos of the
        // clamped dot, which turns fromNormal onto toNormal.
        Vec3 axis = fromNormal.m_82537_(toNormal);
        if (axis.m_82556_() < 1.0e-8) {
            return vector;
        }
        axis = axis.m_82541_();
        double angle = Math.acos(dotNormals);
        return rotateAroundAxis(vector, axis, angle);
    }

    private static Vec3 rotateAroundAxis(Vec3 vector, Vec3 axis, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double dot = vector.m_82526_(axis);
        Vec3 cross = axis.m_82537_(vector);
        // Rotation about a unit axis: v cos + (axis x v) sin + axis (axis.v)(1 - cos).
        return vector.m_82490_(cos)
                .m_82549_(cross.m_82490_(sin))
                .m_82549_(axis.m_82490_(dot * (1.0 - cos)));
    }

    private static Vec3 faceNormal(Direction face) {
        return new Vec3(face.m_122429_(), face.m_122430_(), face.m_122431_());
    }

    private static Vec3 faceCenter(BlockPos pos, Direction face) {
        // Block centre moved half a block along the normal, which is the centre of that face.
        return Vec3.m_82512_(pos).m_82549_(faceNormal(face).m_82490_(0.5));
    }

    private static void log(String message, Object... args) {
        if (DEBUG_PORTAL) {
            DEBUG.info(message, args);
        }
    }
}
