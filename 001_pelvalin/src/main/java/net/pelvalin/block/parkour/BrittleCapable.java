/*
 * Exposes a block's hidden-state BooleanProperty together with the block itself.
 */
package net.pelvalin.block.parkour;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public interface BrittleCapable {
  BooleanProperty hiddenProperty();

  Block asBlock();
}
