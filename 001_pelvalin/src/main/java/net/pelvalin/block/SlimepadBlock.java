/*
 * Launch pad whose settings are read at every step. stepOn reads two launch values from the
 * block's persistent data and rewrites the entity's velocity, with defaults when the block has no
 * block entity. Right-clicking goes through PadConfigMenus with the SP menu set.
 */
package net.pelvalin.block;

import java.util.List;

import net.pelvalin.block.entity.SlimepadBlockEntity;
import net.minecraft.world.level.block.EntityBlock;
import net.pelvalin.world.inventory.SPCreaMenu;
import net.pelvalin.world.inventory.SPT1Menu;
import net.pelvalin.world.inventory.SPT2Menu;
import net.pelvalin.world.inventory.SPT3Menu;
import net.pelvalin.world.inventory.SPT4Menu;
import net.pelvalin.world.inventory.SPT5Menu;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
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
 * Slime pad: stepping on it launches the entity upward by the pad's "propy" and forward along
 * its look by "propv" (block-entity data where the block has one; 1.0 up and 0 forward
 * otherwise). The modifier and the wrenches open its menus.
 */
public class SlimepadBlock extends Block implements EntityBlock {
    public SlimepadBlock(BlockBehaviour.Properties properties) {
        // Slime sound, destroy time 1.0 and explosion resistance 10.0 override the passed
        // properties.
        super(properties.sound(SoundType.SLIME_BLOCK).strength(1.0F, 10.0F));
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        // A sneaking entity walks over the pad without being launched.
        if (entity.isShiftKeyDown())
            return;
        BlockEntity be = world.getBlockEntity(pos);
        // A missing block entity gives an empty tag, so the defaults below apply: 1.0 up and 0.0
        // forward.
        CompoundTag data = be != null ? be.getPersistentData() : new CompoundTag();
        double up = data.getDoubleOr("propy", 1.0);
        double forward = data.getDoubleOr("propv", 0.0);
        Vec3 look = entity.getLookAngle();
        // The look vector is flattened to the horizontal plane so pitch does not change the
        // forward push; only yaw picks its direction.
        Vec3 flat = new Vec3(look.x, 0, look.z);
        // Looking almost straight up or down leaves a vector of length at most 0.001, which is
        // left unscaled and so adds at most that tiny amount.
        if (flat.lengthSqr() > 1.0E-6)
            flat = flat.normalize().scale(forward);
        Vec3 motion = entity.getDeltaMovement();
        // Horizontal push is added to current motion while vertical motion is replaced. For
        // example, look (0.6,-0.8,0) with propv 2.0 flattens to (0.6,0,0), normalises to (1,0,0)
        // and scales to (2,0,0), so an entity moving at (0.1,0,0) with propy 1.0 ends at
        // (2.1,1.0,0).
        entity.setDeltaMovement(motion.x + flat.x, up, motion.z + flat.z);
        // Clearing the fall distance spares the entity damage from the fall that ended on the pad.
        entity.fallDistance = 0;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // SUCCESS is returned when a menu opened or on the client; on the server with no matching
        // tool the click passes.
        return openConfigMenu(player, pos) || world.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /**
     * The modifier opens the SPCrea menu and the five wrenches the tier 1 to 5 menus.
     */
    private static boolean openConfigMenu(Player player, BlockPos pos) {
        // Titles and factories must stay in wrench order, tier 1 first, because PadConfigMenus
        // indexes both lists by the wrench's position.
        return PadConfigMenus.open(player, pos, "SPCrea", SPCreaMenu::new,
                List.of("SPT1", "SPT2", "SPT3", "SPT4", "SPT5"),
                List.of(SPT1Menu::new, SPT2Menu::new, SPT3Menu::new, SPT4Menu::new, SPT5Menu::new));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SlimepadBlockEntity(pos, state);
    }
}
