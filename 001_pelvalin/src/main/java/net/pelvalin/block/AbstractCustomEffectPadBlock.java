package net.pelvalin.block;

import net.pelvalin.block.entity.EffectPadBlockEntity;
import net.minecraft.world.level.block.EntityBlock;

import net.pelvalin.content.effects.EffectPadInteractions;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Base of the custom-effect pads of BlockEffectModBlocks. Stepping on a pad gives its effects for the pad's
 * "time" seconds at its "level" (1 = I), with particles unless "noparticle" is set, read from a block entity's
 * persistent data where the block has one; otherwise 5 seconds at level 1. All share {@link EffectPadBlockEntity}.
 */
public abstract class AbstractCustomEffectPadBlock extends Block implements EntityBlock {
    private final Holder<MobEffect>[] effects;

    @SafeVarargs
    protected AbstractCustomEffectPadBlock(BlockBehaviour.Properties properties, Holder<MobEffect>... effects) {
        super(properties.sound(SoundType.STONE).strength(1.0F, 10.0F));
        this.effects = effects;
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        if (world.isClientSide() || !(entity instanceof LivingEntity living))
            return;
        BlockEntity be = world.getBlockEntity(pos);
        CompoundTag data = be != null ? be.getPersistentData() : new CompoundTag();
        int duration = (int) (data.getDoubleOr("time", 5) * 20);
        int amplifier = Math.max(0, (int) data.getDoubleOr("level", 1) - 1);
        boolean visible = !data.getBooleanOr("noparticle", false);
        for (Holder<MobEffect> effect : this.effects)
            living.addEffect(new MobEffectInstance(effect, duration, amplifier, false, visible));
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState blockstate, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The modifier or a wrench opens the matching config menu (server side).
        if (EffectPadInteractions.tryOpenConfig(player, pos, stack))
            return InteractionResult.SUCCESS;
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // Sneaking shows the stored level and time on the action bar.
        if (!player.isShiftKeyDown())
            return InteractionResult.PASS;
        if (!world.isClientSide()) {
            BlockEntity be = world.getBlockEntity(pos);
            CompoundTag data = be != null ? be.getPersistentData() : new CompoundTag();
            player.displayClientMessage(Component.literal("Level : " + Math.floor(data.getDoubleOr("level", 1)) + " Time : " + Math.round(data.getDoubleOr("time", 5))), true);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EffectPadBlockEntity(pos, state);
    }
}
