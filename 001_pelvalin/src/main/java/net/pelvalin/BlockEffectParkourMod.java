/*
 * Holds the shared log4j logger and the mod id string as constants; the class is never
 * instantiated.
 */
package net.pelvalin;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class BlockEffectParkourMod {

    public static final Logger LOGGER = LogManager.getLogger(BlockEffectParkourMod.class);
    public static final String MODID = "block_effect_parkour";

    private BlockEffectParkourMod() {
    }
}
