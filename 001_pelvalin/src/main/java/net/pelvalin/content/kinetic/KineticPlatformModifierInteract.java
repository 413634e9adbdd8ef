/*
 * Handles the modifier item on kinetic platforms: sneak-click suppresses a platform, a plain click
 * picks a platform's controller and opens its settings, and a sneak-click elsewhere sets the
 * picked platform's destination. The pick is a packed block position kept in the player's
 * persistent data under "be_platform_pick", written by tryConfigure and read by trySetEnd, so a
 * destination can only be set after a platform was picked. Slab clicks are resolved to their
 * controller through KineticMagnetHelper.findPlatformController. Each try method returns false
 * when its item and sneak conditions do not hold.
 */
package net.pelvalin.content.kinetic;

import io.netty.buffer.Unpooled;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.entity.KineticPlatformEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.util.NbtCompat;
import net.pelvalin.world.inventory.KineticPlatformConfigMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Modificador BlockEffect: suprimir, escolher destino e abrir menu na base. */
public final class KineticPlatformModifierInteract {
   private KineticPlatformModifierInteract() {
   }

   public static boolean isHoldingModifier(Player player) {
      // The main hand wins; the off hand is checked only when the main hand is not the modifier.
      ItemStack held = player.getMainHandItem();
      if (!held.is(BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get())) {
         held = player.getOffhandItem();
      }
      return held.is(BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get());
   }

   public static boolean trySuppress(LevelAccessor world, BlockPos pos, Player player) {
      if (!isHoldingModifier(player) || !player.isShiftKeyDown()) {
         return false;
      }
      if (world instanceof ServerLevel server) {
         // First tries the clicked position itself, then falls back to the controller found from a
         // slab.
         if (KineticPlatformMoverLogic.suppress(server, pos)) {
            player.displayClientMessage(Component.translatable("message.block_effect.platform.suppressed").withStyle(ChatFormatting.GREEN), true);
            return true;
         }
         KineticPlatformBlockEntity controller = KineticMagnetHelper.findPlatformController(server, pos);
         if (controller != null && KineticPlatformMoverLogic.suppress(server, controller.getBlockPos())) {
            player.displayClientMessage(Component.translatable("message.block_effect.platform.suppressed").withStyle(ChatFormatting.GREEN), true);
            return true;
         }
      }
      // On a server level nothing was suppressed and false is returned; on any other level true is
      // returned without doing anything.
      return world instanceof ServerLevel ? false : true;
   }

   public static boolean trySuppressEntity(ServerLevel server, KineticPlatformEntity platform, Player player) {
      if (!isHoldingModifier(player) || !player.isShiftKeyDown()) {
         return false;
      }
      if (!platform.isAlive()) {
         return false;
      }
      // The outcome rests on placeAndDiscard's own result; no message is sent when it fails.
      if (platform.placeAndDiscard(server)) {
         player.displayClientMessage(Component.translatable("message.block_effect.platform.suppressed").withStyle(ChatFormatting.GREEN), true);
         return true;
      }
      return false;
   }

   /** Clique direito com modificador (sem sneak): marca a plataforma e abre a configuração se o destino já estiver definido. */
   public static boolean tryConfigure(LevelAccessor world, BlockPos pos, Player player) {
      ItemStack held = player.getMainHandItem();
      if (!held.is(BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get())) {
         held = player.getOffhandItem();
      }
      // Sneaking is excluded here because sneak-clicks belong to trySuppress and trySetEnd.
      if (!held.is(BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) || player.isShiftKeyDown()) {
         return false;
      }
      BlockEntity be = world.getBlockEntity(pos);
      BlockPos controllerPos = pos;
      if (!(be instanceof KineticPlatformBlockEntity)) {
         // Resolving a slab needs a ServerLevel, so a slab click on another level returns false.
         if (!(world instanceof ServerLevel server)) {
            return false;
         }
         KineticPlatformBlockEntity controller = KineticMagnetHelper.findPlatformController(server, pos);
         if (controller == null) {
            return false;
         }
         controllerPos = controller.getBlockPos();
         be = controller;
      }
      // Stored before the END_SET check, so the pick is recorded even when the menu does not open.
      player.getPersistentData().putLong("be_platform_pick", controllerPos.asLong());
      if (be != null && NbtCompat.getBoolean(be.getPersistentData(), KineticNbt.END_SET, false)) {
         openMenu(player, controllerPos);
      } else {
         player.displayClientMessage(Component.translatable("message.block_effect.platform.need_end").withStyle(ChatFormatting.YELLOW), true);
      }
      // True once a controller was resolved, whether the menu opened or a hint was shown.
      return true;
   }

   /** Shift + clique em bloco: define o destino da plataforma escolhida anteriormente. */
   public static boolean trySetEnd(LevelAccessor world, BlockPos endPos, Player player) {
      if (!isHoldingModifier(player) || !player.isShiftKeyDown()) {
         return false;
      }
      long pick = NbtCompat.getLong(player.getPersistentData(), "be_platform_pick", 0L);
      // A stored 0 is treated as no pick at all.
      if (pick == 0L) {
         player.displayClientMessage(Component.translatable("message.block_effect.platform.pick_first").withStyle(ChatFormatting.RED), true);
         return true;
      }
      BlockPos platformPos = BlockPos.of(pick);
      BlockEntity be = world.getBlockEntity(platformPos);
      // A pick whose position no longer holds a block entity is reported as needing a new pick.
      if (be == null) {
         player.displayClientMessage(Component.translatable("message.block_effect.platform.pick_first").withStyle(ChatFormatting.RED), true);
         return true;
      }
      // The destination may not be the controller or any cell of the 3x3 around it.
      if (endPos.equals(platformPos) || KineticPlatformLogic.isFootprintBlock(platformPos, endPos)) {
         player.displayClientMessage(Component.translatable("message.block_effect.platform.end_same").withStyle(ChatFormatting.RED), true);
         return true;
      }
      // End coordinates go into the picked block entity's persistent data as integers, and
      // setChanged marks it to be saved.
      CompoundTag tag = be.getPersistentData();
      tag.putBoolean(KineticNbt.END_SET, true);
      tag.putInt(KineticNbt.END_X, endPos.getX());
      tag.putInt(KineticNbt.END_Y, endPos.getY());
      tag.putInt(KineticNbt.END_Z, endPos.getZ());
      be.setChanged();
      if (world instanceof ServerLevel server) {
         KineticPlatformMoverLogic.previewDestination(server, endPos);
      }
      player.displayClientMessage(Component.translatable("message.block_effect.platform.end_set", endPos.getX(), endPos.getY(), endPos.getZ()).withStyle(ChatFormatting.GREEN), true);
      // The pick is left in place, so later sneak-clicks keep re-targeting the same platform.
      openMenu(player, platformPos);
      return true;
   }

   private static void openMenu(Player player, BlockPos pos) {
      // Menus can only be opened for a server-side player; on other players this does nothing.
      if (!(player instanceof ServerPlayer serverPlayer)) {
         return;
      }
      serverPlayer.openMenu(new MenuProvider() {
         @Override
         public Component getDisplayName() {
            return Component.translatable("gui.block_effect.kinetic_platform.title");
         }

         @Override
         public AbstractContainerMenu createMenu(int id, Inventory inventory, Player ignored) {
            // On the server the position is fed through a local buffer into the same constructor
            // the client uses.
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            buf.writeBlockPos(pos);
            return new KineticPlatformConfigMenu(id, inventory, buf);
         }
      }, buf -> buf.writeBlockPos(pos));
   }
}
