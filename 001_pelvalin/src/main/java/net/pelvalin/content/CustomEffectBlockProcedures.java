/*
 * Server-side handlers for effect blocks. Placement stores the block's level, duration in seconds
 * and a particle flag in the block entity's persistent data. Stepping reads those values back,
 * with fallbacks, and applies the block's effect to the living entity on it. Before that it runs
 * the preview and landing touch hooks, and it afterwards records a discovery for server players.
 * Use is passed straight to EffectBlockInteractHelper.
 */
package net.pelvalin.content;

import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.LandingTouchOnEffectActiveTickProcedure;
import net.pelvalin.procedures.PreviewEffectProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Custom effect block placement and step logic. */
public final class CustomEffectBlockProcedures {
	private CustomEffectBlockProcedures() {
	}

	public static void onPlace(LevelAccessor world, BlockPos pos, PlaceProfile profile) {
		if (world.isClientSide())
			return;
		BlockEntity be = world.getBlockEntity(pos);
		BlockState bs = world.getBlockState(pos);
		// Without a block entity nothing is stored, and onStep later falls back to 5 seconds and
		// level 1.
		if (be != null) {
			be.getPersistentData().putDouble("level", profile.level);
			be.getPersistentData().putDouble("time", profile.timeSeconds);
			be.getPersistentData().putBoolean("noparticle", false);
		}
		if (world instanceof Level level) {
			// Old and new state are the same, since only block entity data changed. The call
			// pushes that data out so clients see it.
			level.sendBlockUpdated(pos, bs, bs, 3);
		}
	}

	public static void onStep(LevelAccessor world, double x, double y, double z, Entity entity, MobEffect effect,
			int maxBlockLevel) {
		if (entity == null || !(entity instanceof LivingEntity livingEntity) || livingEntity.level().isClientSide())
			return;
		BlockPos pos = BlockPos.containing(x, y, z);
		double time = getNbtDouble(world, pos, "time", 5);
		double level = getNbtDouble(world, pos, "level", 1);
		boolean noParticle = getNbtBool(world, pos, "noparticle", false);

		// A preview player still in a grace period gets no effect at all. Otherwise the anchor is
		// stored before the effect is applied.
		if (effect == BlockEffectModMobEffects.PREVIEW.get() && livingEntity instanceof Player spPlayer) {
			if (PreviewEffectProcedure.hasGrace(spPlayer))
				return;
			PreviewEffectProcedure.storeAnchor(livingEntity);
		}
		if (effect == BlockEffectModMobEffects.LANDING_TOUCH.get())
			LandingTouchOnEffectActiveTickProcedure.arm(livingEntity);
		// The stored level is one-based and capped by maxBlockLevel, while the amplifier is
		// zero-based. Level 4 with a maximum of 3 gives min(3, 2) = 2, and level 0 gives -1, which
		// Math.max below raises to 0.
		int amplifier = Math.min((int) level - 1, maxBlockLevel - 1);
		Holder<MobEffect> effectHolder = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect);
		// Seconds become ticks, so 5 seconds gives 100. Particles show unless the block's
		// noparticle flag is set.
		livingEntity.addEffect(new MobEffectInstance(effectHolder, (int) (time * 20), Math.max(0, amplifier), false, !noParticle));
		if (livingEntity instanceof ServerPlayer serverPlayer) {
			// The path of the effect's registry key serves as the discovery id.
			ResourceLocation key = BuiltInRegistries.MOB_EFFECT.getKey(effect);
			if (key != null) {
				DiscoveryLogic.discoverEffectFromBlock(serverPlayer, key.getPath());
			}
		}
	}

	public static void onUse(LevelAccessor world, BlockPos pos, Entity entity,
			Holder<MobEffect> effect, EffectBlockTier tier, int maxBlockLevel) {
		EffectBlockInteractHelper.onUse(world, pos, entity, effect, tier, maxBlockLevel);
	}

	/**
	 * The contains check makes a missing tag return the fallback rather than the 0 default of
	 * getDoubleOr.
	 */
	private static double getNbtDouble(LevelAccessor world, BlockPos pos, String tag, double fallback) {
		BlockEntity be = world.getBlockEntity(pos);
		if (be != null && be.getPersistentData().contains(tag)) {
			return be.getPersistentData().getDoubleOr(tag, 0);
		}
		return fallback;
	}

	private static boolean getNbtBool(LevelAccessor world, BlockPos pos, String tag, boolean fallback) {
		BlockEntity be = world.getBlockEntity(pos);
		if (be != null && be.getPersistentData().contains(tag)) {
			return be.getPersistentData().getBooleanOr(tag, false);
		}
		return fallback;
	}
}
