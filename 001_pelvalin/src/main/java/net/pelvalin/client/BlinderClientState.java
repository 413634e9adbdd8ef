/*
 * Decides each client tick whether the local player is blinded, keeping the result in static
 * fields read by fog and overlay code. tick scans block entities in loaded chunks around the
 * player for Blinder blocks. It keeps those within 64 blocks, inside the view cone derived from
 * the FOV option, and reachable by an unobstructed ray from the eye. If any pass, the player is
 * blinded, the nearest becomes sourcePos, and all of them form the visible set. tick must run
 * before these values are read each frame. On the first blinded tick of a session a discovery
 * message goes to the server; resetSession re-arms it.
 */
package net.pelvalin.client;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.pelvalin.block.entity.BlinderBlockEntity;
import net.pelvalin.network.BlinderDiscoveredMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Client-side blindness: in Blinder fog when looking directly at a Blinder block.
 */
public final class BlinderClientState {
  /**
   * Squared once so the per-block distance check avoids a square root.
   */
  private static final double LOOK_RANGE = 64.0D;
  private static final double LOOK_RANGE_SQ = LOOK_RANGE * LOOK_RANGE;

  private static boolean blinded;
  private static boolean wasBlinded;
  private static boolean discoverySent;
  private static BlockPos sourcePos = BlockPos.ZERO;
  private static Set<BlockPos> visibleBlinders = Set.of();

  private BlinderClientState() {}

  public static boolean isBlinded() {
    return blinded;
  }

  public static BlockPos sourcePos() {
    return sourcePos;
  }

  public static boolean isVisibleThroughFog(BlockPos pos) {
    return blinded && visibleBlinders.contains(pos);
  }

  public static Set<BlockPos> visibleBlinders() {
    return visibleBlinders;
  }

  public static void tick(Minecraft mc) {
    // The previous result is kept before clearing so the change from not blinded to blinded can be
    // detected; clearing first leaves the state clear when there is no player or level.
    wasBlinded = blinded;
    blinded = false;
    sourcePos = BlockPos.ZERO;
    visibleBlinders = Set.of();
    if (mc.player == null || mc.level == null) {
      return;
    }

    Level level = mc.level;
    Vec3 eye = mc.player.getEyePosition(1.0F);
    Vec3 look = mc.player.getViewVector(1.0F);
    // View cone half-angle from the FOV option: at 70 degrees the half-angle is 35 and minDot is
    // about 0.82, so a Blinder more than 35 degrees off the look direction is ignored.
    double halfFov = Math.toRadians(mc.options.fov().get() * 0.5F);
    double minDot = Math.cos(halfFov);

    Set<BlockPos> found = new HashSet<>();
    BlockPos closest = null;
    double closestDistSq = Double.MAX_VALUE;

    // Look range in chunks (16 blocks each)
    int chunkRadius = Mth.ceil(LOOK_RANGE / 16.0D);
    // ceil(64 / 16) = 4, so a 9 by 9 square of chunks around the player is scanned; getChunkNow
    // gives null for unloaded chunks, which are skipped.
    ChunkSource chunkSource = level.getChunkSource();
    ChunkPos playerChunk = mc.player.chunkPosition();
    for (int cx = playerChunk.x - chunkRadius; cx <= playerChunk.x + chunkRadius; cx++) {
      for (int cz = playerChunk.z - chunkRadius; cz <= playerChunk.z + chunkRadius; cz++) {
        LevelChunk chunk = chunkSource.getChunkNow(cx, cz);
        if (chunk == null) {
          continue;
        }
        for (BlockEntity blockEntity : chunk.getBlockEntities().values()) {
          if (!(blockEntity instanceof BlinderBlockEntity)) {
            continue;
          }
          BlockPos pos = blockEntity.getBlockPos();
          Vec3 target = Vec3.atCenterOf(pos);
          Vec3 toTarget = target.subtract(eye);
          double distSq = toTarget.lengthSqr();
          // Skips targets beyond range and targets whose centre is almost at the eye, where the
          // direction to normalize would be near zero.
          if (distSq > LOOK_RANGE_SQ || distSq < 1.0E-4D) {
            continue;
          }
          if (look.dot(toTarget.normalize()) < minDot) {
            continue;
          }
          if (hasLineOfSight(level, eye, target, pos, mc.player)) {
            found.add(pos);
            if (distSq < closestDistSq) {
              closestDistSq = distSq;
              closest = pos;
            }
          }
        }
      }
    }

    if (!found.isEmpty()) {
      blinded = true;
      // The nearest visible Blinder becomes the source; the set is wrapped as unmodifiable so
      // callers cannot change it.
      sourcePos = closest != null ? closest : found.iterator().next();
      visibleBlinders = Collections.unmodifiableSet(found);
    }

    // Sent only on the tick blindness begins, and at most once until resetSession clears
    // discoverySent.
    if (blinded && !wasBlinded && !discoverySent && mc.player != null) {
      discoverySent = true;
      ClientPacketDistributor.sendToServer(BlinderDiscoveredMessage.INSTANCE);
    }
  }

  public static void resetSession() {
    discoverySent = false;
    wasBlinded = false;
  }

  private static boolean hasLineOfSight(Level level, Vec3 eye, Vec3 target, BlockPos blinderPos, Entity viewer) {
    BlockHitResult hit = level.clip(
        new ClipContext(eye, target, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, viewer)
    );
    // Counts only when the first block the ray hits, using outline shapes and ignoring fluids, is
    // the Blinder itself, so any block in front hides it.
    return hit.getType() == HitResult.Type.BLOCK && hit.getBlockPos().equals(blinderPos);
  }

  /** Overlay strength (0 = clear). */
  public static float overlayStrength() {
    return blinded ? 0.92F : 0.0F;
  }

  /**
   * While blinded, oscillates between 0.76 and 1.0 with a period of about 16 ticks; otherwise 0.
   */
  public static float pulse(int tick) {
    return blinded ? 0.88F + 0.12F * Mth.sin(tick * 0.4F) : 0.0F;
  }
}
