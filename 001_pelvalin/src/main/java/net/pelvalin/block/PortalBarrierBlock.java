/*
 * Turns a block into an invisible-to-collision gate that each player passes only once they hold a
 * flag tied to a door "anchor" position. Barriers record which of their six neighbours are also
 * barriers, and they refresh those flags whenever a barrier is placed or removed. When a player
 * touches a barrier on the server, it finds the anchor's door block entity and reads the door's
 * payment settings. It then either grants passage, shows a throttled purchase prompt with a
 * push-back, or counts down a per-anchor cooldown. Passage, cooldown and prompt-time values all
 * live in the player's persistent data, under keys built from the anchor coordinates.
 */
package net.pelvalin.block;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.PortalBarrierBlockEntity;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.pelvalin.content.economy.CoinEconomy;
import net.pelvalin.init.BlockEffectCoreBlocks;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.network.PortalPurchasePromptMessage;
import net.pelvalin.quest.QuestSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

public class PortalBarrierBlock extends Block implements EntityBlock {

	/**
	 * Each flag is true when the adjacent block in that direction is also this barrier block;
	 * updateConnections fills them in, and all six start false.
	 */
	public static final BooleanProperty NORTH = BooleanProperty.m_61465_("north");
	public static final BooleanProperty SOUTH = BooleanProperty.m_61465_("south");
	public static final BooleanProperty EAST = BooleanProperty.m_61465_("east");
	public static final BooleanProperty WEST = BooleanProperty.m_61465_("west");
	public static final BooleanProperty UP = BooleanProperty.m_61465_("up");
	public static final BooleanProperty DOWN = BooleanProperty.m_61465_("down");

	public PortalBarrierBlock() {
		// A hardness of -1 means mining cannot break it, and the huge resistance withstands
		// explosions; it also occludes nothing and never conducts redstone.
		super(BlockBehaviour.Properties.m_284310_().m_60913_(-1f, 3600000f).m_60955_().m_60924_((state, world, pos) -> false));
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(NORTH, false).m_61124_(SOUTH, false).m_61124_(EAST, false).m_61124_(WEST, false).m_61124_(UP, false)
				.m_61124_(DOWN, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> par1) {
		par1.m_61104_(NORTH, SOUTH, EAST, WEST, UP, DOWN);
	}

	/**
	 * The outline is always a full cube, whether or not the player holds passage.
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context) {
		return Shapes.m_83144_();
	}

	/**
	 * Players whose persistent data holds the passage flag for this barrier's anchor get an empty
	 * shape and walk through; any other entity, or a query without an entity context, gets a full
	 * cube.
	 */
	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context) {
		if (context instanceof EntityCollisionContext ecc) {
			Entity entity = ecc.m_193113_();
			if (entity instanceof Player player) {
				BlockPos anchorPos = pos;
				// A barrier without this block entity type uses its own position as the anchor.
				if (reader.m_7702_(pos) instanceof PortalBarrierBlockEntity pbe)
					anchorPos = pbe.getAnchorPos();
				// For example, anchor (10, 64, -3) gives "be_passage_10_64_-3", so one flag opens
				// every barrier that shares that anchor.
				String passageKey = "be_passage_" + anchorPos.m_123341_() + "_" + anchorPos.m_123342_() + "_" + anchorPos.m_123343_();
				if (player.getPersistentData().m_128471_(passageKey))
					return Shapes.m_83040_();
				return Shapes.m_83144_();
			}
			return Shapes.m_83144_();
		}
		return Shapes.m_83144_();
	}

	/**
	 * A light block of 0 and a shade brightness of 1 let light pass through without darkening the
	 * block.
	 */
	@Override
	public int m_7753_(BlockState state, BlockGetter reader, BlockPos pos) {
		return 0;
	}

	@Override
	public float m_7749_(BlockState state, BlockGetter reader, BlockPos pos) {
		return 1f;
	}

