/*
 * Turns a block into a quest-giving character whose settings live in its QuestPnjBlockEntity. A
 * right-click goes to interact, which on the server sends sneaking editors a configuration packet
 * filled from the block entity and otherwise opens the quest dialog through openDialog. openDialog
 * reads the player's quest state, saves the quest's metadata for that player and sends progress
 * with the dialog. Placing a renamed item names the character, and removing the block removes its
 * display mob.
 */
package net.pelvalin.block;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.QuestPnjBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.network.QuestPnjOpenConfigMessage;
import net.pelvalin.network.QuestPnjOpenDialogMessage;
import net.pelvalin.quest.QuestPnjDisplayMobHelper;
import net.pelvalin.quest.QuestSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.PacketDistributor;

public class QuestPnjBlock extends Block implements EntityBlock {

    /**
     * Hardness 1 and blast resistance 6; noOcclusion keeps the block from hiding neighbouring
     * faces.
     */
    public QuestPnjBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_60913_(1F, 6F)
            .m_60918_(SoundType.f_56736_)
            .m_60955_());
    }

    /**
     * Returns 0 so light passes through.
     */
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Returns SUCCESS on both sides; interact ignores the client call, so only the server acts.
     */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        interact(level, pos, player);
        return InteractionResult.SUCCESS;
    }

    /**
     * Public and static, so it needs only a level, position and player. It does nothing on the
     * client, for non-server players or when the block entity is missing.
     */
    public static void interact(Level level, BlockPos pos, Player player) {
        if (level.m_5776_()) {
            return;
        }
        if (!(player instanceof ServerPlayer sp)) {
            return;
        }
        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof QuestPnjBlockEntity qb)) {
            return;
        }

        // Editing needs the ability flag f_35937_ or the BLOCKEFFECT_MODIFIER item in the main
        // hand.
        boolean canEdit = sp.m_150110_().f_35937_ || sp.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();
        // Editors must also sneak to get the configuration screen. A non-sneaking editor sees the
        // dialog like anyone else, plus a tip in chat.
        if (canEdit && sp.m_6144_()) {
            BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
                new QuestPnjOpenConfigMessage(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                    qb.getNpcName(), qb.getQuestId(), qb.getQuestTitle(), qb.getQuestDescription(),
                    qb.getObjectiveMode(), qb.getObjectiveItemId(), qb.getObjectiveMobId(), qb.getObjectiveCount(),
                    qb.getRewardCoins(), qb.getRewardItemId(), qb.getRewardItemCount(),
                    qb.isRepeatable(), qb.getNextQuestId(), qb.isAutoStartNextQuest(),
                    qb.getDisplayMobId(), qb.isDisplayMobEnabled()));
            return;
        }

        openDialog(sp, pos, qb);
        if (canEdit) {
            sp.m_213846_(Component.m_237113_("Tip: Shift + right click to edit this PNJ quest."));
        }
    }

    /**
     * Saves the block's quest metadata for the player on every dialog open, before progress is
     * read, so the quest system holds this block's current settings for that quest id. The
     * player's quest state goes last in the message.
     */
    public static void openDialog(ServerPlayer player, BlockPos pos, QuestPnjBlockEntity qb) {
        int state = QuestSystem.getQuestState(player, qb.getQuestId());
        QuestSystem.saveQuestMetadata(player, qb.getQuestId(), qb.getQuestTitle(), qb.getQuestDescription(),
            qb.getObjectiveMode(), qb.getObjectiveItemId(), qb.getObjectiveMobId(),
            qb.getObjectiveCount(), qb.getRewardCoins(), qb.getRewardItemId(), qb.getRewardItemCount());
        // Progress is only reported while the quest is in state 1
        int count = state == 1 ? QuestSystem.getQuestProgress(player, qb.getQuestId(), qb.getObjectiveMode(),
            qb.getObjectiveItemId(), qb.getObjectiveMobId()) : 0;
        BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
            new QuestPnjOpenDialogMessage(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), qb.getNpcName(),
                qb.getQuestId(), qb.getQuestTitle(), qb.getQuestDescription(),
                qb.getObjectiveMode(), qb.getObjectiveItemId(), qb.getObjectiveMobId(), qb.getObjectiveCount(),
                count, qb.getRewardCoins(), qb.getRewardItemId(), qb.getRewardItemCount(),
                qb.isRepeatable(), qb.getNextQuestId(), qb.isAutoStartNextQuest(), state));
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new QuestPnjBlockEntity(pos, state);
    }

    /**
     * Server only. Runs once the block entity exists and rewrites its whole config through
     * applyConfig, changing just the name.
     */
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        if (level.m_5776_()) {
            return;
        }
        if (!(level.m_7702_(pos) instanceof QuestPnjBlockEntity qb)) {
            return;
        }
        // A renamed item stack sets the NPC name; everything else keeps its current value
        qb.applyConfig(
            stack.m_41788_() ? stack.m_41786_().getString() : qb.getNpcName(),
            qb.getQuestId(),
            qb.getQuestTitle(),
            qb.getQuestDescription(),
            qb.getObjectiveMode(),
            qb.getObjectiveItemId(),
            qb.getObjectiveMobId(),
            qb.getObjectiveCount(),
            qb.getRewardCoins(),
            qb.getRewardItemId(),
            qb.getRewardItemCount(),
            qb.isRepeatable(),
            qb.getNextQuestId(),
            qb.isAutoStartNextQuest(),
            qb.getDisplayMobId(),
            qb.isDisplayMobEnabled());
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only when the block is replaced by a different block, not on a state change. Runs before
        // super, so the block entity is still there to find the display mob.
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof QuestPnjBlockEntity qb) {
                QuestPnjDisplayMobHelper.removeDisplayMob(qb);
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    /**
     * Forwards block events to the block entity; returns false when there is none.
     */
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, level, pos, eventID, eventParam);
        BlockEntity blockEntity = level.m_7702_(pos);
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
}
