package net.pelvalin.content.parkour;

import net.pelvalin.block.GhostBlock;
import net.pelvalin.block.entity.GhostBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Which blocks a ghost block may copy, and storing the copy on the ghost's block entity.
 */
public final class GhostBlockLogic {

    private GhostBlockLogic() {
    }

    /**
     * Air, other ghost blocks and blocks with a block entity of their own (whose look depends on
     * data the ghost does not copy) cannot be mimicked.
     */
    public static boolean canMimic(BlockState state) {
        return state != null
                && !state.isAir()
                && !(state.getBlock() instanceof GhostBlock)
                && !(state.getBlock() instanceof EntityBlock);
    }

    /**
     * Server side: stores the mimic on the ghost at pos and sends the change to clients.
     */
    public static void setMimic(Level level, BlockPos pos, BlockState mimic) {
        if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof GhostBlockEntity ghost)) {
            return;
        }
        ghost.setMimicState(mimic);
        BlockState state = level.getBlockState(pos);
        level.sendBlockUpdated(pos, state, state, 3);
    }
}
