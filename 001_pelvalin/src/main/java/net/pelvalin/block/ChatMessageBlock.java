/*
 * Shows text stored in a ChatMessageBlockEntity as chat lines when a player touches or uses the
 * block, and lets editors open an edit screen. Touches are handled on the side where
 * level.m_5776_() is true, throttled per player UUID through a static map shared by every
 * instance. Use is handled on the other side: a crouching editor (m_6144_) gets a
 * ChatMessageOpenMessage carrying the raw text, and anyone else receives the formatted text one
 * line at a time. m_8133_ forwards block events to the block entity.
 */
package net.pelvalin.block;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.ChatMessageBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.network.ChatMessageOpenMessage;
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
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

public class ChatMessageBlock extends Block implements EntityBlock {

    /**
     * Box from 3 to 13 px horizontally and 0 to 14 px high, returned by m_5940_; m_5939_ returns
     * an empty shape instead.
     */
    private static final VoxelShape INTERACTION_SHAPE = Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 14.0D, 13.0D);

    /**
     * Minimum gap in milliseconds between touch messages for one player, so standing in the block
     * for a second shows the text only once.
     */
    private static final long CHAT_MSG_COOLDOWN_MS = 2000;

    public ChatMessageBlock() {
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

    /**
     * No collision: entities walk through the block, which triggers the touch message.
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        interact(level, pos, player);
        return InteractionResult.SUCCESS;
    }

    /**
     * Keyed by player UUID and static, so one cooldown covers all chat message blocks together; as
     * a WeakHashMap, an entry can drop out once its UUID key is no longer referenced elsewhere,
     * which just resets that player's cooldown.
     */
    private static final Map<UUID, Long> lastMsgTime = new WeakHashMap<>();

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        super.m_7892_(state, level, pos, entity);
        if (level.m_5776_() && entity instanceof Player player) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof ChatMessageBlockEntity cb) {
                String formatted = cb.getFormattedText();
                if (formatted.trim().isEmpty()) return;
                long now = System.currentTimeMillis();
                long last = lastMsgTime.getOrDefault(player.m_20148_(), 0L);
                // Example: last message at 10000 ms and a touch at 11500 ms give a gap of 1500,
                // below 2000, so nothing is sent; at 12000 ms the gap equals 2000 and the text
                // goes out. An unseen player gets 0 as last time, so their first touch passes.
                if (now - last < CHAT_MSG_COOLDOWN_MS) return;
                lastMsgTime.put(player.m_20148_(), now);
                // The -1 limit keeps trailing empty pieces, but empty pieces are skipped when
                // sending, so blank lines in the text never produce an empty chat message.
                for (String line : formatted.split("\\n", -1)) {
                    if (!line.isEmpty()) player.m_213846_(Component.m_237113_(line));
                }
            }
        }
    }

    private static void interact(Level level, BlockPos pos, Player player) {
        if (level.m_5776_()) {
            return;
        }
        if (player instanceof ServerPlayer sp) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof ChatMessageBlockEntity cb) {
                // Editors are players whose m_150110_().f_35937_ flag is set or who hold
                // BLOCKEFFECT_MODIFIER in the hand given by m_21205_; only they reach the edit
                // path, and only while m_6144_ is true.
                boolean canEdit =
                        sp.m_150110_().f_35937_ || sp.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();
                if (canEdit && sp.m_6144_()) {
                    // Sends the unformatted text with the block coordinates to this one player, so
                    // the client screen can refer back to the same block.
                    BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp), new ChatMessageOpenMessage(
                            pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), cb.getText()));
                } else {
                    // Unlike the touch path this one has no cooldown; a text that is all
                    // whitespace sends nothing.
                    String formatted = cb.getFormattedText();
                    if (formatted.trim().isEmpty()) return;
                    for (String line : formatted.split("\\n", -1)) {
                        if (!line.isEmpty()) sp.m_213846_(Component.m_237113_(line));
                    }
                }
            }
        }
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ChatMessageBlockEntity(pos, state);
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
