/*
 * Feeds the user on each use. A Player gains 10 saturation and 3 food level, read from and written
 * back to its own food data. Then the pickup sound plays at a pitch between 0.6 and 1, and the
 * stack is worn by one point on the server.
 */
package net.pelvalin.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class SatOrbcommonRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The new saturation is the current value plus 10, so 2.5 becomes 12.5. The inner check
		// repeats the outer one, so its 0 fallback is never used.
		if (entity instanceof Player _player) {
			_player.m_36324_()
					.m_38717_((entity instanceof Player _plr ? _plr.m_36324_().m_38722_() : 0) + (float) 10);
		}
		// Food level is read and written as an int plus 3, so 15 becomes 18. Saturation is already
		// updated, so the two changes are independent.
		if (entity instanceof Player _player) {
			_player.m_36324_()
					.m_38705_((entity instanceof Player _plr2 ? _plr2.m_36324_().m_38702_() : 0) + (int) 3);
		}
		if (world instanceof Level _level) {
			// The server sends the sound to nearby players including the user; the client branch
			// plays it only locally.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1));
			} else {
				_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL,
						1, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), false);
			}
		}
		// One point of wear, taken only on a ServerLevel, with an empty break callback.
		if (world instanceof ServerLevel _level)
			itemstack.m_41622_(1, (LivingEntity) entity, e -> {
			});
	}
}
