package net.pelvalin.block;

import net.pelvalin.block.entity.TpblockBlockEntity;
import net.minecraft.world.level.block.EntityBlock;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.util.ForgeMenuHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.pelvalin.world.inventory.TpCreaMenu;
import net.pelvalin.world.inventory.TPT1Menu;
import net.pelvalin.world.inventory.TPT2Menu;
import net.pelvalin.world.inventory.TPT3Menu;
import net.pelvalin.world.inventory.TPT4Menu;
import net.pelvalin.world.inventory.TPT5Menu;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Teleport block: an entity stepping on it is sent to the target stored in the block entity
 * data ("tpx", "tpy", "tpz", written by the TP menus), standing on top of that block. Without a
 * target nothing happens. The modifier and the wrenches open its menus.
 */
public class TpblockBlock extends Block implements EntityBlock {
    public TpblockBlock(BlockBehaviour.Properties properties) {
        super(properties.sound(SoundType.METAL).strength(1.0F, 10.0F));
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        if (world.isClientSide())
            return;
        BlockEntity be = world.getBlockEntity(pos);
        if (be == null || !be.getPersistentData().contains("tpx"))
            return;
        CompoundTag data = be.getPersistentData();
        double x = data.getDoubleOr("tpx", pos.getX()) + 0.5;
        double y = data.getDoubleOr("tpy", pos.getY()) + 1.0;
        double z = data.getDoubleOr("tpz", pos.getZ()) + 0.5;
        entity.teleportTo(x, y, z);
        if (entity instanceof ServerPlayer player)
            player.connection.teleport(x, y, z, entity.getYRot(), entity.getXRot());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        return openConfigMenu(player, pos) || world.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /**
     * The modifier opens the TpCrea menu and the five wrenches the tier 1 to 5 menus. Returns
     * whether a menu was opened (always false on the client).
     */
    private static boolean openConfigMenu(Player player, BlockPos pos) {
        if (!(player instanceof ServerPlayer sp))
            return false;
        Item item = player.getMainHandItem().getItem();
        if (item == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("TpCrea"), TpCreaMenu::new);
        } else if (item == BlockEffectModItems.TWIG_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("TPT1"), TPT1Menu::new);
        } else if (item == BlockEffectModItems.PALEBONE_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("TPT2"), TPT2Menu::new);
        } else if (item == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("TPT3"), TPT3Menu::new);
        } else if (item == BlockEffectModItems.ARCANE_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("TPT4"), TPT4Menu::new);
        } else if (item == BlockEffectModItems.MAGICAL_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("TPT5"), TPT5Menu::new);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TpblockBlockEntity(pos, state);
    }
}
