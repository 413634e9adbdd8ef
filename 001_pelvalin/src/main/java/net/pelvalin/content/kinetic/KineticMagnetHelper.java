/*
 * Decides which kinetic blocks a held magnet may act on, turns them into falling block entities
 * that keep their block entity data, and steers those entities toward a target point. A platform
 * slab is resolved to its controller by searching nearby controllers' footprints. Detaching any
 * part of a platform detaches every block of its footprint together. Pull strength falls off
 * linearly with distance and drops to nothing at MAGNET_RANGE, the same radius used to look for
 * players holding a magnet. canMagnetDetach states when a block may be detached, and the list from
 * detachPlatformAsFallingBlocks is the kind of group applyGroupPull moves as one.
 */
package net.pelvalin.content.kinetic;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.block.entity.CarryCubeBlockEntity;
import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.init.BlockEffectKineticContent;
import net.pelvalin.init.BlockEffectNewContent;
import net.pelvalin.mixin.FallingBlockEntityDataAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Utilitários do ímã: soltar blocos cinéticos como blocos em queda e puxá-los. */
public final class KineticMagnetHelper {
   /**
    * Radius in blocks, used both for the player search box and as the distance at which pull
    * strength reaches zero.
    */
   public static final double MAGNET_RANGE = 8.0D;

   private KineticMagnetHelper() {
   }

   public static boolean isKineticBlock(BlockState state) {
      // Null and air are rejected before getBlock, so the identity comparisons below only run on
      // real blocks.
      if (state == null || state.isAir()) {
         return false;
      }
      Block block = state.getBlock();
      // Compares by identity against the eight registered kinetic blocks; any other block,
      // including a subclass, is not kinetic.
      return block == BlockEffectKineticContent.PROPELLER_BLOCK.get()
            || block == BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK.get()
            || block == BlockEffectKineticContent.KINETIC_PLATFORM_SLAB.get()
            || block == BlockEffectKineticContent.ROPE_ANCHOR_BLOCK.get()
            || block == BlockEffectKineticContent.ZIPLINE_ANCHOR_BLOCK.get()
            || block == BlockEffectKineticContent.FAN_BLOCK.get()
            || block == BlockEffectKineticContent.VORTEX_BLOCK.get()
            || block == BlockEffectKineticContent.CARRY_CUBE_BLOCK.get();
   }

   public static boolean isPlatformSlab(BlockState state) {
      return state.getBlock() == BlockEffectKineticContent.KINETIC_PLATFORM_SLAB.get();
   }

   public static boolean isPlatformController(BlockState state) {
      return state.getBlock() == BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK.get();
   }

   public static boolean isMagnetHeld(Player player) {
      // Main hand is checked first, and a magnet in either hand counts.
      return isMagnetStack(player.getMainHandItem()) || isMagnetStack(player.getOffhandItem());
   }

   private static boolean isMagnetStack(ItemStack stack) {
      return stack.is(BlockEffectNewContent.MAGNET.get());
   }

   public static boolean isMagnetNearby(ServerLevel level, BlockPos pos) {
      // Inflating the one-block box by 8 on every side gives a 17-block cube centred on pos, so
      // the test is a box, not a sphere.
      AABB area = new AABB(pos).inflate(MAGNET_RANGE);
      for (Player player : level.getEntitiesOfClass(Player.class, area)) {
         if (isMagnetHeld(player)) {
            return true;
         }
      }
      return false;
   }

   public static List<BlockPos> platformFootprint(KineticPlatformBlockEntity platform) {
      List<BlockPos> footprint = KineticNbt.loadFootprint(platform);
      // A controller with no saved footprint falls back to the default 3x3 shape, so callers never
      // get an empty list.
      return footprint.isEmpty() ? KineticPlatformLogic.computeOffsets() : footprint;
   }

   public static KineticPlatformBlockEntity findPlatformController(ServerLevel level, BlockPos pos) {
      // A controller position resolves to itself; only slabs go on to the neighbourhood search.
      BlockEntity direct = level.getBlockEntity(pos);
      if (direct instanceof KineticPlatformBlockEntity platform) {
         return platform;
      }
      if (!isPlatformSlab(level.getBlockState(pos))) {
         return null;
      }
      // Scans a 5x5x5 cube (125 positions) around the slab, and the first controller in x, y, z
      // loop order whose footprint covers pos wins. A controller more than 2 blocks away on any
      // axis is never found.
      for (int x = -2; x <= 2; x++) {
         for (int y = -2; y <= 2; y++) {
            for (int z = -2; z <= 2; z++) {
               BlockPos check = pos.offset(x, y, z);
               BlockEntity be = level.getBlockEntity(check);
               if (!(be instanceof KineticPlatformBlockEntity platform)) {
                  continue;
               }
               for (BlockPos rel : platformFootprint(platform)) {
                  // Footprint entries are offsets from the controller, so a controller at
                  // (10,64,10) with offset (1,0,-1) claims the slab at (11,64,9).
                  if (check.offset(rel).equals(pos)) {
                     return platform;
                  }
               }
            }
         }
      }
      return null;
   }

   /** Lajes só com controlador; demais blocos cinéticos só com entidade de bloco, quebráveis e não carregados. */
   public static boolean canMagnetDetach(ServerLevel level, BlockPos pos, BlockState state) {
      // A slab carries no block entity of its own, so it qualifies only by belonging to a
      // controller.
      if (isPlatformSlab(state)) {
         return findPlatformController(level, pos) != null;
      }
      if (!isKineticBlock(state) || !state.hasBlockEntity()) {
         return false;
      }
      // A negative destroy speed marks an unbreakable block, which the magnet must leave in place.
      if (state.getDestroySpeed(level, pos) < 0F) {
         return false;
      }
      BlockEntity be = level.getBlockEntity(pos);
      // A carry cube whose persistent data has CARRIED set to true is refused.
      if (be instanceof CarryCubeBlockEntity cube && cube.getPersistentData().getBooleanOr(KineticNbt.CARRIED, false)) {
         return false;
      }
      return true;
   }

