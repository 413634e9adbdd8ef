/*
 * Opens a dialog showing a title, text and four button labels stored in a ChoiceBubbleBlockEntity,
 * sent to a single player over PACKET_HANDLER. Touching and using the block both lead to
 * sendDialog, but only on the side where level.m_5776_() is false and only for a ServerPlayer.
 * Non-editors pass through ChoiceBubbleTouchProcedure first: mayOpenFromCollision is checked, then
 * markOpenFromCollision is recorded, then the dialog is sent. Editors never get the dialog from
 * touching; a crouching editor using the block gets a config message with every field, including
 * button actions and values, and other editors get the dialog plus a tip.
 */
package net.pelvalin.block;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.ChoiceBubbleBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.network.ChoiceBubbleOpenConfigMessage;
import net.pelvalin.network.ChoiceBubbleOpenDialogMessage;
import net.pelvalin.procedures.ChoiceBubbleTouchProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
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
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

public class ChoiceBubbleBlock extends Block implements EntityBlock {

    /**
     * Box from 2 to 14 px horizontally and full height; the same shape serves m_5940_, m_5939_ and
     * touchShape, so the outline, the collision and what other classes read through touchShape
     * stay in step.
     */
    private static final VoxelShape INTERACTION_SHAPE = Block.m_49796_(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);

    public static VoxelShape touchShape() {
        return INTERACTION_SHAPE;
    }

    public ChoiceBubbleBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(1.0f, 4f)
                .m_60918_(SoundType.f_56745_)
                .m_60955_()
        );
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return INTERACTION_SHAPE;
    }

    /** Collision uses the same shape as the interaction hull. */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return INTERACTION_SHAPE;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        super.m_7892_(state, level, pos, entity);
        // Everything below runs only for a ServerPlayer on the side where m_5776_ is false; other
        // entities, and the opposite side, return right after super.
        if (level.m_5776_() || !(entity instanceof ServerPlayer sp)) {
            return;
        }

        boolean canEdit =
                sp.m_150110_().f_35937_ || sp.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();
        // Editors return here, so walking into a bubble while holding the modifier or with the
        // f_35937_ flag set does not open the dialog; they reach it only by using the block.
        if (canEdit) return;

        BlockEntity be = level.m_7702_(pos);
        if (be instanceof ChoiceBubbleBlockEntity cb) {
            // A refused touch returns before markOpenFromCollision, so only touches that actually
            // send the dialog are recorded.
            if (!ChoiceBubbleTouchProcedure.mayOpenFromCollision(sp, level, pos)) {
                return;
            }
            ChoiceBubbleTouchProcedure.markOpenFromCollision(sp, level, pos);
            sendDialog(sp, pos, cb);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        interact(level, pos, player);
        return InteractionResult.SUCCESS;
    }

    private static void interact(Level level, BlockPos pos, Player player) {
        if (level.m_5776_()) {
            return;
        }

        if (!(player instanceof ServerPlayer sp)) {
            return;
        }

        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof ChoiceBubbleBlockEntity cb)) {
            return;
        }

        boolean canEdit =
                sp.m_150110_().f_35937_ || sp.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();

        // A crouching editor gets the full configuration, including the action and value of each
        // of the four buttons, which the dialog message never carries, and returns without a
        // dialog.
        if (canEdit && sp.m_6144_()) {
            BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp), new ChoiceBubbleOpenConfigMessage(
                    pos.m_123341_(),
                    pos.m_123342_(),
                    pos.m_123343_(),
                    cb.getTitle(),
                    cb.getText(),
                    cb.getButtonLabel(0),
                    cb.getButtonAction(0),
                    cb.getButtonValue(0),
                    cb.getButtonLabel(1),
                    cb.getButtonAction(1),
                    cb.getButtonValue(1),
                    cb.getButtonLabel(2),
                    cb.getButtonAction(2),
                    cb.getButtonValue(2),
                    cb.getButtonLabel(3),
                    cb.getButtonAction(3),
                    cb.getButtonValue(3)
            ));
            return;
        }

        // Non-editors face the same gate as touching, so using the block and walking into it are
        // checked and recorded through the same two calls; editors skip the gate entirely.
        if (!canEdit) {
            if (!ChoiceBubbleTouchProcedure.mayOpenFromCollision(sp, level, pos)) {
                return;
            }
            ChoiceBubbleTouchProcedure.markOpenFromCollision(sp, level, pos);
        }

        sendDialog(sp, pos, cb);

        // The tip follows the dialog only for editors, who got here because they were not
        // crouching.
        if (canEdit) {
            sp.m_213846_(Component.m_237113_("Tip: Shift + right click to edit this Choice Bubble."));
        }
    }

    /**
     * Only the text goes through formatText; the title and button labels are sent as stored, and
     * button actions and values stay on the server side.
     */
    private static void sendDialog(ServerPlayer sp, BlockPos pos, ChoiceBubbleBlockEntity cb) {
        BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp), new ChoiceBubbleOpenDialogMessage(
                pos.m_123341_(),
                pos.m_123342_(),
                pos.m_123343_(),
                cb.getTitle(),
                cb.formatText(cb.getText()),
                cb.getButtonLabel(0),
                cb.getButtonLabel(1),
                cb.getButtonLabel(2),
                cb.getButtonLabel(3)
        ));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ChoiceBubbleBlockEntity(pos, state);
    }

    /**
     * Calls super first, then returns the block entity's answer for the event; with no block
     * entity at pos the result is false.
     */
    @Override
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, level, pos, eventID, eventParam);
        BlockEntity blockentity = level.m_7702_(pos);
        return blockentity != null && blockentity.m_7531_(eventID, eventParam);
    }
}
