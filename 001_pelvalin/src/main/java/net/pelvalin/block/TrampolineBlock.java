package net.pelvalin.block;

import java.util.List;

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
     * The modifier opens the Trampo menu and the five wrenches the tier 1 to 5 menus.
     */
    private static boolean openConfigMenu(Player player, BlockPos pos) {
        return PadConfigMenus.open(player, pos, "Trampo", TrampoMenu::new,
                List.of("TrampoT1", "TrampoT2", "TrampoT3", "TrampoT4", "TrampoT5"),
                List.of(TrampoT1Menu::new, TrampoT2Menu::new, TrampoT3Menu::new, TrampoT4Menu::new, TrampoT5Menu::new));
    }
}
