/*
 * Rare Vampire orb use gives a server-side Vampire II effect with hidden particles, plays the
 * experience-orb pickup sound and takes one durability point off the held stack. For a server
 * player it also completes the portable potion advancement. The steps are independent, so a player
 * who already holds the advancement still gets the effect and still wears the orb.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.ItemStackCompat;
import net.pelvalin.util.RegistryCompat;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Rare tier: Vampire II for 45 s; grants the shared orb advancement.
 */
public class VPorbrareRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// 900 ticks is 45 s at 20 ticks per second, and amplifier 1 is level II.
		if ((entity instanceof LivingEntity _livingEntity0 && !_livingEntity0.level().isClientSide()))
			_livingEntity0.addEffect(new MobEffectInstance(BlockEffectModMobEffects.VAMPIRE, 900, 1, false, false));
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// Pitch is drawn between 1 and 1.4, higher than the common and uncommon tiers.
				_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 1, 1.4));
			} else {
				_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 1, 1.4), false);
			}
		}
		// One durability per use, taken on the server only.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _live)
			ItemStackCompat.hurtMainHand(itemstack, 1, _live);
		// Awards every remaining criterion; nothing happens if the id is not loaded.
		if (entity instanceof ServerPlayer _player) {
			AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:portable_potion_master"));
			if (_adv != null) {
				// getOrStartProgress creates empty progress for a player who has none yet, so a
				// first use still finds every criterion remaining.
				AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
				// Once the advancement is done, this check skips the loop on later uses.
				if (!_ap.isDone()) {
					for (var _c : _ap.getRemainingCriteria())
						_player.getAdvancements().award(_adv, _c);
				}
			}
		}
	}
}
