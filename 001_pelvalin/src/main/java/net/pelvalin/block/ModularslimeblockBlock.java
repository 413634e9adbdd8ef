/*
 * Modular slime block that passes most of its behaviour to procedures and menus. In both fall
 * hooks a sneaking entity gets the normal block behaviour. Any other entity takes no fall damage
 * in fallOn, and updateEntityMovementAfterFallOn hands its rebound to the bounce procedure. Each
 * step also runs a second procedure. Right-clicking asks PadConfigMenus to open the creative or
 * tier menu that matches the held tool, and each placed block gets its own
 * ModularslimeblockBlockEntity.
 */
package net.pelvalin.block;

import java.util.List;

import net.pelvalin.block.entity.ModularslimeblockBlockEntity;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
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
        // Sound and strength set here replace any values already on the passed properties: slime
        // sound, destroy time 1.0 and explosion resistance 10.0.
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

    /**
     * This hook checks sneaking the same way fallOn does, so a sneaking entity gets normal fall
     * damage and normal landing motion together, never one without the other.
     */
    @Override
    public void updateEntityMovementAfterFallOn(BlockGetter world, Entity entity) {
        if (entity.isShiftKeyDown()) {
            super.updateEntityMovementAfterFallOn(world, entity);
            return;
        }
        // A non-sneaking landing takes its motion from the bounce procedure instead of the default
        // handling.
        ModularslimeblockEntityWalksOnTheBlockProcedure.bounceFromLanding(world, entity);
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        // This runs after the superclass step handling for every entity on both sides, with no
        // sneaking check here, so any filtering is left to the procedure.
        ModularslimeblockEntityWalksOnTheBlock2Procedure.execute(entity);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // The || binds before ?:, so SUCCESS is returned when a menu opened or on the client,
        // where PadConfigMenus never opens one. On the server with no matching tool the click
        // passes.
        return openConfigMenu(player, pos) || world.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /**
     * The modifier opens the Slimecrea menu and the five wrenches the tier 1 to 5 menus.
     */
    private static boolean openConfigMenu(Player player, BlockPos pos) {
        // Titles and factories must stay in wrench order, tier 1 first, because PadConfigMenus
        // indexes both lists by the wrench's position.
        return PadConfigMenus.open(player, pos, "Slimecrea", SlimecreaMenu::new,
                List.of("SlimeT1", "SlimeT2", "SlimeT3", "SlimeT4", "SlimeT5"),
                List.of(SlimeT1Menu::new, SlimeT2Menu::new, SlimeT3Menu::new, SlimeT4Menu::new, SlimeT5Menu::new));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed block gets a fresh ModularslimeblockBlockEntity.
        return new ModularslimeblockBlockEntity(pos, state);
    }
}
