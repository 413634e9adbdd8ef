/*
 * Applies five effects to a living entity at a block position and grants an advancement to server
 * players. Each effect is configured by values in the persistent data of the block entity at that
 * position. "time" is read in seconds and multiplied by 20 to give ticks, "level" is shifted to an
 * amplifier, and "noparticle" is inverted into the visible flag. The helpers fetch the block
 * entity again on every read, so each effect reads the values afresh.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class PXBlockEntityWalksOnTheBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Example: time 5 and level 2 give 100 ticks at amplifier 1. With no block entity the
		// helper returns -1, which gives -20 ticks and amplifier -2. With a block entity but no
		// key it returns 0, which gives 0 ticks and amplifier -1. Effects are added only on the
		// server side.
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(MobEffects.SPEED, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false,
					!getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(
					new MobEffectInstance(MobEffects.JUMP_BOOST, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false, !getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
		// Unlike the other four effects, this one uses level + 1 as its amplifier, so level 2
		// gives amplifier 3.
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(
					new MobEffectInstance(BlockEffectModMobEffects.LIGHT, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") + 1), false, !getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SURGE, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false,
					!getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.MINIATURIZATION, (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "time") * 20), (int) (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "level") - 1), false,
					!getBlockNBTLogic(world, BlockPos.containing(x, y, z), "noparticle")));
		if (entity instanceof ServerPlayer _player) {
			// All remaining criteria are awarded at once; an advancement id that isn't loaded
			// returns null and is skipped.
			AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:empowerme"));
			if (_adv != null) {
				AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
				if (!_ap.isDone()) {
					for (String criteria : _ap.getRemainingCriteria())
						_player.getAdvancements().award(_adv, criteria);
				}
			}
		}
	}

	/**
	 * Returns the stored double, 0 when the key is absent, and -1 when there is no block entity at
	 * pos, so callers can't tell an absent key from a stored 0.
	 */
	private static double getBlockNBTNumber(LevelAccessor level, BlockPos pos, String tag) {
		BlockEntity blockEntity = level.getBlockEntity(pos);
		if (blockEntity != null) {
			return blockEntity.getPersistentData().getDoubleOr(tag, 0);
		}
		return -1;
	}

	/**
	 * A missing block entity and a missing key both give false, which leaves particles shown.
	 */
	private static boolean getBlockNBTLogic(LevelAccessor level, BlockPos pos, String tag) {
		BlockEntity blockEntity = level.getBlockEntity(pos);
		if (blockEntity != null) {
			return blockEntity.getPersistentData().getBooleanOr(tag, false);
		}
		return false;
	}
}
