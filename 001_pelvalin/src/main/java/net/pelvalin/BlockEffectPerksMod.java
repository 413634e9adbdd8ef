package net.pelvalin;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The perks module; its content is registered through
 * {@link BlockEffectPerksBootstrap}.
 */
public final class BlockEffectPerksMod {

	/** Shared logger for the module. */
	public static final Logger LOGGER = LogManager.getLogger(BlockEffectPerksMod.class);

	/** Mod id constant. */
	public static final String MODID = "block_effect_perks";

	/**
	 * Holds only constants. The private constructor keeps it from being instantiated outside this
	 * class.
	 */
	private BlockEffectPerksMod() {
	}
}
