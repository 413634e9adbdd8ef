/*
 * A coin block that hands every touch to CoinSystemProcedure.tryCollectCoin, together with four
 * settings fixed per instance at construction. The VISUAL shape from CoinBlockShapes is used for
 * m_5940_ and an empty shape for m_5939_, and m_7753_ returns 0. The default properties match
 * ClaimedCoinBlock's.
 */
package net.pelvalin.block;

import net.pelvalin.procedures.CoinSystemProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CoinBlock extends Block {
    /**
     * The four fields are passed unchanged to tryCollectCoin on each touch and read nowhere else
     * here, so what these ids, amounts, tick counts and distances mean is decided in that
     * procedure.
     */
    private final String blockId;
    private final int value;
    private final int respawnTicks;
    private final int respawnDistance;

    public CoinBlock(BlockBehaviour.Properties properties, String blockId, int value, int respawnTicks, int respawnDistance) {
        super(properties);
        this.blockId = blockId;
        this.value = value;
        this.respawnTicks = respawnTicks;
        this.respawnDistance = respawnDistance;
    }

    public CoinBlock(String blockId, int value, int respawnTicks, int respawnDistance) {
        this(BlockBehaviour.Properties.m_284310_()
                .m_60913_(0.2f, 0.2f)
                .m_60955_(), blockId, value, respawnTicks, respawnDistance);
    }

    @Override
    public void m_7892_(BlockState blockstate, Level world, BlockPos pos, Entity entity) {
        super.m_7892_(blockstate, world, pos, entity);
        // Runs after super for any entity on either side, players or not; any filtering by entity
        // or side is left to tryCollectCoin.
        CoinSystemProcedure.tryCollectCoin(world, pos, entity, this.blockId, this.value, this.respawnTicks, this.respawnDistance);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return CoinBlockShapes.VISUAL;
    }

    /**
     * No collision: entities pass through the coin, which lets them collect it.
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
        return 0;
    }
}
