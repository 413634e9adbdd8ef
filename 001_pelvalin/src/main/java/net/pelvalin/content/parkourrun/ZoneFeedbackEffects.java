package net.pelvalin.content.parkourrun;

import net.pelvalin.util.RegistryCompat;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

/** Sound and particles played when a player crosses a parkour zone. */
public final class ZoneFeedbackEffects {
	private ZoneFeedbackEffects() {
	}

	/** A completed run: a level-up chime and a burst of sparks around the player. */
	public static void playFinish(ServerPlayer player) {
		ServerLevel level = player.level();
		double x = player.getX();
		double y = player.getY() + player.getBbHeight() * 0.5;
		double z = player.getZ();
		level.playSound(null, x, y, z, RegistryCompat.soundEvent("entity.player.levelup"), SoundSource.PLAYERS, 0.8F, 1.2F);
		level.sendParticles(ParticleTypes.END_ROD, x, y, z, 24, 0.6, 0.8, 0.6, 0.05);
		level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 12, 0.5, 0.6, 0.5, 0.1);
	}
}