	/**
	 * Only creative players (instabuild ability) or players holding the modifier item reach the
	 * default interaction; everyone else gets FAIL.
	 */
	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		boolean canEdit = entity.m_150110_().f_35937_ || entity.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();
		if (!canEdit)
			return InteractionResult.FAIL;
		return super.m_6227_(blockstate, world, pos, entity, hand, hit);
	}

	/**
	 * On the server, this barrier first stores its own connection flags; then each barrier among
	 * the six neighbours recomputes its flags so they include the new block. Flag 3 notifies
	 * neighbours and syncs the change to clients.
	 */
	@Override
	public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean notify) {
		super.m_6807_(state, world, pos, oldState, notify);
		if (!world.m_5776_()) {
			world.m_7731_(pos, updateConnections(state, world, pos), 3);
			for (Direction dir : Direction.values()) {
				BlockPos neighborPos = pos.m_121945_(dir);
				BlockState neighbor = world.m_8055_(neighborPos);
				if (neighbor.m_60734_() instanceof PortalBarrierBlock pb)
					world.m_7731_(neighborPos, pb.updateConnections(neighbor, world, neighborPos), 3);
			}
		}
	}

	@Override
	public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
		// The loop runs only when the block is replaced by a different block. Same-block state
		// changes, such as the connection refreshes in onPlace, skip it.
		if (!pState.m_60713_(pNewState.m_60734_()) && !pLevel.m_5776_()) {
			for (Direction dir : Direction.values()) {
				BlockPos neighborPos = pPos.m_121945_(dir);
				BlockState neighbor = pLevel.m_8055_(neighborPos);
				if (neighbor.m_60734_() instanceof PortalBarrierBlock pb)
					pLevel.m_7731_(neighborPos, pb.updateConnections(neighbor, pLevel, neighborPos), 3);
			}
		}
		super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
	}

	/**
	 * Per-player gate: a player who already has the flag passes, and the client side stops there.
	 * A creative player is granted free passage. Otherwise the cooldown is consumed, then the
	 * payment prompt is shown, and any remaining case is charged and granted.
	 */
	@Override
	public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity) {
		super.m_7892_(state, world, pos, entity);
		if (entity instanceof Player player) {
			BlockPos anchorPos = pos;
			if (world.m_7702_(pos) instanceof PortalBarrierBlockEntity pbe)
				anchorPos = pbe.getAnchorPos();

			if (!(world.m_7702_(anchorPos) instanceof PortalDoorBlockEntity door))
				return; // barrier not part of a configured Portal Door

			String passageKey = "be_passage_" + anchorPos.m_123341_() + "_" + anchorPos.m_123342_() + "_" + anchorPos.m_123343_();
			boolean hasPassage = player.getPersistentData().m_128471_(passageKey);

			if (hasPassage)
				return;
			if (world.m_5776_())
				return;
			// Only this one barrier is sent to the creative player's client as air; the world
			// still holds the barrier.
			if (player.m_150110_().f_35937_) {
				player.getPersistentData().m_128379_(passageKey, true);
				if (player instanceof ServerPlayer sp) {
					sp.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(pos, Blocks.f_50016_.m_49966_()));
				}
				return;
			}

			String cdKey = "be_portal_cd_" + anchorPos.m_123341_() + "_" + anchorPos.m_123342_() + "_" + anchorPos.m_123343_();
			// A missing key reads as 0. The counter drops by one per contact call rather than per
			// tick of time.
			int cooldown = player.getPersistentData().m_128451_(cdKey);
			if (cooldown > 0) {
				player.getPersistentData().m_128405_(cdKey, cooldown - 1);
				return;
			}

			// If payment is required, nudge the player back and show the purchase prompt.
			if (portalRequiresPayment(door)) {
				// Send payment prompt to client, throttled per portal.
				long now = world.m_46467_();
				// A missing key reads as 0, so the first contact always prompts. Example: now 1000
				// and last 980 gives 20, which is under 35, so nothing is sent; at 1015 the prompt
				// is sent and 1015 is stored. The push-back below runs on every call regardless.
				String promptKey = "be_portal_pm_" + anchorPos.m_123341_() + "_" + anchorPos.m_123342_() + "_" + anchorPos.m_123343_();
				long lastPrompt = player.getPersistentData().m_128454_(promptKey);
				if (now - lastPrompt >= 35L) {
					if (player instanceof ServerPlayer sp) {
						player.getPersistentData().m_128356_(promptKey, now);
						BlockEffectMod.PACKET_HANDLER.send(
								PacketDistributor.PLAYER.with(() -> sp),
								new PortalPurchasePromptMessage(anchorPos.m_123341_(), anchorPos.m_123342_(), anchorPos.m_123343_(),
								pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
								door.getPaymentMode(), door.getPaymentAmount(), door.getItemId(), door.getItemCount()));
					}
				}
				// The push is opposite the view direction, with the look vector scaled by -0.35.
				// Upward speed is kept at no less than 0.12.
				Vec3 back = player.m_20154_().m_82490_(-0.35);
				player.m_20334_(back.f_82479_, Math.max(0.12, player.m_20184_().f_82480_), back.f_82481_);
				return;
			}

			// If we get here, payment isn't required;
			// charge the configured cost (if any) and grant.
			boolean allowed = chargePortalPayment(player, door);
			// On a failed charge the player gets a message, a stronger push (-0.4, at least 0.15
			// up) and 1 generic damage. A cooldown of 10 contact calls follows before the next
			// attempt.
			if (!allowed) {
				player.m_213846_(Component.m_237113_("You do not meet the portal requirements!"));
				Vec3 back = player.m_20154_().m_82490_(-0.4);
				player.m_20334_(back.f_82479_, Math.max(0.15, player.m_20184_().f_82480_), back.f_82481_);
				player.m_6469_(world.m_269111_().m_269425_(), 1);
				player.getPersistentData().m_128405_(cdKey, 10);
				return;
			}
			if (player instanceof ServerPlayer sp)
				grantPortalPassage(sp, world, pos, anchorPos);
		}
	}

	/**
	 * Payment is needed unless the mode is "none" or a non-"item" mode has an amount of 0 after
	 * negatives are clamped. For example, "coins" with -5 becomes 0 and is free. "item" always
	 * needs payment, and so does an unrecognised mode with a positive amount.
	 */
	public static boolean portalRequiresPayment(PortalDoorBlockEntity door) {
		String mode = door.getPaymentMode();
		int amount = Math.max(0, door.getPaymentAmount());
		if ("none".equals(mode)) return false;
		if (!"item".equals(mode) && amount <= 0) return false;
		return true;
	}

	/**
	 * Sets a 40-call cooldown and the passage flag, then sends the message. Each linked barrier of
	 * the anchor becomes air for this player's client only; the server world is unchanged.
	 */
	public static void grantPortalPassage(ServerPlayer player, Level world, BlockPos barrierPos, BlockPos anchorPos) {
		String passageKey = "be_passage_" + anchorPos.m_123341_() + "_" + anchorPos.m_123342_() + "_" + anchorPos.m_123343_();
		String cdKey = "be_portal_cd_" + anchorPos.m_123341_() + "_" + anchorPos.m_123342_() + "_" + anchorPos.m_123343_();
		player.getPersistentData().m_128405_(cdKey, 40); // brief cooldown
		player.getPersistentData().m_128379_(passageKey, true);
		player.m_213846_(Component.m_237113_("You bought the passage!"));
		PortalDoorBlock.forEachLinkedBarrier(world, anchorPos, p -> player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(p, Blocks.f_50016_.m_49966_())));
	}

	/**
	 * The free cases match portalRequiresPayment. Each mode checks the balance before deducting,
	 * so a failure takes nothing. An unrecognised mode with a positive amount returns true without
	 * charging.
	 */
	public static boolean chargePortalPayment(Player player, PortalDoorBlockEntity door) {
		String mode = door.getPaymentMode();
		int amount = Math.max(0, door.getPaymentAmount());
		if ("none".equals(mode))
			return true;
		if (!"item".equals(mode) && amount <= 0)
			return true;

		if ("coins".equals(mode)) {
			return CoinEconomy.trySpendCoins(player, amount);
		} else if ("lives".equals(mode)) {
			var vars = BlockEffectModVariables.get(player);
			if (vars.lives < amount)
				return false;
			vars.lives -= amount;
			// The lives change is marked for syncing after the deduction.
			vars.markSyncDirty();
			return true;
		} else if ("level".equals(mode)) {
			// Compares and removes whole experience levels, not points.
			int lvl = player.f_36078_;
			if (lvl < amount)
				return false;
			player.m_6749_(-amount);
			return true;
		} else if ("item".equals(mode)) {
			Item item = QuestSystem.resolveItem(door.getItemId());
			if (item == null)
				return false; // item misconfigured
			// A configured count below 1 still costs one item.
			int need = Math.max(1, door.getItemCount());
			int inInv = QuestSystem.countInInventory(player, item);
			if (inInv < need)
				return false;
			QuestSystem.removeFromInventory(player, item, need);
			return true;
		}
		return true;
	}

	/**
	 * Each flag reads the world's current state at the neighbouring position, so the result
	 * reflects whatever blocks are present at call time.
	 */
	public BlockState updateConnections(BlockState state, Level world, BlockPos pos) {
		return state.m_61124_(NORTH, isBarrier(world.m_8055_(pos.m_122012_()))).m_61124_(SOUTH, isBarrier(world.m_8055_(pos.m_122019_()))).m_61124_(EAST, isBarrier(world.m_8055_(pos.m_122029_())))
				.m_61124_(WEST, isBarrier(world.m_8055_(pos.m_122024_()))).m_61124_(UP, isBarrier(world.m_8055_(pos.m_7494_()))).m_61124_(DOWN, isBarrier(world.m_8055_(pos.m_7495_())));
	}

	/**
	 * Compares against the registered barrier block itself, so no other block counts as a
	 * connection.
	 */
	private static boolean isBarrier(BlockState state) {
		return state.m_60734_() == BlockEffectCoreBlocks.PORTAL_BARRIER.get();
	}

	/**
	 * Each barrier gets a block entity, which may supply the anchor position used for keys and
	 * door lookup.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new PortalBarrierBlockEntity(pos, state);
	}

}
