/*
 * Handles a right-click of the epic Wrath orb in two exclusive branches chosen by sneaking.
 * Sneaking flips the stack's "active" flag in its CUSTOM_DATA component and costs nothing. A
 * normal use applies the effect, plays the pickup sound, takes one durability point and completes
 * portable_potion_master. The flag branch never reaches the world or the player, and the use
 * branch never reads or writes the flags.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Right-click on the epic orb. Sneaking toggles the active mode read by
 * WRorbepicItemInInventoryTickProcedure, and a plain use applies Wrath II for 60 s.
 */
public class WROrbepicRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The sneak path only flips flags. It costs no durability and plays no sound; the
		// inventory tick reads "active" and "index".
		if (entity.isShiftKeyDown()) {
			// The flag is read from a copied tag with false as its default, so the writes below
			// must go through CustomData.update to reach the stack.
			if (!NbtCompat.getBoolean((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "active", false)) {
				{
					String _key = "active";
					boolean _setval = true;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_key, _setval));
				}
				{
					String _key = "index";
					boolean _setval = true;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_key, _setval));
				}
			} else {
				// Going from on to off clears only "active"; "index" keeps its last value.
				String _key = "active";
				boolean _setval = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_key, _setval));
			}
		} else {
			// Wrath at amplifier 1, that is level II, for 1200 ticks, skipped when the entity's
			// level is client-side.
			if ((entity instanceof LivingEntity _livingEntity0 && !_livingEntity0.level().isClientSide()))
				_livingEntity0.addEffect(new MobEffectInstance(BlockEffectModMobEffects.WRATH, 1200, 1, false, false));
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					// The null player means no listener is excluded; the pitch is drawn from 1.2
					// to 1.6 with a fresh RandomSource on each call.
					_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 1.2, 1.6));
				} else {
					_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) Mth.nextDouble(RandomSource.create(), 1.2, 1.6), false);
				}
			}
			// One durability per use, taken on the server only.
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _live)
				ItemStackCompat.hurtMainHand(itemstack, 1, _live);
			// Awards every remaining criterion; nothing happens if the id is not loaded.
			if (entity instanceof ServerPlayer _player) {
				// This id is the one the rare Surge and Speed orbs also award.
				AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:portable_potion_master"));
				if (_adv != null) {
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						// Each remaining criterion is awarded in turn; a later use finds the
						// advancement done and skips the loop.
						for (var _c : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, _c);
					}
				}
			}
		}
	}
}
