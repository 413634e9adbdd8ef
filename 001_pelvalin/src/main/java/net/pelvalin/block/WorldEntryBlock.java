/*
 * Defines a block backed by a WorldEntryBlockEntity that reacts both to being stepped on and to
 * being clicked. Stepping on it passes the level, position and entity to
 * WorldEntryPromptHelper.tryOpenPrompt. On the server, a click from a player in instabuild mode,
 * or one holding the BLOCKEFFECT_MODIFIER item in either hand, either tries a crosshair link when
 * sneaking or sends a WorldEntryOpenMessage to that player. Any other player gets clearPlate and
 * then the same tryOpenPrompt call used for stepping.
 */
package net.pelvalin.block;

import net.pelvalin.content.parkourrun.ParkourRunLinkHelper;
import net.pelvalin.content.parkourrun.WorldEntryPromptHelper;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.network.WorldEntryOpenMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

public class WorldEntryBlock extends Block implements EntityBlock {

    public WorldEntryBlock(Properties properties) {
        super(properties);
    }

    /**
     * Default properties give a hardness of 1.5, a blast resistance of 6.0 and stone sounds.
     */
    public WorldEntryBlock() {
        this(Properties.of()
                .strength(1.5F, 6.0F)
                .sound(SoundType.STONE));
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        super.stepOn(level, pos, state, entity);
        // This fires for any entity standing on the block, not only players, so tryOpenPrompt
        // receives the raw Entity.
        WorldEntryPromptHelper.tryOpenPrompt(level, pos, entity);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client only reports success, so the packet and prompt logic runs on the server side
        // alone.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        if (player instanceof ServerPlayer sp) {
            if (level.getBlockEntity(pos) instanceof net.pelvalin.block.entity.WorldEntryBlockEntity entry) {
                boolean canEdit = sp.getAbilities().instabuild
                        || sp.getMainHandItem().is(BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get())
                        || sp.getOffhandItem().is(BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get());
                // A sneaking editor tries a link first. If tryLinkFromCrosshair returns false,
                // control falls through and opens the editor packet below instead.
                if (canEdit && sp.isShiftKeyDown() && ParkourRunLinkHelper.tryLinkFromCrosshair(sp, pos)) {
                    return InteractionResult.SUCCESS;
                }
                // Edit rights choose between the editor packet, built from the block entity with a
                // final flag of true, and the ordinary prompt path.
                if (canEdit) {
                    PacketDistributor.sendToPlayer(sp, WorldEntryOpenMessage.from(entry, pos, level, true));
                } else {
                    WorldEntryPromptHelper.clearPlate(sp);
                    WorldEntryPromptHelper.tryOpenPrompt(level, pos, sp);
                }
                return InteractionResult.SUCCESS;
            }
            // Every branch returns SUCCESS, even when the block entity is missing or the player is
            // not a ServerPlayer, so the click is consumed either way.
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new net.pelvalin.block.entity.WorldEntryBlockEntity(pos, state);
    }
}
