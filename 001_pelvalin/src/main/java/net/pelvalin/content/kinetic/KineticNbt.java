/*
 * Holds the string keys under which kinetic settings and state live in a block entity's persistent
 * data, and converts a platform footprint between a list of relative positions and an NBT list.
 * saveFootprint and loadFootprint are mirror images: each offset is one compound with integer x, y
 * and z entries, stored in list order under FOOTPRINT. The same keys are read by both the block
 * and the moving entity, so renaming a value changes what existing saved data is read under.
 */
package net.pelvalin.content.kinetic;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.util.NbtCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Chaves NBT compartilhadas com bloco ↔ entidade. */
public final class KineticNbt {
   public static final String BLADE_LENGTH = "blade_length";
   public static final String RPM = "rpm";
   public static final String ANGLE = "angle";
   public static final String PUSH_STRENGTH = "push_strength";
   public static final String LENGTH = "length";
   public static final String WIDTH = "width";
   public static final String AXIS = "axis";
   public static final String PERIOD = "period";
   public static final String DX = "dx1";
   public static final String DY = "dy1";
   public static final String DZ = "dz1";
   public static final String NB_MOVE = "nbmove";
   public static final String MOVE_ID = "moveid";
   public static final String WAIT = "waitTicks";
   public static final String HOME_X = "inix";
   public static final String HOME_Y = "iniy";
   public static final String HOME_Z = "iniz";
   public static final String CURRENT_DX = "currentdx";
   public static final String CURRENT_DY = "currentdy";
   public static final String CURRENT_DZ = "currentdz";
   public static final String INITIALIZED = "initialized";
   public static final String FOOTPRINT = "footprint";
   public static final String SURFACE = "surface";
   public static final String ROPE_LENGTH = "rope_length";
   public static final String ROPE_AXIS = "rope_axis";
   public static final String END_X = "end_x";
   public static final String END_Y = "end_y";
   public static final String END_Z = "end_z";
   public static final String END_SET = "end_set";
   public static final String ZIPLINE_SPEED = "zipline_speed";
   public static final String FAN_RANGE = "fan_range";
   public static final String FAN_STRENGTH = "fan_strength";
   public static final String PLATFORM_SPEED = "platform_speed";
   public static final String PLATFORM_SMOOTH_RETURN = "platform_smooth_return";
   public static final String VORTEX_RADIUS = "vortex_radius";
   public static final String VORTEX_PULL = "vortex_pull";
   public static final String VORTEX_SPIN = "vortex_spin";
   public static final String VORTEX_ANGLE = "vortex_angle";
   public static final String CARRIER = "carrier_uuid";
   public static final String CARRIED = "carried";

   private KineticNbt() {
   }

   /**
    * Every accessor here goes through the block entity's persistent data tag, not its regular
    * saved fields.
    */
   public static CompoundTag data(BlockEntity be) {
      return be.getPersistentData();
   }

   /**
    * Replaces any earlier list under FOOTPRINT but does not mark the block entity changed;
    * rebuildFootprint calls setChanged after this.
    */
   public static void saveFootprint(BlockEntity be, List<BlockPos> relative) {
      ListTag list = new ListTag();
      for (BlockPos p : relative) {
         // An offset of (-1,0,1) is stored as a compound with x -1, y 0 and z 1.
         CompoundTag tag = new CompoundTag();
         tag.putInt("x", p.getX());
         tag.putInt("y", p.getY());
         tag.putInt("z", p.getZ());
         list.add(tag);
      }
      data(be).put(FOOTPRINT, list);
   }

   public static List<BlockPos> loadFootprint(BlockEntity be) {
      List<BlockPos> out = new ArrayList<>();
      // A missing key gives a new, empty list, which platformFootprint and onPlace treat as the
      // default 3x3 shape.
      if (!data(be).contains(FOOTPRINT)) {
         return out;
      }
      ListTag list = NbtCompat.getList(data(be), FOOTPRINT);
      for (int i = 0; i < list.size(); i++) {
         CompoundTag tag = list.getCompoundOrEmpty(i);
         // Absent coordinates read as 0, so a damaged entry still yields a position and keeps the
         // list length.
         out.add(new BlockPos(tag.getIntOr("x", 0), tag.getIntOr("y", 0), tag.getIntOr("z", 0)));
      }
      return out;
   }
}
