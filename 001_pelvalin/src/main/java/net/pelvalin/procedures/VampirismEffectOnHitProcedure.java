/*
 * Reacts to each incoming-damage event by checking the attacker's custom effects and applying the
 * matching response. A player attack from a VAMPIRE holder heals that holder, a player attack from
 * a holder of ANTIGRAVITY II or higher spreads ANTIGRAVITY to the victim, SHADOW makes a mob
 * victim drop its target, and FREEZER passes FREEZE on. Fall damage adjusts the player's
 * invulnerable ability depending on the block below.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber
public final class VampirismEffectOnHitProcedure {
	/**
	 * The private constructor keeps the class static-only.
	 */
	private VampirismEffectOnHitProcedure() {
	}

	@SubscribeEvent
	public static void onEntityAttacked(LivingIncomingDamageEvent event) {
		// The event entity may still have no attacker, such as for environmental damage; execute
		// then returns early because the source entity is null.
		if (event.getEntity() != null) {
			execute(event.getEntity().level(), event.getSource(), event.getEntity(), event.getSource().getEntity(), event.getAmount());
		}
	}

	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, Entity sourceentity, float amount) {
		if (damagesource == null || entity == null || sourceentity == null)
			return;
		// The heal is the raw event amount times (amplifier+1)×0.2; an amplifier 0 holder hitting
		// for 5 gains 1 health.
		if ((damagesource.is(DamageTypes.PLAYER_ATTACK)) && (sourceentity instanceof LivingEntity _livEnt1 && _livEnt1.hasEffect(BlockEffectModMobEffects.VAMPIRE))) {
			if (sourceentity instanceof LivingEntity _entity)
				_entity.setHealth((float) ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : 0)
						+ (amount * ((sourceentity instanceof LivingEntity _datEntL
								? (_datEntL.hasEffect(BlockEffectModMobEffects.VAMPIRE)
										? _datEntL.getEffect(BlockEffectModMobEffects.VAMPIRE).getAmplifier()
										: 0)
								: 0) + 1) * 0.2f)));
		}
		// ANTIGRAVITY spreads only from amplifier 1 or higher; the victim gets ANTIGRAVITY
		// amplifier 1 for 200 ticks, which is 10 seconds.
		if ((damagesource.is(DamageTypes.PLAYER_ATTACK)) && (sourceentity instanceof LivingEntity _livEnt1
				&& _livEnt1.hasEffect(BlockEffectModMobEffects.ANTIGRAVITY)
				&& (sourceentity instanceof LivingEntity _datEntL
						? (_datEntL.hasEffect(BlockEffectModMobEffects.ANTIGRAVITY) ? _datEntL.getEffect(BlockEffectModMobEffects.ANTIGRAVITY).getAmplifier() : 0)
						: 0) >= 1)) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.ANTIGRAVITY, 200, 1, false, false));
		}
		// The SHADOW check applies to any damage type, not just player attacks, and only Mob
		// victims have a target to clear.
		if ((sourceentity instanceof LivingEntity _livEnt1 && _livEnt1.hasEffect(BlockEffectModMobEffects.SHADOW))) {
			if (entity instanceof Mob _entity)
				_entity.setTarget(null);
		}
		if ((sourceentity instanceof LivingEntity _livEnt1 && _livEnt1.hasEffect(BlockEffectModMobEffects.FREEZER))) {
			// An attacker with FREEZER (the freezer orbs) passes FREEZE on with the same duration
			// and amplifier.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.FREEZE,
						(int) (sourceentity instanceof LivingEntity _livEnt ? (_livEnt.hasEffect(BlockEffectModMobEffects.FREEZER)
								? _livEnt.getEffect(BlockEffectModMobEffects.FREEZER).getDuration()
								: 0) : 0),
						(int) (sourceentity instanceof LivingEntity _livEnt ? (_livEnt.hasEffect(BlockEffectModMobEffects.FREEZER)
								? _livEnt.getEffect(BlockEffectModMobEffects.FREEZER).getAmplifier()
								: 0) : 0),
						false, false));
		}
		if ((damagesource.is(DamageTypes.FALL))) {
			// This checks the block containing the point one block below the entity's position.
			if (world.getBlockState(BlockPos.containing(entity.getX(), (entity.getY() - 1), entity.getZ())).getBlock() == BlockEffectModBlocks.MODULARSLIMEBLOCK
					.get()) {
				if (entity instanceof Player _player) {
					_player.getAbilities().invulnerable = (true);
					_player.onUpdateAbilities();
				}
			}
			// Every player taking fall damage ends this call with invulnerable set to false, and
			// onUpdateAbilities sends the changed abilities out.
			if (entity instanceof Player _player) {
				_player.getAbilities().invulnerable = (false);
				_player.onUpdateAbilities();
			}
		}
	}
}
