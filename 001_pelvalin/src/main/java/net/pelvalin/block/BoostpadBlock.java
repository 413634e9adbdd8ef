package net.pelvalin.block;

import java.util.List;

import net.pelvalin.world.inventory.BPCreaMenu;
import net.pelvalin.world.inventory.BPT1Menu;
import net.pelvalin.world.inventory.BPT2Menu;
import net.pelvalin.world.inventory.BPT3Menu;
import net.pelvalin.world.inventory.BPT4Menu;
import net.pelvalin.world.inventory.BPT5Menu;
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
 * Boost pad: an entity that steps onto it is pushed forward along its look once, and stays
 * flagged "isonboostpad" until it leaves the pad (SavefallspeedProcedure clears the flag). The
 * modifier and the wrenches open its menus.
 */
public class BoostpadBlock extends Block {
    public BoostpadBlock(BlockBehaviour.Properties properties) {
        super(properties.sound(SoundType.METAL).strength(1.0F, 10.0F));
    }

    private static final double BOOST = 1.5;

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        if (entity.getPersistentData().getBooleanOr("isonboostpad", false))
            return;
        entity.getPersistentData().putBoolean("isonboostpad", true);
        Vec3 look = entity.getLookAngle();
        Vec3 flat = new Vec3(look.x, 0, look.z);
        if (flat.lengthSqr() < 1.0E-6)
            return;
        flat = flat.normalize().scale(BOOST);
        Vec3 motion = entity.getDeltaMovement();
        entity.setDeltaMovement(motion.x + flat.x, motion.y, motion.z + flat.z);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        return openConfigMenu(player, pos) || world.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /**
     * The modifier opens the BPCrea menu and the five wrenches the tier 1 to 5 menus.
     */
    private static boolean openConfigMenu(Player player, BlockPos pos) {
        return PadConfigMenus.open(player, pos, "BPCrea", BPCreaMenu::new,
                List.of("BPT1", "BPT2", "BPT3", "BPT4", "BPT5"),
                List.of(BPT1Menu::new, BPT2Menu::new, BPT3Menu::new, BPT4Menu::new, BPT5Menu::new));
    }
}
