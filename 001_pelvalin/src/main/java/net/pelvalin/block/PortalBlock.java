/*
 * Places a portal block facing the face it was clicked on and keeps it only while the block behind
 * that face offers a sturdy surface toward it. Each placed block gets a PortalBlockEntity. Entity
 * contact is handed to PortalTransferLogic, and right-clicks go to PortalLinkHelper.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.PortalBlockEntity;
import net.pelvalin.content.portal.PortalLinkHelper;
import net.pelvalin.content.portal.PortalTransferLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block you can place on the floor/ceiling or walls and right click to link.
 */
public class PortalBlock extends Block implements EntityBlock {

	/**
	 * Allows all six directions; the default state faces UP.
	 */
	public static final EnumProperty<Direction> FACING = BlockStateProperties.f_61372_;

	public PortalBlock() {
		super(BlockBehaviour.Properties.m_284310_()
				.m_60913_(1.5f, 6f)
				.m_60918_(SoundType.f_56744_)
				.m_60955_());
		m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.UP));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	/**
	 * Returns null, cancelling placement, when the position cannot be placed into. Otherwise it
	 * faces the clicked face: clicking the top of a floor gives UP, and clicking a wall's east
	 * side gives EAST.
	 */
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		if (!context.m_7059_())
			return null; // target position cannot be placed into
		return m_49966_().m_61124_(FACING, context.m_43719_());
	}

	/**
	 * The block opposite the facing must be sturdy on the face pointing back at this block. For
	 * example, facing UP checks the top face of the block below.
	 */
	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
		Direction facing = state.m_61143_(FACING);
		BlockPos supportPos = pos.m_121945_(facing.m_122424_());
		BlockState supportState = world.m_8055_(supportPos);
		return supportState.m_60783_(world, supportPos, facing);
	}

	/**
	 * Any state without a facing property, such as a different block at pos, yields UP.
	 */
	public static Direction portalFace(BlockGetter level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		return state.m_61138_(FACING) ? state.m_61143_(FACING) : Direction.UP;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new PortalBlockEntity(pos, state);
	}

	/**
	 * The default contact handling runs first, then the transfer logic gets the level, position
	 * and entity.
	 */
	@Override
	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
		super.m_7892_(state, level, pos, entity);
		PortalTransferLogic.onEntityInside(level, pos, entity);
	}

	/**
	 * Passes the sneaking state and the hit face to the link helper. If it handled the click the
	 * result is SUCCESS, otherwise PASS so other interactions can proceed.
	 */
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if (PortalLinkHelper.handleInteraction(level, pos, player, player.m_6144_(), hit.m_82434_()))
			return InteractionResult.SUCCESS;
		return InteractionResult.PASS;
	}

}
