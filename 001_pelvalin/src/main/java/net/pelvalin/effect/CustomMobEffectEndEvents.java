package net.pelvalin.effect;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.AnchorOnEffectActiveTickProcedure;
import net.pelvalin.procedures.EchoOnEffectActiveTickProcedure;
import net.pelvalin.procedures.ExpansionOnEffectActiveTickProcedure;
import net.pelvalin.procedures.FreezeEffectExpiresProcedure;
import net.pelvalin.procedures.HeavyEffectExpiresProcedure;
import net.pelvalin.procedures.HiccupOnEffectActiveTickProcedure;
import net.pelvalin.procedures.LandingTouchOnEffectActiveTickProcedure;
import net.pelvalin.procedures.LightEffectExpiresProcedure;
import net.pelvalin.procedures.PreviewEffectProcedure;
import net.pelvalin.procedures.RewindEffectExpiresProcedure;
import net.pelvalin.procedures.SneezeOnEffectActiveTickProcedure;
import net.pelvalin.procedures.TremorOnEffectActiveTickProcedure;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The end of the mod's mob effects. An effect that runs out and one taken away (milk, a clear
 * zone) end alike: the expiry procedures undo what the effect's ticks did, and the state the
 * per-tick procedures kept is dropped so the next application starts fresh.
 */
@EventBusSubscriber(modid = "block_effect")
public class CustomMobEffectEndEvents {
	@SubscribeEvent
	public static void onExpired(MobEffectEvent.Expired event) {
		if (event.getEffectInstance() != null)
			onEffectEnded(event.getEntity(), event.getEffectInstance().getEffect());
	}

	@SubscribeEvent
	public static void onRemoved(MobEffectEvent.Remove event) {
		if (event.getEffectInstance() != null)
			onEffectEnded(event.getEntity(), event.getEffectInstance().getEffect());
	}

	/**
	 * The preview grace (no new anchor right after being sent back) counts down after the effect
	 * is gone, so it is ticked here.
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!event.getEntity().level().isClientSide())
			PreviewEffectProcedure.tickGrace(event.getEntity());
	}

	private static void onEffectEnded(LivingEntity entity, Holder<MobEffect> effect) {
		if (entity == null || effect == null || entity.level().isClientSide())
			return;
		if (effect.is(BlockEffectModMobEffects.ANCHOR)) {
			AnchorOnEffectActiveTickProcedure.clearAnchorState(entity);
		} else if (effect.is(BlockEffectModMobEffects.ECHO)) {
			EchoOnEffectActiveTickProcedure.clearEchoState(entity);
		} else if (effect.is(BlockEffectModMobEffects.EXPANSION)) {
			// The tick procedure adds the scale modifier as transient and renews it each tick;
			// nothing else takes it off.
			AttributeInstance scale = entity.getAttribute(Attributes.SCALE);
			if (scale != null)
				scale.removeModifier(ExpansionOnEffectActiveTickProcedure.SCALE_MODIFIER);
		} else if (effect.is(BlockEffectModMobEffects.FREEZE)) {
			FreezeEffectExpiresProcedure.execute(entity);
		} else if (effect.is(BlockEffectModMobEffects.HEAVY)) {
			HeavyEffectExpiresProcedure.execute(entity);
		} else if (effect.is(BlockEffectModMobEffects.LIGHT)) {
			LightEffectExpiresProcedure.execute(entity);
		} else if (effect.is(BlockEffectModMobEffects.HICCUP)) {
			HiccupOnEffectActiveTickProcedure.clearHiccupState(entity);
		} else if (effect.is(BlockEffectModMobEffects.LANDING_TOUCH)) {
			LandingTouchOnEffectActiveTickProcedure.clear(entity);
		} else if (effect.is(BlockEffectModMobEffects.PREVIEW)) {
			PreviewEffectProcedure.returnToAnchor(entity);
		} else if (effect.is(BlockEffectModMobEffects.REWIND)) {
			RewindEffectExpiresProcedure.execute(entity);
		} else if (effect.is(BlockEffectModMobEffects.SNEEZE)) {
			SneezeOnEffectActiveTickProcedure.clearSneezeState(entity);
		} else if (effect.is(BlockEffectModMobEffects.TREMOR)) {
			TremorOnEffectActiveTickProcedure.clearTremorState(entity);
		}
	}
}
