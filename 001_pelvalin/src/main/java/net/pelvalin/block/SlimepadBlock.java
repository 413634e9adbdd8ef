package net.pelvalin.block;

import net.pelvalin.block.entity.SlimepadBlockEntity;
import net.minecraft.world.level.block.EntityBlock;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.util.ForgeMenuHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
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
        super(properties.sound(SoundType.SLIME_BLOCK).strength(1.0F, 10.0F));
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        if (entity.isShiftKeyDown())
            return;
        BlockEntity be = world.getBlockEntity(pos);
        CompoundTag data = be != null ? be.getPersistentData() : new CompoundTag();
        double up = data.getDoubleOr("propy", 1.0);
        double forward = data.getDoubleOr("propv", 0.0);
        Vec3 look = entity.getLookAngle();
        Vec3 flat = new Vec3(look.x, 0, look.z);
        if (flat.lengthSqr() > 1.0E-6)
            flat = flat.normalize().scale(forward);
        Vec3 motion = entity.getDeltaMovement();
        entity.setDeltaMovement(motion.x + flat.x, up, motion.z + flat.z);
        entity.fallDistance = 0;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        return openConfigMenu(player, pos) || world.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /**
     * The modifier opens the SPCrea menu and the five wrenches the tier 1 to 5 menus. Returns
     * whether a menu was opened (always false on the client).
     */
    private static boolean openConfigMenu(Player player, BlockPos pos) {
        if (!(player instanceof ServerPlayer sp))
            return false;
        Item item = player.getMainHandItem().getItem();
        if (item == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("SPCrea"), SPCreaMenu::new);
        } else if (item == BlockEffectModItems.TWIG_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("SPT1"), SPT1Menu::new);
        } else if (item == BlockEffectModItems.PALEBONE_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("SPT2"), SPT2Menu::new);
        } else if (item == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("SPT3"), SPT3Menu::new);
        } else if (item == BlockEffectModItems.ARCANE_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("SPT4"), SPT4Menu::new);
        } else if (item == BlockEffectModItems.MAGICAL_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("SPT5"), SPT5Menu::new);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SlimepadBlockEntity(pos, state);
    }
}
