/*
 * Cancels a living entity's jumpFromGround unless one of several conditions allows it. Any of the
 * three state methods on the entity returning true allows the jump. For a player, the flag on
 * m_150110_() or m_21255_() does as well. Otherwise the entity must pass m_20096_() and then have
 * support found just beneath it.
 */
package net.pelvalin.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityGroundedJumpMixin {
	@Inject(method = "jumpFromGround", at = @At("HEAD"), cancellable = true)
	private void block_effect$blockMidAirJump(CallbackInfo ci) {
		final LivingEntity self = (LivingEntity) (Object) this;
		if (block_effect$allowsMidAirJump(self))
			return;
		// Cancelling at HEAD skips the whole original jump method, so no jump motion is applied.
		ci.cancel();
	}

	private static boolean block_effect$allowsMidAirJump(final LivingEntity self) {
		if (self.m_20069_() || self.m_20077_() || self.m_6147_())
			return true;

		if (self instanceof final Player player)
			if (player.m_150110_().f_35935_ || player.m_21255_())
				return true;

		if (!self.m_20096_())
			return false;

		return block_effect$hasSupportBelow(self);
	}

	private static boolean block_effect$hasSupportBelow(final LivingEntity self) {
		// The box from m_20191_ offset by (0, -0.0625, 0); a false result from m_45756_ for it
		// counts as support.
		final AABB probe = self.m_20191_().m_82386_(0.0, -0.0625, 0.0);
		if (!self.m_9236_().m_45756_(self, probe))
			return true;

		final Vec3 feet = self.m_20182_();
		// The sampled point sits 0.11 below the feet position, e.g. feet at y 64.0 give y 63.89;
		// support there depends on the negated m_83281_ check of that block's m_60812_ shape.
		final BlockPos below = BlockPos.m_274561_(feet.f_82479_, feet.f_82480_ - 0.11, feet.f_82481_);
		return !self.m_9236_().m_8055_(below).m_60812_(self.m_9236_(), below).m_83281_();
	}
}
