/*
 * Every tick, reads an effect zone's settings from its block entity's persistent data and applies
 * the configured effect to each living entity in a box centred on the block. Sizes are halved into
 * half-extents, "time" is given in seconds and converted to ticks, and "level" is reduced by 1 to
 * form the amplifier. Example: sizex 6, time 5 and level 1 cover x ± 3 and apply 100 ticks at
 * amplifier 0.
 */
package net.pelvalin.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public class EffectzoneOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		BlockPos pos = BlockPos.containing(x, y, z);
		double sx = getBlockNBTNumber(world, pos, "sizex") / 2;
		double sy = getBlockNBTNumber(world, pos, "sizey") / 2;
		double sz = getBlockNBTNumber(world, pos, "sizez") / 2;
		String effectId = getBlockNBTString(world, pos, "effect_id");
		int duration = (int) (getBlockNBTNumber(world, pos, "time") * 20);
		int level = (int) getBlockNBTNumber(world, pos, "level") - 1;

		// A missing block entity reads every value as 0 or "", so the zone stops here.
		if (duration <= 0 || effectId.isEmpty()) return;

		// An unparsable id, or one not in the effect registry, also stops the zone without error.
		ResourceLocation effectRL = ResourceLocation.tryParse(effectId);
		if (effectRL == null) return;

		Holder.Reference<MobEffect> effectHolder =
				BuiltInRegistries.MOB_EFFECT.get(effectRL).orElse(null);
		if (effectHolder == null) return;

		for (Entity e : world.getEntities(null,
				new AABB(x - sx, y - sy, z - sz, x + sx, y + sy, z + sz))) {
			// Effects are added only on the server side.
			if (e instanceof LivingEntity living && !living.level().isClientSide()) {
				living.addEffect(new MobEffectInstance(
						effectHolder, duration, level, false, false));
			}
		}
	}

	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity be = world.getBlockEntity(pos);
		// Missing tags read as 0, which either stops the zone through the duration check or gives
		// a zero-size box.
		return be != null ? be.getPersistentData().getDoubleOr(tag, 0) : 0;
	}

	private static String getBlockNBTString(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity be = world.getBlockEntity(pos);
		return be != null ? be.getPersistentData().getStringOr(tag, "") : "";
	}
}
