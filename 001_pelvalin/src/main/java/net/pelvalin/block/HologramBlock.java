/*
 * Defines a block that is not drawn and does not collide, backed by a HologramBlockEntity, with
 * all editing done on the server. A use click runs interact, which first checks that the player
 * may edit. When the player is sneaking, it nudges the entity's stored offset or yaw and pushes a
 * block update so clients redraw. Otherwise it sends that player a HologramOpenMessage with the
 * entity's text, offsets, face-player flag and yaw. Block events are forwarded to the block
 * entity.
 */
package net.pelvalin.block;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.HologramBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.network.HologramOpenMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

/**
 * Invisible hologram block. Only creative players or players holding the
 * block-effect modifier can manipulate it:
 * <ul>
 *   <li><strong>Right-click</strong> → opens the customize screen
 *       (text, position offsets, face-player, yaw).</li>
 *   <li><strong>Sneak + right-click</strong> → nudge the hologram 0.05 blocks
 *       along the clicked face (0.5 while sprinting).</li>
 * </ul>
 */
public class HologramBlock extends Block implements EntityBlock {
    /** Hitbox used for aiming and clicking at the block. */
    private static final VoxelShape INTERACTION_SHAPE = Block.m_49796_(2, 0, 2, 14, 16, 14);

    public HologramBlock() {
        // Hardness 1.0 and blast resistance 4.0; the last call turns off occlusion, so
        // neighbouring faces still draw.
        super(Properties.m_284310_()
                .m_60913_(1.0f, 4.0f)
                .m_60918_(SoundType.f_56744_)
                .m_60955_());
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Placement ignores the context, and every placed block gets the default state.
        return this.m_49966_();
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        // Lets all light pass through.
        return 0;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Box units are sixteenths, so this is a centred, full-height column 12/16 wide that the
        // player aims at and clicks even though nothing is drawn.
        return INTERACTION_SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_(); // not a player-blocking collider
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        // The hand is always passed as MAIN_HAND, and SUCCESS is returned on both sides whether or
        // not interact changed anything, so the click is consumed.
        interact(level, pos, player, InteractionHand.MAIN_HAND, hit);
        return InteractionResult.SUCCESS;
    }

    private static void interact(Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        if (level.m_5776_()) return; // dispatch on server only
        if (!(player instanceof ServerPlayer sp)) return;
        BlockEntity be = level.m_7702_(pos);
        // Without a HologramBlockEntity at this position there is nothing to edit, so the click is
        // dropped.
        if (!(be instanceof HologramBlockEntity hb)) return;

        boolean creative = sp.m_150110_().f_35937_;
        // Because && binds tighter than ||, this is true when either the main hand or the off hand
        // holds the modifier item; each emptiness check runs before its item comparison.
        boolean holdsBlocke = !sp.m_21205_().m_41619_()
                && sp.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()
                || !sp.m_21206_().m_41619_()
                && sp.m_21206_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();

        // Only creative players or modifier holders may edit the hologram.
        if (!creative && !holdsBlocke) return;

        if (sp.m_6144_()) {
            // Sneaking = position/rotate nudge mode. Coarse step while sprinting.
            double step = sp.m_20142_() ? 0.5 : 0.05;
            float yawStep = sp.m_20142_() ? 20.0f : 2.0f;

            Direction face = hit.m_82434_();
            if (hand == InteractionHand.OFF_HAND) {
                // Off-hand → rotate yaw ±.
                float dir = (face == Direction.WEST
                        || face == Direction.NORTH
                        || face == Direction.DOWN)
                        ? -1.0f : 1.0f;
                // Clicking a WEST, NORTH or DOWN face turns the yaw negatively and any other face
                // positively; a sprinting click on the north face gives -20.
                hb.nudgeYaw(yawStep * dir);
                sp.m_213846_(Component.m_237113_(
                        "Hologram yaw " + (dir > 0 ? "+" : "-") + yawStep));
            } else {
                // Main-hand → nudge position along the clicked face's normal.
                double dx = face.m_122429_() * step;
                double dy = face.m_122430_() * step;
                double dz = face.m_122431_() * step;
                // Only the clicked face's axis is non-zero: a walking click on the top face adds
                // (0, 0.05, 0) to the offset.
                hb.nudgePosition(dx, dy, dz);
                sp.m_213846_(Component.m_237113_(
                        "Hologram moved " + face.m_122433_() + " (" + step + ")"));
            }
            // Notify clients so the hologram is re-rendered at the new offset.
            BlockState s = level.m_8055_(pos);
            // The same state is passed as both old and new, so the block is not changed and only
            // the update notification goes out.
            level.m_7260_(pos, s, s, 3);
            // Sneak clicks never open the screen.
            return;
        }

        // Normal click → customize screen.
        BlockEffectMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> sp),
                new HologramOpenMessage(
                        pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                        hb.getText(),
                        hb.getOffsetX(), hb.getOffsetY(), hb.getOffsetZ(),
                        hb.isFacePlayer(), hb.getFixedYaw()));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed hologram gets its own block entity, which holds the text, offsets and yaw
        // that interact reads and nudges.
        return new HologramBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int eventID, int eventParam) {
        // The block entity handles the event: the result is false when there is no block entity,
        // and otherwise whatever the entity reports for that event ID.
        super.m_8133_(state, level, pos, eventID, eventParam);
        BlockEntity blockentity = level.m_7702_(pos);
        return blockentity != null && blockentity.m_7531_(eventID, eventParam);
    }
}
