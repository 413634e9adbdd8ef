/*
 * On the server only, copies settings from the player's open menu onto the block entity at the
 * given position. It then pushes a block update so clients pick up the change.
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

public class TimeEffectprocedureProcedure {
      public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
            if (entity == null)
                  return;
            if (!world.isClientSide()) {
                  BlockPos blockPos = BlockPos.containing(x, y, z);
                  BlockEntity blockEntity = world.getBlockEntity(blockPos);
                  BlockState blockState = world.getBlockState(blockPos);
                  if (blockEntity != null) {
                        // Each value falls back to its default (time 5, level 1, particles on)
                        // when the entity is not a player with a MenuAccessor menu open.
                        blockEntity.getPersistentData().putDouble("time",
                                    (entity instanceof Player player && player.containerMenu instanceof BlockEffectModMenus.MenuAccessor menu ? menu.getMenuState(2, "Time2", Double.valueOf(5)) : (double) 5));
                        blockEntity.getPersistentData().putDouble("level",
                                    (entity instanceof Player player && player.containerMenu instanceof BlockEffectModMenus.MenuAccessor menu ? menu.getMenuState(2, "Level2", Double.valueOf(1)) : (double) 1));
                        boolean particle = entity instanceof Player player && player.containerMenu instanceof BlockEffectModMenus.MenuAccessor menu ? menu.getMenuState(1, "particle", Boolean.valueOf(true)) : true;
                        // Stored inverted: particles enabled in the menu become noparticle false.
                        blockEntity.getPersistentData().putBoolean("noparticle", !particle);
                  }
                  // Sent even when no block entity exists; the same state is passed as old and
                  // new, so the call notifies without changing the block.
                  if (world instanceof Level _level)
                        _level.sendBlockUpdated(blockPos, blockState, blockState, 3);
            }
      }
}
