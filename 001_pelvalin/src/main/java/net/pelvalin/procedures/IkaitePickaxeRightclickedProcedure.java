/*
 * Runs the ikaite pickaxe's right-click ability in a fixed order: durability, sound, Haste, then
 * cooldown. Each step checks the side on its own, so one call works on client and server alike.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.CooldownCompat;
import net.pelvalin.util.RegistryCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Ikaite tool ability, the same shape as IkaiteSwordRightclickedProcedure without the leap: it
 * costs 10 durability and gives Haste II for 15 seconds, then the tool cools down.
 */
public class IkaitePickaxeRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The 10 points are taken only when the world is a ServerLevel and the user is living, so
		// a client-side call never changes durability.
		if (world instanceof ServerLevel _level && entity instanceof LivingEntity _entity)
			itemstack.hurtAndBreak(10, _entity, EquipmentSlot.MAINHAND);
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// Volume 0.2 and pitch 0.5 make the enchanting table sound quiet and low; the null
				// player lets everyone nearby hear it.
				_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2, (float) 0.5);
			} else {
				_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2, (float) 0.5, false);
			}
		}
		// 300 ticks (15 seconds) at amplifier 1, which is level II.
		if (entity instanceof LivingEntity _entity)
			if (!_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.HASTE, 300, 1, false, false));
		// 100 ticks is 5 seconds at 20 ticks per second; there is no side check here, so the
		// cooldown is also set when the call runs on the client.
		if (entity instanceof Player _player)
			CooldownCompat.add(_player, itemstack, (int) 100);
	}
}
