/*
 * Runs a give zone on a 10-tick loop and opens its config menu for the modifier. Placement
 * schedules the first tick. Each tick hands the coordinates and the state, with its FACING, to
 * GivezoneOnTickUpdateProcedure, offers the debug-frame swap, and schedules the next tick. A use
 * with the modifier in the main hand opens GivezoneguiMenu for this position from the server side.
 * Block events go on to the GivezoneBlockEntity this block creates.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.GivezoneBlockEntity;
import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.procedures.GivezoneOnTickUpdateProcedure;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.util.ForgeMenuHelper;
import net.pelvalin.world.inventory.GivezoneguiMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Give zone: every 10 ticks, players in the slab across its facing get the configured item
 * (GivezoneOnTickUpdateProcedure). The modifier opens its config menu. Walk-through.
 */
public class GivezoneBlock extends Block implements EntityBlock {
    /**
     * The horizontal facing property shared with vanilla directional blocks. It holds only the
     * four horizontal directions.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public GivezoneBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1f, 10f).m_60910_().m_60955_());
        // NORTH is the default, so states built without a placement context still have a facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING has to be added to the state definition here, or setting it in the constructor
        // and at placement would fail.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The plate faces the player who places it, so it lies across their path.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.m_6807_(blockstate, world, pos, oldState, moving);
        // First run 10 ticks after placement. The tick method re-arms the same delay.
        world.m_186460_(pos, this, 10);
    }

    @Override
    public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        super.m_213897_(blockstate, world, pos, random);
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        // The state is passed along with the coordinates, so the procedure works with the facing
        // this block was placed with.
        GivezoneOnTickUpdateProcedure.execute(world, x, y, z, blockstate);
        // A player looking at the zone with its item in hand sees the debug frame instead.
        ZoneHelper.trySwapToDebugFrame(world, x, y, z, this.m_5456_());
        // 10 ticks is half a second at 20 ticks per second, so a player standing in the zone is
        // handled about twice a second.
        world.m_186460_(pos, this, 10);
    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        // Only the modifier in the main hand opens the config menu, and only on the server.
        if (entity.m_21205_().m_41720_() != BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get())
            return InteractionResult.PASS;
        // On the client the player is not a ServerPlayer, so nothing opens there. The menu is
        // opened only from the server.
        if (entity instanceof ServerPlayer player)
            ForgeMenuHelper.openBlockMenu(player, pos, Component.m_237113_("Givezonegui"), GivezoneguiMenu::new);
        // Any main-hand modifier use ends here with SUCCESS, on both sides.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GivezoneBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // Forwards the event to the block entity. The answer is false when there is none.
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
}
