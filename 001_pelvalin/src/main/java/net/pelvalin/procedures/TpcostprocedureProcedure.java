/*
 * On the server only, stores a teleport target on the block entity at the given position. The
 * target is that position plus offsets read from the player's open menu, and a block update
 * follows.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TpcostprocedureProcedure {
      public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
            if (entity == null)
                  return;
            if (!world.isClientSide()) {
                  BlockPos blockPos = BlockPos.containing(x, y, z);
                  BlockEntity blockEntity = world.getBlockEntity(blockPos);
                  BlockState blockState = world.getBlockState(blockPos);
                  if (blockEntity != null) {
                        // Offsets default to 0, so without a matching menu the target is the given
                        // position itself; x 10 with dx 5 stores tpx 15.
                        double dx = menuNumber(entity, "dx", 0.0);
                        double dy = menuNumber(entity, "dy", 0.0);
                        double dz = menuNumber(entity, "dz", 0.0);
                        blockEntity.getPersistentData().putDouble("tpx", x + dx);
                        blockEntity.getPersistentData().putDouble("tpy", y + dy);
                        blockEntity.getPersistentData().putDouble("tpz", z + dz);
                  }
                  if (world instanceof Level _level)
                        _level.sendBlockUpdated(blockPos, blockState, blockState, 3);
            }
      }

      private static double menuNumber(Entity entity, String key, double fallback) {
            // Reads the key from the menu state only when the entity is a player whose open
            // container menu is a MenuAccessor; any other case yields the fallback.
            if (entity instanceof Player player && player.containerMenu instanceof BlockEffectModMenus.MenuAccessor menu) {
                  return menu.getMenuState(2, key, Double.valueOf(fallback));
            }
            return fallback;
      }
}
