/*
 * Records a stepping player's spawn spot in the mod's per-player variables. The spot is centred on
 * the block and one block above it, and is written only when it differs from the stored one.
 */
package net.pelvalin.block;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Spawn point: a player stepping on it gets the spot above it as their spawn point (used when
 * they run out of lives on a fall block).
 */
public class SpawnpointBlock extends Block {
    public SpawnpointBlock(BlockBehaviour.Properties properties) {
        super(properties.sound(SoundType.METAL).strength(1.0F, 10.0F));
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        // This runs only on the server and only for players; other entities step on the block with
        // no effect.
        if (world.isClientSide() || !(entity instanceof Player player))
            return;
        BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
        double x = pos.getX() + 0.5;
        double y = pos.getY() + 1.0;
        double z = pos.getZ() + 0.5;
        // The update is skipped when this exact spot is already stored, so standing on the block
        // does not mark the variables every step. Exact equality holds because the same
        // integer-plus-constant sums always produce the same doubles.
        if (vars.hasSpawnpoint && vars.spawnpointx == x && vars.spawnpointy == y && vars.spawnpointz == z)
            return;
        vars.spawnpointx = x;
        vars.spawnpointy = y;
        vars.spawnpointz = z;
        vars.hasSpawnpoint = true;
        // The variables are marked only after all four fields are set, so the change is flagged as
        // a whole.
        vars.markSyncDirty();
    }
}
