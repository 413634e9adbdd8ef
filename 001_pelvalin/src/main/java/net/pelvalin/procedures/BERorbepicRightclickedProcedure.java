/*
 * Handles a right-click with the epic orb in two modes. Sneaking toggles the "active" flag in the
 * stack's custom data, which BERorbepicItemInInventoryTickProcedure reads. Switching it on also
 * sets "index", so that procedure restarts its counter and applies wear on its next call. A plain
 * click instead grants a burst of buffs, plays a pickup sound, wears the stack by one and
 * completes an advancement.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.ItemStackCompat;
import net.pelvalin.util.NbtCompat;
import net.pelvalin.util.RegistryCompat;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class BERorbepicRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity.isShiftKeyDown()) {
			// A missing "active" key defaults to false, so a new stack is switched on by its first
			// sneaking click.
			if (!NbtCompat.getBoolean((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "active", false)) {
				{
					String _key = "active";
					boolean _setval = true;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_key, _setval));
				}
				{
					// "index" is a one-shot signal that the inventory-tick procedure consumes and
					// clears.
					String _key = "index";
					boolean _setval = true;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_key, _setval));
				}
			} else {
				// Turning off only clears "active"; removing the curse is left to the
				// inventory-tick procedure's inactive branch.
				String _key = "active";
				boolean _setval = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_key, _setval));
			}
		} else {
			if ((entity instanceof LivingEntity _livingEntity0 && !_livingEntity0.level().isClientSide()))
				_livingEntity0.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 1200, 0, false, false));
			if ((entity instanceof LivingEntity _livingEntity1 && !_livingEntity1.level().isClientSide()))
				_livingEntity1.addEffect(new MobEffectInstance(BlockEffectModMobEffects.EXPANSION, 800, 7, false, false));
			if ((entity instanceof LivingEntity _livingEntity2 && !_livingEntity2.level().isClientSide()))
				_livingEntity2.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 1200, 3, false, false));
			if ((entity instanceof LivingEntity _livingEntity3 && !_livingEntity3.level().isClientSide()))
				_livingEntity3.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 2400, 2, false, false));
			if ((entity instanceof LivingEntity _livingEntity4 && !_livingEntity4.level().isClientSide()))
				_livingEntity4.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 1200, 1, false, false));
			if ((entity instanceof LivingEntity _livingEntity5 && !_livingEntity5.level().isClientSide()))
				_livingEntity5.addEffect(new MobEffectInstance(BlockEffectModMobEffects.HEAVY, 800, 2, false, false));
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					// Pitch is random between 1.6 and 2, above the rare and uncommon ranges. A new
					// RandomSource is created for each sound.
					_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 1.6, 2));
				} else {
					_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 1.6, 2), false);
				}
			}
			// One point is passed to ItemStackCompat.hurtMainHand, only on the server and only for
			// a living holder.
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _live)
				ItemStackCompat.hurtMainHand(itemstack, 1, _live);
			if (entity instanceof ServerPlayer _player) {
				// Every remaining criterion is awarded, which finishes the advancement at once;
				// the rare orb grants the same id.
				AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:portable_potion_master"));
				if (_adv != null) {
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (var _c : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, _c);
					}
				}
			}
		}
	}
}
