package net.pelvalin.block;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.util.ForgeMenuHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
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
     * The modifier opens the BPCrea menu and the five wrenches the tier 1 to 5 menus. Returns
     * whether a menu was opened (always false on the client).
     */
    private static boolean openConfigMenu(Player player, BlockPos pos) {
        if (!(player instanceof ServerPlayer sp))
            return false;
        Item item = player.getMainHandItem().getItem();
        if (item == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("BPCrea"), BPCreaMenu::new);
        } else if (item == BlockEffectModItems.TWIG_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("BPT1"), BPT1Menu::new);
        } else if (item == BlockEffectModItems.PALEBONE_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("BPT2"), BPT2Menu::new);
        } else if (item == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("BPT3"), BPT3Menu::new);
        } else if (item == BlockEffectModItems.ARCANE_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("BPT4"), BPT4Menu::new);
        } else if (item == BlockEffectModItems.MAGICAL_WRENCH.get()) {
            ForgeMenuHelper.openBlockMenu(sp, pos, Component.literal("BPT5"), BPT5Menu::new);
        } else {
            return false;
        }
        return true;
    }
}
