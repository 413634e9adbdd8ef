package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.CooldownCompat;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Rare tier of the Flight orb: one use gives FLIGHT at amplifier 4 for 1000 ticks, starts a
 * cooldown of the same length, plays the pickup sound and costs one durability. Like the other
 * rare and epic orbs it awards portable_potion_master.
 */
public class FLorbrareRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof Player _player)
			CooldownCompat.add(_player, itemstack, 1000);
		// Effects are added only on the server side.
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.FLIGHT, 1000, 4, false, false));
		// A null player sends the sound to everyone nearby; the pitch is random in 1 to 1.4.
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1,
						(float) Mth.nextDouble(RandomSource.create(), 1, 1.4));
			} else {
				_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1,
						(float) Mth.nextDouble(RandomSource.create(), 1, 1.4), false);
			}
		}
		// Durability is only taken on the server side.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _ent)
			ItemStackCompat.hurtMainHand(itemstack, 1, _ent);
		// Every remaining criterion is awarded at once; an unloaded advancement id is skipped.
		if (entity instanceof ServerPlayer _player) {
			AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:portable_potion_master"));
			if (_adv != null) {
				AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
				if (!_ap.isDone()) {
					for (String criteria : _ap.getRemainingCriteria())
						_player.getAdvancements().award(_adv, criteria);
				}
			}
		}
	}
}
