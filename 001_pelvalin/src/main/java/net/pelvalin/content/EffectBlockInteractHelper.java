/*
 * Handles an entity using an effect block and picks one of three outcomes in a fixed order. On the
 * server it first stores the block's tier number in the block entity's persistent data and pushes
 * a block update. A held modifier, or a wrench the tier accepts, opens a configuration menu and
 * ends the call. Otherwise sneaking shows the stored level and time on the action bar, and failing
 * that a living entity on the server receives the block's effect, built from the stored "time",
 * "level" and "noparticle" values. Menus are built through a small factory, so each menu gets the
 * block position both in its constructor buffer and in the open packet.
 */
package net.pelvalin.content;

import io.netty.buffer.Unpooled;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.util.NbtCompat;
import net.pelvalin.world.inventory.EffectconfigMenu;
import net.pelvalin.world.inventory.Effectconfigtier1Menu;
import net.pelvalin.world.inventory.Effectconfigtier2Menu;
import net.pelvalin.world.inventory.Effectconfigtier3Menu;
import net.pelvalin.world.inventory.Effectconfigtier4Menu;
import net.pelvalin.world.inventory.Effectconfigtier5Menu;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class EffectBlockInteractHelper {
    private EffectBlockInteractHelper() {
    }

    /**
     * maxBlockLevel caps the amplifier regardless of the stored "level", and effect is applied as
     * given with no check of its own.
     */
    public static void onUse(LevelAccessor world, BlockPos pos, Entity entity, Holder<MobEffect> effect, EffectBlockTier blockTier, int maxBlockLevel) {
        if (entity == null) {
            return;
        }
        // The tier stamp is rewritten on every use, so the block entity's data always reflects the
        // tier passed in. The client side skips it because client changes would not persist.
        if (!world.isClientSide()) {
            BlockEntity blockEntity = world.getBlockEntity(pos);
            BlockState blockState = world.getBlockState(pos);
            if (blockEntity != null) {
                blockEntity.getPersistentData().putDouble("tier", configTier(blockTier));
            }
            if (world instanceof Level level) {
                // Flags 3 notify neighbours and send the change to clients, so they see the
                // updated block entity data.
                level.sendBlockUpdated(pos, blockState, blockState, 3);
            }
        }

        // A non-living entity counts as holding nothing, so no item matches and no menu can open.
        ItemStack held = entity instanceof LivingEntity living ? living.getMainHandItem() : ItemStack.EMPTY;
        // The menu check runs before the sneak check, so sneaking while holding a matching wrench
        // still opens the menu.
        if (tryOpenConfigMenu(entity, pos, held, blockTier)) {
            return;
        }
        if (entity.isShiftKeyDown()) {
            showConfigActionBar(entity, world, pos);
            return;
        }
        if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()) {
            double time = getNbtDouble(world, pos, "time", 5);
            double level = getNbtDouble(world, pos, "level", 1);
            boolean noParticle = getNbtBool(world, pos, "noparticle", false);
            // The stored level is 1-based and the amplifier is 0-based. With level 3.7 and
            // maxBlockLevel 2, (int)3.7 - 1 = 2 and min(2, 1) = 1. A stored level of 0 gives -1,
            // which the Math.max below clamps to 0.
            int amplifier = Math.min((int) level - 1, maxBlockLevel - 1);
            // Seconds become ticks at 20 per second, so the default time of 5 gives 100 ticks. The
            // effect is never ambient, and particles show unless "noparticle" is true.
            livingEntity.addEffect(new MobEffectInstance(effect, (int) (time * 20), Math.max(0, amplifier), false, !noParticle));
        }
    }

    /**
     * A new EffectBlockTier constant needs a case here, because this switch expression has no
     * default.
     */
    private static int configTier(EffectBlockTier tier) {
        return switch (tier) {
            case COMMON -> 1;
            case UNCOMMON -> 2;
            case RARE -> 3;
            case EPIC -> 4;
        };
    }

    /**
     * The modifier opens the general menu for any tier. Wrenches are accepted from a minimum
     * upward: COMMON takes all five, UNCOMMON the smelted iron and higher, RARE arcane and
     * magical, and EPIC magical only. The menu class follows the wrench, not the block. A false
     * result makes onUse go on to the sneak and effect steps.
     */
    private static boolean tryOpenConfigMenu(Entity entity, BlockPos pos, ItemStack held, EffectBlockTier blockTier) {
        Item item = held.getItem();
        if (item == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
            return openMenu(entity, pos, (id, inv, blockPos) -> new EffectconfigMenu(id, inv, menuBuffer(blockPos)));
        }
        return switch (blockTier) {
            case COMMON -> item == BlockEffectModItems.TWIG_WRENCH.get()
                    ? openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier1Menu(id, inv, menuBuffer(blockPos)))
                    : item == BlockEffectModItems.PALEBONE_WRENCH.get()
                    ? openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier2Menu(id, inv, menuBuffer(blockPos)))
                    : item == BlockEffectModItems.SMELTED_IRON_WRENCH.get()
                    ? openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier3Menu(id, inv, menuBuffer(blockPos)))
                    : item == BlockEffectModItems.ARCANE_WRENCH.get()
                    ? openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier4Menu(id, inv, menuBuffer(blockPos)))
                    : item == BlockEffectModItems.MAGICAL_WRENCH.get()
                    ? openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier5Menu(id, inv, menuBuffer(blockPos)))
                    : false;
            case UNCOMMON -> item == BlockEffectModItems.SMELTED_IRON_WRENCH.get()
                    ? openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier3Menu(id, inv, menuBuffer(blockPos)))
                    : item == BlockEffectModItems.ARCANE_WRENCH.get()
                    ? openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier4Menu(id, inv, menuBuffer(blockPos)))
                    : item == BlockEffectModItems.MAGICAL_WRENCH.get()
                    ? openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier5Menu(id, inv, menuBuffer(blockPos)))
                    : false;
            case RARE -> item == BlockEffectModItems.ARCANE_WRENCH.get()
                    ? openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier4Menu(id, inv, menuBuffer(blockPos)))
                    : item == BlockEffectModItems.MAGICAL_WRENCH.get()
                    ? openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier5Menu(id, inv, menuBuffer(blockPos)))
                    : false;
            case EPIC -> item == BlockEffectModItems.MAGICAL_WRENCH.get()
                    ? openMenu(entity, pos, (id, inv, blockPos) -> new Effectconfigtier5Menu(id, inv, menuBuffer(blockPos)))
                    : false;
        };
    }

    /**
     * The buffer holds only the block position, matching what the open packet writes for the
     * client side.
     */
    private static FriendlyByteBuf menuBuffer(BlockPos pos) {
        return new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(pos);
    }

    /**
     * Only a server player can open a menu, so on the client, or for other entities, this returns
     * false and the caller falls through.
     */
    private static boolean openMenu(Entity entity, BlockPos pos, MenuFactory menuFactory) {
        if (entity instanceof ServerPlayer player) {
            player.openMenu(new MenuProvider() {
                @Override
                public Component getDisplayName() {
                    return Component.literal("Effectconfig");
                }

                @Override
                public AbstractContainerMenu createMenu(int id, Inventory inventory, Player ignored) {
                    return menuFactory.create(id, inventory, pos);
                }
            }, buf -> buf.writeBlockPos(pos));
            return true;
        }
        return false;
    }

    private static void showConfigActionBar(Entity entity, LevelAccessor world, BlockPos pos) {
        if (entity.level().isClientSide() || entity.getServer() == null) {
            return;
        }
        double level = getNbtDouble(world, pos, "level", 1);
        double time = getNbtDouble(world, pos, "time", 5);
        // Math.floor returns a double and Math.round a long, so level 2.9 shows as "2.0" and time
        // 4.6 as "5".
        entity.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(),
                        entity.level() instanceof ServerLevel serverLevel ? serverLevel : null, 4, entity.getName().getString(),
                        entity.getDisplayName(), entity.level().getServer(), entity),
                "title @s actionbar [{\"text\": \"Level : \",\"color\":\"red\"},{\"text\": \"" + Math.floor(level)
                        + " \",\"color\":\"white\"},{\"text\":\"Time : \",\"color\":\"green\"},{\"text\":\"" + Math.round(time) + "\",\"color\":\"white\"}]");
    }

    @FunctionalInterface
    private interface MenuFactory {
        AbstractContainerMenu create(int id, Inventory inv, BlockPos pos);
    }

    /**
     * The fallback is used when there is no block entity or the key is missing, so unconfigured
     * blocks behave as level 1 and 5 seconds.
     */
    private static double getNbtDouble(LevelAccessor world, BlockPos pos, String tag, double fallback) {
        BlockEntity blockEntity = world.getBlockEntity(pos);
        return blockEntity != null && blockEntity.getPersistentData().contains(tag) ? NbtCompat.getDouble(blockEntity.getPersistentData(), tag, fallback) : fallback;
    }

    /**
     * Same lookup rule as getNbtDouble, for flags such as "noparticle".
     */
    private static boolean getNbtBool(LevelAccessor world, BlockPos pos, String tag, boolean fallback) {
        BlockEntity blockEntity = world.getBlockEntity(pos);
        return blockEntity != null && blockEntity.getPersistentData().contains(tag) ? NbtCompat.getBoolean(blockEntity.getPersistentData(), tag, fallback) : fallback;
    }

}
