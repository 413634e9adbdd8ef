/*
 * Defines a block whose use action, on the server, reads the settings held by the
 * TextbubbleBlockEntity at its position and sends them to the player who used it in one
 * TextbubbleOpenMessage. m_142194_ creates that entity for each placed block, so openConfig later
 * finds it at the same position. m_8133_ forwards block events to whatever entity sits there. The
 * two shape methods return different shapes: m_5940_ returns the inset box below, and m_5939_
 * returns the result of Shapes.m_83040_().
 */
package net.pelvalin.block;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.pelvalin.network.TextbubbleOpenMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

public class TextbubbleBlock extends Block implements EntityBlock {
    /**
     * Shared by every state and position; m_5940_ returns this same instance on every call.
     */
    private static final VoxelShape INTERACTION_SHAPE = Block.m_49796_(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);

    public TextbubbleBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(1.0F, 4.0F)
                .m_60918_(SoundType.f_56745_)
                .m_60955_());
    }

    /**
     * Returns 0 for every state and position, whatever the arguments.
     */
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return INTERACTION_SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // The result is SUCCESS on both sides and whether or not a message was sent, so a failed
        // lookup in openConfig is not reported to the caller.
        openConfig(level, pos, player);
        return InteractionResult.SUCCESS;
    }

    private static void openConfig(Level level, BlockPos pos, Player player) {
        // When level.m_5776_() is true the method stops here; the message is built and sent only
        // on the other branch.
        if (level.m_5776_()) {
            return;
        }
        // PacketDistributor.PLAYER is given this ServerPlayer as its target, so any other Player
        // type falls through and nothing is sent.
        if (player instanceof ServerPlayer serverPlayer) {
            BlockEntity blockEntity = level.m_7702_(pos);
            // If the entity at pos is missing or of another type, nothing is sent. The coordinates
            // come from pos, and every other field is read from the entity at the moment of use.
            if (blockEntity instanceof TextbubbleBlockEntity textBubble) {
                BlockEffectMod.PACKET_HANDLER.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new TextbubbleOpenMessage(
                                pos.m_123341_(),
                                pos.m_123342_(),
                                pos.m_123343_(),
                                textBubble.getSpeakerName(),
                                textBubble.getText(),
                                textBubble.getOffsetX(),
                                textBubble.getOffsetY(),
                                textBubble.getOffsetZ(),
                                textBubble.isFacePlayer(),
                                textBubble.getFixedYaw(),
                                textBubble.isOverlayEnabled(),
                                textBubble.isHologramEnabled()
                        )
                );
            }
        }
    }

    /**
     * Each call returns a new entity bound to the given position and state.
     */
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TextbubbleBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int eventID, int eventParam) {
        // The super call runs first but its result is dropped. The return value is the block
        // entity's answer from m_7531_, or false when no entity exists at pos.
        super.m_8133_(state, level, pos, eventID, eventParam);
        BlockEntity blockEntity = level.m_7702_(pos);
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
}