   /**
    * Saves the block entity before the block is turned into a falling entity, so the entity can
    * carry that data and place it again on landing. Returns null for air or when no entity could
    * be created.
    */
   public static FallingBlockEntity spawnFallingLikeIron(ServerLevel level, BlockPos pos, BlockState state) {
      if (state.isAir()) {
         return null;
      }
      BlockEntity be = level.getBlockEntity(pos);
      CompoundTag blockEntityTag = null;
      if (be != null) {
         // Must run before fall(), which replaces the block at pos and with it the block entity.
         blockEntityTag = be.saveWithFullMetadata(level.registryAccess());
         // Sets a one-shot flag in the block entity's persistent data just before the block is
         // replaced.
         be.getPersistentData().putBoolean("suppress_drop_once", true);
         be.setChanged();
      }
      FallingBlockEntity falling = FallingBlockEntity.fall(level, pos, state);
      // On a null result the block is removed without drops and creation is tried once more.
      if (falling == null) {
         level.removeBlock(pos, false);
         falling = FallingBlockEntity.fall(level, pos, state);
      }
      // An empty tag is not copied, so a block without meaningful data falls like a plain block.
      if (falling != null && blockEntityTag != null && !blockEntityTag.isEmpty()) {
         ((FallingBlockEntityDataAccessor) falling).setBlockData(blockEntityTag);
      }
      return falling;
   }

   public static List<FallingBlockEntity> detachPlatformAsFallingBlocks(ServerLevel level, KineticPlatformBlockEntity controller) {
      BlockPos center = controller.getBlockPos();
      List<FallingBlockEntity> result = new ArrayList<>();
      // Each footprint offset is turned into a world position around the controller. Air cells are
      // skipped, and any cell that yields no entity is left out of the list.
      for (BlockPos rel : platformFootprint(controller)) {
         BlockPos world = center.offset(rel);
         BlockState state = level.getBlockState(world);
         if (state.isAir()) {
            continue;
         }
         FallingBlockEntity falling = spawnFallingLikeIron(level, world, state);
         if (falling != null) {
            result.add(falling);
         }
      }
      return result;
   }

   public static FallingBlockEntity detachAsFallingBlock(ServerLevel level, BlockPos pos, BlockState state) {
      // If pos is a controller or one of its slabs the whole platform falls, and only the first
      // entity of the group is returned, although all of them were spawned.
      KineticPlatformBlockEntity platform = findPlatformController(level, pos);
      if (platform != null) {
         List<FallingBlockEntity> group = detachPlatformAsFallingBlocks(level, platform);
         return group.isEmpty() ? null : group.get(0);
      }
      return spawnFallingLikeIron(level, pos, state);
   }

   /** Puxa o grupo inteiro em direção ao alvo, a partir do centroide do grupo. */
   public static void applyGroupPull(List<FallingBlockEntity> group, Vec3 target, double maxPull, double verticalBias) {
      // An empty group has no centroid, and dividing by size zero would give NaN.
      if (group.isEmpty()) {
         return;
      }
      Vec3 centroid = Vec3.ZERO;
      for (FallingBlockEntity entity : group) {
         centroid = centroid.add(entity.position());
      }
      // The average of the member positions, so the whole group is steered by one shared vector
      // and keeps its shape.
      centroid = centroid.scale(1D / group.size());
      Vec3 offset = target.subtract(centroid);
      double distance = offset.length();
      // Within 0.25 blocks the direction is unstable and the group is treated as arrived; beyond
      // MAGNET_RANGE there is no pull.
      if (distance < 0.25D || distance > MAGNET_RANGE) {
         return;
      }
      Vec3 direction = offset.scale(1D / distance);
      // Linear falloff: with maxPull 0.5 and the centroid 4 blocks away, strength is 0.5 * (1 -
      // 4/8) = 0.25.
      double strength = maxPull * (1D - distance / MAGNET_RANGE);
      Vec3 pull = direction.scale(strength);
      for (FallingBlockEntity entity : group) {
         // verticalBias adds lift in proportion to strength; with strength 0.25 and bias 0.2, y
         // gains an extra 0.05.
         Vec3 motion = entity.getDeltaMovement().add(pull.x, pull.y + verticalBias * strength, pull.z);
         // The 0.92 factor damps the sum of old motion and pull, so repeated pulls level off
         // instead of growing without limit.
         entity.setDeltaMovement(motion.scale(0.92D));
         // hurtMarked makes the server send the new velocity to clients.
         entity.hurtMarked = true;
      }
   }

   /**
    * Same falloff as applyGroupPull for a single point, but it returns only the pull without
    * adding existing motion or damping, and returns zero outside the 0.25 to MAGNET_RANGE band.
    */
   public static Vec3 computePullMotion(Vec3 from, Vec3 target, double maxPull, double verticalBias) {
      Vec3 offset = target.subtract(from);
      double distance = offset.length();
      if (distance < 0.25D || distance > MAGNET_RANGE) {
         return Vec3.ZERO;
      }
      Vec3 direction = offset.scale(1D / distance);
      double strength = maxPull * (1D - distance / MAGNET_RANGE);
      Vec3 pull = direction.scale(strength);
      return new Vec3(pull.x, pull.y + verticalBias * strength, pull.z);
   }
}
