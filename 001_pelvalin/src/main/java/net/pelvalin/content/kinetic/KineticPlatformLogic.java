/*
 * Sets up a kinetic platform when its controller is placed: first-time default settings and a 3x3
 * footprint of slabs centred on the controller. onPlace writes the defaults only when INITIALIZED
 * is not yet set, then rebuilds the footprint when the saved one is missing or not nine entries
 * long. Footprint offsets are relative to the controller and include the controller's own cell at
 * the origin.
 */
package net.pelvalin.content.kinetic;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

/** Colocação da plataforma: valores padrão e pegada 3x3 de lajes ao redor do controlador. */
public final class KineticPlatformLogic {
   public static final String GROUP_HOME_KEY = "platform_group_home";

   private KineticPlatformLogic() {
   }

   public static void onPlace(ServerLevel level, BlockPos origin, KineticPlatformBlockEntity be) {
      CompoundTag data = be.getPersistentData();
      // The INITIALIZED flag keeps a re-placed controller from losing its speed, end point and
      // home.
      if (!data.getBooleanOr(KineticNbt.INITIALIZED, false)) {
         applyDefaults(data, origin);
      }
      List<BlockPos> footprint = KineticNbt.loadFootprint(be);
      // Any saved footprint whose size differs from the default nine is replaced, not only an
      // empty one.
      if (footprint.isEmpty() || footprint.size() != computeOffsets().size()) {
         rebuildFootprint(level, origin, be);
      }
   }

   public static void applyDefaults(CompoundTag data, BlockPos origin) {
      // END_SET starts false, so tryConfigure asks the player to pick a destination before opening
      // the menu.
      data.putBoolean(KineticNbt.INITIALIZED, true);
      data.putBoolean(KineticNbt.END_SET, false);
      data.putDouble(KineticNbt.PLATFORM_SPEED, 2.0D);
      data.putBoolean(KineticNbt.PLATFORM_SMOOTH_RETURN, true);
      // Home is the controller's own block position, stored as doubles.
      data.putDouble(KineticNbt.HOME_X, origin.getX());
      data.putDouble(KineticNbt.HOME_Y, origin.getY());
      data.putDouble(KineticNbt.HOME_Z, origin.getZ());
   }

   public static void rebuildFootprint(ServerLevel level, BlockPos origin, KineticPlatformBlockEntity be) {
      List<BlockPos> offsets = computeOffsets();
      KineticNbt.saveFootprint(be, offsets);
      BlockState slab = BlockEffectKineticContent.KINETIC_PLATFORM_SLAB.get().defaultBlockState();
      for (BlockPos rel : offsets) {
         // The centre offset is the controller itself and must not be overwritten with a slab.
         if (rel.equals(BlockPos.ZERO)) {
            continue;
         }
         BlockPos world = origin.offset(rel);
         // Only replaceable cells get a slab, so solid blocks in the way stay and leave holes in
         // the platform, yet the saved footprint still lists all nine offsets.
         if (level.getBlockState(world).canBeReplaced()) {
            // Flag 3 updates neighbours and sends the change to clients.
            level.setBlock(world, slab, 3);
         }
      }
      be.setChanged();
   }

   /**
    * Checks pos against the default 3x3 shape rather than a saved footprint, and the controller's
    * own position also counts.
    */
   public static boolean isFootprintBlock(BlockPos controller, BlockPos pos) {
      for (BlockPos rel : computeOffsets()) {
         if (controller.offset(rel).equals(pos)) {
            return true;
         }
      }
      return false;
   }

   /** Formato padrão 3x3, incluindo o controlador no centro. */
   public static List<BlockPos> computeOffsets() {
      // Built fresh on each call, x outer and z inner, from (-1,0,-1) to (1,0,1), so callers may
      // change the list.
      List<BlockPos> offsets = new ArrayList<>(9);
      for (int x = -1; x <= 1; x++) {
         for (int z = -1; z <= 1; z++) {
            offsets.add(new BlockPos(x, 0, z));
         }
      }
      return offsets;
   }
}
