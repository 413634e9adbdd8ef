/*
 * Exposes a block's visibility BooleanProperty together with the block itself.
 */
package net.pelvalin.block.parkour;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public interface BlinkCapable {
  BooleanProperty visibleProperty();

  Block asBlock();
}
