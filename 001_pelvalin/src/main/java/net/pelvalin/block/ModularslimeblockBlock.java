package net.pelvalin.block;

import net.pelvalin.block.entity.ModularslimeblockBlockEntity;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.util.ForgeMenuHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.pelvalin.world.inventory.SlimecreaMenu;
import net.pelvalin.world.inventory.SlimeT1Menu;
import net.pelvalin.world.inventory.SlimeT2Menu;
import net.pelvalin.world.inventory.SlimeT3Menu;
import net.pelvalin.world.inventory.SlimeT4Menu;
import net.pelvalin.world.inventory.SlimeT5Menu;
import net.pelvalin.procedures.ModularslimeblockEntityWalksOnTheBlock2Procedure;
import net.pelvalin.procedures.ModularslimeblockEntityWalksOnTheBlockProcedure;
import net.minecraft.world.level.BlockGetter;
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
 * Modular slime block: landings bounce by the block's elasticity ("callback", 0.5 by default;
 * ModularslimeblockEntityWalksOnTheBlockProcedure) and do no damage. The modifier and the wrenches
 * open its menus.
 */
public class ModularslimeblockBlock extends Block implements EntityBlock {
    public ModularslimeblockBlock(BlockBehaviour.Properties properties) {
        super(properties.sound(SoundType.SLIME_BLOCK).strength(1.0F, 10.0F));
    }

    @Override
    public void fallOn(Level world, BlockState blockstate, BlockPos pos, Entity entity, float fallDistance) {
        // Sneaking lands normally; otherwise the landing does no damage.
        if (entity.isShiftKeyDown())
            super.fallOn(world, blockstate, pos, entity, fallDistance);
        else
            entity.fallDistance = 0;
    }

    @Override
    public void updateEntityMovementAfterFallOn(BlockGetter world, Entity entity) {
        if (entity.isShiftKeyDown()) {
            super.updateEntityMovementAfterFallOn(world, entity);
            return;
        }
        ModularslimeblockEntityWalksOnTheBlockProcedure.bounceFromLanding(world, entity);
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        ModularslimeblockEntityWalksOnTheBlock2Procedure.execute(entity);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        return openConfigMenu(player, pos) || world.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /**
     * The modifier opens the Slimecrea menu and the five wrenches the tier 1 to 5 menus. Returns
     * whether a menu was opened (always false on the client).
     */
    private static boolean openConfigMenu(Player player, BlockPos pos) {
        if (!(player instanceof ServerPlayer sp))
            return false;
        Item item = player.getMainHandItem().getItem();
        if (item == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("Slimecrea"), SlimecreaMenu::new);
        } else if (item == BlockEffectModItems.TWIG_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("SlimeT1"), SlimeT1Menu::new);
        } else if (item == BlockEffectModItems.PALEBONE_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("SlimeT2"), SlimeT2Menu::new);
        } else if (item == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("SlimeT3"), SlimeT3Menu::new);
        } else if (item == BlockEffectModItems.ARCANE_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("SlimeT4"), SlimeT4Menu::new);
        } else if (item == BlockEffectModItems.MAGICAL_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("SlimeT5"), SlimeT5Menu::new);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ModularslimeblockBlockEntity(pos, state);
    }
}
