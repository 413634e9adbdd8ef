/*
 * Defines a sapling that grows into the configured feature registered as block_effect:jarrah_tree;
 * it has no collision, receives random ticks and breaks instantly.
 */
package net.pelvalin.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class JarrahSaplingBlock extends SaplingBlock {
    /**
     * The grower ignores both the random source and the flowers flag, so every growth attempt asks
     * for the same feature key, built afresh on each call.
     */
    private static final AbstractTreeGrower JARRAH_GROWER = new AbstractTreeGrower() {
        @Override
        protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
            return ResourceKey.m_135785_(Registries.f_256911_,
                    new ResourceLocation("block_effect", "jarrah_tree"));
        }
    };

    public JarrahSaplingBlock() {
        super(JARRAH_GROWER,
                BlockBehaviour.Properties.m_284310_()
                        .m_60910_()
                        .m_60977_()
                        .m_60966_()
                        .m_60918_(SoundType.f_56740_));
    }
}
