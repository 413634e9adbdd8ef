/*
 * Defines a catalog effect block built from four values fixed at construction: an effect holder, a
 * PlaceProfile, an EffectBlockTier and a maximum level. Each hook forwards to
 * CustomEffectBlockProcedures. Placement passes the profile, stepping passes the resolved effect
 * and the cap, and a click passes the holder, the tier and the cap. Each placed block gets its own
 * CustomMobEffectBlockEntity.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.CustomMobEffectBlockEntity;
import net.pelvalin.content.CustomEffectBlockProcedures;
import net.pelvalin.content.EffectBlockTier;
import net.pelvalin.content.PlaceProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * One effect block of the custom-effect catalog. Placing it stores the profile's level and time;
 * stepping on it applies the effect (level capped by maxBlockLevel); a click opens the config the
 * held tool and the block's tier allow, or shows the settings when sneaking.
 */
public class CustomMobEffectBlock extends Block implements EntityBlock {
    /**
     * Kept as a holder and resolved with value() only when an entity steps on the block, so the
     * effect does not have to be bound yet when the block is constructed.
     */
    private final DeferredHolder<MobEffect, MobEffect> effect;
    private final PlaceProfile placeProfile;
    private final EffectBlockTier tier;
    /**
     * Upper bound passed to both the step and the click procedures; per the class comment,
     * stepping caps the applied level with it.
     */
    private final int maxBlockLevel;

    public CustomMobEffectBlock(BlockBehaviour.Properties properties, DeferredHolder<MobEffect, MobEffect> effect,
            PlaceProfile placeProfile, EffectBlockTier tier, int maxBlockLevel) {
        // Sound and strength replace any values already on the properties passed in, giving
        // hardness 1 and resistance 10.
        super(properties.sound(SoundType.STONE).strength(1.0F, 10.0F));
        this.effect = effect;
        this.placeProfile = placeProfile;
        this.tier = tier;
        this.maxBlockLevel = maxBlockLevel;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Runs only when the previous state belonged to another block. Changing from one state of
        // this block to another keeps the stored level and time instead of resetting them to the
        // profile.
        if (!oldState.is(this)) {
            CustomEffectBlockProcedures.onPlace(level, pos, this.placeProfile);
        }
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        super.stepOn(level, pos, state, entity);
        // Every stepping entity is passed on, on both client and server;
        // CustomEffectBlockProcedures.onStep decides who receives the effect.
        CustomEffectBlockProcedures.onStep(level, pos.getX(), pos.getY(), pos.getZ(), entity, this.effect.value(), this.maxBlockLevel);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        CustomEffectBlockProcedures.onUse(level, pos, player, this.effect, this.tier, this.maxBlockLevel);
        // SUCCESS is returned on both sides whatever onUse did, so the click is always consumed
        // here.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CustomMobEffectBlockEntity(pos, state);
    }
}
