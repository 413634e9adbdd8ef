/*
 * Sets up the perks module at startup. init reads the flipped-gravity effect's id, registers the
 * new content on the mod event bus, then installs a PerkIntegration handler whose four hooks each
 * forward to the matching PerkSystem method.
 */
package net.pelvalin;

import net.pelvalin.init.BlockEffectPerksModMobEffects;
import net.pelvalin.init.BlockEffectPerksNewContent;
import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.perk.PerkSystem;
import net.pelvalin.platform.PerkIntegration;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;

/**
 * Perk content registries and the perk integration handler.
 */
public final class BlockEffectPerksBootstrap {

	/**
	 * Private so the class is never instantiated; only the static init is meant to be called.
	 */
	private BlockEffectPerksBootstrap() {
	}

	public static void init(final IEventBus modEventBus) {
		// Eagerly initialise the mob-effect holder (no-op read) and register
		// everything else.
		BlockEffectPerksModMobEffects.FLIPPED_GRAVITY.getId();
		// Content is registered on the bus before the integration handler is set.
		BlockEffectPerksNewContent.register(modEventBus);

		// Route the perk integration hooks to this module's perk system.
		PerkIntegration.setHandler(new PerkIntegration.Handler() {
			@Override
			public boolean tickActivePerks(ServerPlayer player,
					BlockEffectModVariables.PlayerVariables vars) {
				return PerkSystem.tickActivePerks(player, vars);
			}

			@Override
			public void refreshMaxLivesFromTier(BlockEffectModVariables.PlayerVariables vars) {
				PerkSystem.refreshMaxLivesFromTier(vars);
			}

			@Override
			public void cancelSlideFromJump(Player player) {
				// Any Player that is not a ServerPlayer is skipped, since
				// PerkSystem.cancelSlideFromJump takes only a ServerPlayer.
				if (player instanceof ServerPlayer sp)
					PerkSystem.cancelSlideFromJump(sp);
			}

			@Override
			public boolean tryConsumeLife(Player player,
					BlockEffectModVariables.PlayerVariables vars) {
				return PerkSystem.tryConsumeLife(player, vars);
			}
		});
	}
}
