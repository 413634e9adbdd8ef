/*
 * Handles right-click with the item. Sneaking toggles the "active" flag in the stack's custom
 * data. Switching the flag on also sets "index", which PXorbepicItemInInventoryTickProcedure
 * consumes to reset its counter and charge one durability point. A normal use instead grants five
 * effects for 600 ticks, plays a pickup sound, costs one durability point on the server and
 * completes every remaining criterion of the portable_potion_master advancement.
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
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class PXorbepicRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity.isShiftKeyDown()) {
			// An absent "active" flag counts as false, so the first sneak-use turns the mode on;
			// switching off clears only "active".
			if (!NbtCompat.getBoolean(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "active", false)) {
				{ final String _tagName = "active"; final boolean _tagValue = (true); CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue)); }
				{ final String _tagName = "index"; final boolean _tagValue = (true); CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue)); }
			} else {
				{ final String _tagName = "active"; final boolean _tagValue = (false); CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue)); }
			}
		} else {
			// Effects last 600 ticks (30 seconds) with amplifiers 20, 1, 10, 6 and 4, and are
			// added only on the server side.
			if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
				_livEnt.addEffect(new MobEffectInstance(BlockEffectModMobEffects.MINIATURIZATION, 600, 20, false, false));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
				_livEnt.addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 600, 1, false, false));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
				_livEnt.addEffect(new MobEffectInstance(BlockEffectModMobEffects.LIGHT, 600, 10, false, false));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
				_livEnt.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SURGE, 600, 6, false, false));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
				_livEnt.addEffect(new MobEffectInstance(MobEffects.SPEED, 600, 4, false, false));
			// Pitch is drawn between 1.6 and 2 from a freshly created RandomSource, so the server
			// and the client pick their values independently.
			if (world instanceof Level _level) { if (!_level.isClientSide()) { _level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) net.minecraft.util.Mth.nextDouble(RandomSource.create(), 1.6, 2)); } else { _level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, (float) 1, (float) net.minecraft.util.Mth.nextDouble(RandomSource.create(), 1.6, 2), false); } }
			// Durability is taken only in a server level and only from a living user.
			if (world instanceof ServerLevel _serverLevel && entity instanceof LivingEntity _setters)
				ItemStackCompat.hurtMainHand(itemstack,1,_setters);
			if (entity instanceof ServerPlayer _player) {
				// The advancement is looked up by id; if none is registered under it, the award
				// step is skipped.
				AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:portable_potion_master"));
				if (_adv != null) {
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						// Every remaining criterion is awarded, so a single use completes the
						// advancement; nothing is done if it is already done.
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
			}
		}
	}
}
