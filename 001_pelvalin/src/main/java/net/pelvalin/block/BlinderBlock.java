package net.pelvalin.block;

import net.pelvalin.block.entity.BlinderBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Marker block: a player looking straight at one is blinded by fog on the client
 * (BlinderClientState finds it through its block entity).
 */
public class BlinderBlock extends Block implements EntityBlock {

    public BlinderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlinderBlock() {
        this(BlockBehaviour.Properties.of()
                .sound(SoundType.STONE)
                .strength(0.8F, 3.0F));
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlinderBlockEntity(pos, state);
    }
}
