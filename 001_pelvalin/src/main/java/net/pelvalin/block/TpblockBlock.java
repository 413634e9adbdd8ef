package net.pelvalin.block;

import java.util.List;

import net.pelvalin.block.entity.TpblockBlockEntity;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.server.level.ServerPlayer;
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
     * The modifier opens the TpCrea menu and the five wrenches the tier 1 to 5 menus.
     */
    private static boolean openConfigMenu(Player player, BlockPos pos) {
        return PadConfigMenus.open(player, pos, "TpCrea", TpCreaMenu::new,
                List.of("TPT1", "TPT2", "TPT3", "TPT4", "TPT5"),
                List.of(TPT1Menu::new, TPT2Menu::new, TPT3Menu::new, TPT4Menu::new, TPT5Menu::new));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TpblockBlockEntity(pos, state);
    }
}
