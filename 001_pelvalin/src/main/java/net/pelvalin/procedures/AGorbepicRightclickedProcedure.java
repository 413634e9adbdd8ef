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
 * Right-click on the epic Antigravity orb. Sneaking toggles the passive mode that the inventory
 * tick runs; a plain use gives ANTIGRAVITY at amplifier 2 for 1200 ticks, plays the pickup
 * sound, costs one durability and awards portable_potion_master.
 */
public class AGorbepicRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Sneaking only toggles "active" and costs nothing. Switching on also sets "index", so the
		// inventory tick restarts its count and takes one durability; switching off leaves "index" alone.
		if (entity.isShiftKeyDown()) {
			if (!NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "active", false)) {
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", true));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("index", true));
			} else {
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", false));
			}
		} else {
			// Effects are added only on the server side.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.ANTIGRAVITY, 1200, 2, false, false));
			// The pitch is random in 1.6 to 2, the highest range of the family.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1,
							(float) Mth.nextDouble(RandomSource.create(), 1.6, 2));
				} else {
					_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("entity.experience_orb.pickup"), SoundSource.NEUTRAL, 1,
							(float) Mth.nextDouble(RandomSource.create(), 1.6, 2), false);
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
}
