/*
 * Defines the block tag block_effect:magnetic and checks block states against it.
 */
package net.pelvalin.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class MagneticBlocks {
    public static final TagKey<Block> MAGNETIC = TagKey.m_203882_(
        Registries.f_256747_,
        new ResourceLocation("block_effect", "magnetic")
    );

    private MagneticBlocks() {
    }

    public static boolean isMagnetic(BlockState state) {
        // A null state returns false before any call on it, and a state that passes the m_60795_
        // check is rejected even if it is tagged.
        return state != null && !state.m_60795_() && state.m_204336_(MAGNETIC);
    }
}
