package net.pelvalin.block;

import net.pelvalin.content.effects.EffectPadInteractions;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Base of the vanilla effect pads. Stepping on a pad gives its effect for the pad's "time" seconds at its
 * "level" (1 = I), with particles unless "noparticle" is set; the values live in the block entity's persistent
 * data, written by the Effectconfig menus. Unset values give 5 seconds at level 1.
 */
public abstract class AbstractEffectPadBlock extends Block implements EntityBlock {
    private final MobEffect effect;
    private final BlockEntityType.BlockEntitySupplier<? extends BlockEntity> blockEntity;

    protected AbstractEffectPadBlock(MobEffect effect, BlockEntityType.BlockEntitySupplier<? extends BlockEntity> blockEntity) {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1f, 10f));
        this.effect = effect;
        this.blockEntity = blockEntity;
    }

    @Override
    public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.m_141947_(world, pos, blockstate, entity);
        if (world.m_5776_() || !(entity instanceof LivingEntity living))
            return;
        BlockEntity be = world.m_7702_(pos);
        CompoundTag data = be != null ? be.getPersistentData() : new CompoundTag();
        double time = data.m_128441_("time") ? data.m_128459_("time") : 5;
        double level = data.m_128441_("level") ? data.m_128459_("level") : 1;
        // Level 1 is amplifier 0; seconds become ticks (5 s = 100 ticks).
        living.m_7292_(new MobEffectInstance(this.effect, (int) (time * 20), Math.max(0, (int) level - 1), false, !data.m_128471_("noparticle")));
    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        // The modifier or a wrench opens the matching config menu (server side).
        if (EffectPadInteractions.tryOpenConfig(entity, pos, entity.m_21120_(hand)))
            return InteractionResult.SUCCESS;
        // Sneaking with anything else shows the stored level and time on the action bar.
        if (entity.m_6144_()) {
            if (!world.m_5776_()) {
                BlockEntity be = world.m_7702_(pos);
                CompoundTag data = be != null ? be.getPersistentData() : new CompoundTag();
                double level = data.m_128441_("level") ? data.m_128459_("level") : 1;
                double time = data.m_128441_("time") ? data.m_128459_("time") : 5;
                entity.m_5661_(Component.m_237113_("Level : " + Math.floor(level) + " Time : " + Math.round(time)), true);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return this.blockEntity.create(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
}
