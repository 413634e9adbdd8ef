/*
 * Anchor pad block. On the server, stepOn reads the stored time, level and particle flag from the
 * block entity's persistent data and applies the Anchor effect to any living entity on it. Every
 * empty-hand use is handed to the click procedure, and newBlockEntity supplies the
 * AnchorBlockEntity whose data both paths read.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.AnchorBlockEntity;
import net.minecraft.world.level.block.EntityBlock;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.AnchorOnBlockRightclickedProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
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
 * Anchor: stepping on it gives the Anchor effect (keeps the player near where it started) for
 * the pad's "time" seconds at its "level", 5 seconds at level 1 by default. Clicks go to
 * AnchorOnBlockRightclickedProcedure (menus, or propv/propy on the action bar when sneaking).
 */
public class AnchorBlock extends Block implements EntityBlock {
    public AnchorBlock(BlockBehaviour.Properties properties) {
        super(properties.sound(SoundType.METAL).strength(1.0F, 10.0F));
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        // Only the server applies effects, and only to living entities.
        if (world.isClientSide() || !(entity instanceof LivingEntity living))
            return;
        BlockEntity be = world.getBlockEntity(pos);
        // A missing block entity falls back to an empty tag, so the defaults apply.
        CompoundTag data = be != null ? be.getPersistentData() : new CompoundTag();
        // Seconds become ticks: a time of 2.5 gives 50 ticks.
        int duration = (int) (data.getDoubleOr("time", 5) * 20);
        // The level is truncated, then shifted so level 1 is amplifier 0; level 3 gives amplifier
        // 2, and level 0.5 gives 0 - 1 = -1, which is clamped to 0.
        int amplifier = Math.max(0, (int) data.getDoubleOr("level", 1) - 1);
        living.addEffect(new MobEffectInstance(BlockEffectModMobEffects.ANCHOR, duration, amplifier, false, !data.getBooleanOr("noparticle", false)));
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // Returns SUCCESS on both sides, whatever the procedure does, so the click never passes on
        // to the held item.
        AnchorOnBlockRightclickedProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ(), player);
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AnchorBlockEntity(pos, state);
    }
}
