package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class MilkyorbRightclickedProcedure {
	/**
	 * Drinking the orb works like milk: every effect is removed on the server, the pickup sound
	 * plays, and the milky orb turns back into the empty orb that MilkorbcraftProcedure filled.
	 * The item has no durability, so one is taken from the stack instead.
	 */
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_21219_();
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, entity.m_20183_(),
						(SoundEvent) BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 0.4, 0.8));
			} else {
				_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
						(SoundEvent) BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
						(float) Mth.m_216263_(RandomSource.m_216327_(), 0.4, 0.8), false);
			}
		}
		// Only the server swaps the orb, so the client does not shrink its copy twice. Creative
		// players keep the milky orb.
		if (world instanceof Level _level && !_level.m_5776_() && entity instanceof Player _player && !_player.m_150110_().f_35937_) {
			itemstack.m_41774_(1);
			ItemStack _setstack = new ItemStack(BlockEffectCoreItems.EMPTYORB.get());
			_setstack.m_41764_(1);
			if (!_player.m_150109_().m_36054_(_setstack))
				_player.m_36176_(_setstack, false);
		}
	}
}
