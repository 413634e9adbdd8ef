package net.pelvalin.block;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.util.ForgeMenuHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.pelvalin.world.inventory.TrampoMenu;
import net.pelvalin.world.inventory.TrampoT1Menu;
import net.pelvalin.world.inventory.TrampoT2Menu;
import net.pelvalin.world.inventory.TrampoT3Menu;
import net.pelvalin.world.inventory.TrampoT4Menu;
import net.pelvalin.world.inventory.TrampoT5Menu;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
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
 * Trampoline: a landing entity bounces back up with the speed it came down at (sneaking
 * lands normally) and takes no fall damage. The modifier and the wrenches open its menus.
 */
public class TrampolineBlock extends Block {
    public TrampolineBlock(BlockBehaviour.Properties properties) {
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
        Vec3 motion = entity.getDeltaMovement();
        if (entity.isShiftKeyDown() || motion.y >= 0) {
            super.updateEntityMovementAfterFallOn(world, entity);
            return;
        }
        entity.setDeltaMovement(motion.x, -motion.y, motion.z);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        return openConfigMenu(player, pos) || world.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /**
     * The modifier opens the Trampo menu and the five wrenches the tier 1 to 5 menus. Returns
     * whether a menu was opened (always false on the client).
     */
    private static boolean openConfigMenu(Player player, BlockPos pos) {
        if (!(player instanceof ServerPlayer sp))
            return false;
        Item item = player.getMainHandItem().getItem();
        if (item == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("Trampo"), TrampoMenu::new);
        } else if (item == BlockEffectModItems.TWIG_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("TrampoT1"), TrampoT1Menu::new);
        } else if (item == BlockEffectModItems.PALEBONE_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("TrampoT2"), TrampoT2Menu::new);
        } else if (item == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("TrampoT3"), TrampoT3Menu::new);
        } else if (item == BlockEffectModItems.ARCANE_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("TrampoT4"), TrampoT4Menu::new);
        } else if (item == BlockEffectModItems.MAGICAL_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("TrampoT5"), TrampoT5Menu::new);
        } else {
            return false;
        }
        return true;
    }
}
