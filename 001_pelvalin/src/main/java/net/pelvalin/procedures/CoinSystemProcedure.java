/*
 * Lets each player collect a coin block and then, for that player only, shows a claimed-coin block
 * in its place until a cooldown ends or they move far enough away. The world block itself never
 * changes. Collecting stores a claim under the player's persistent data, keyed by dimension,
 * position and block id. It then sends that player a personal block update with the claimed block
 * and adds the coin value to the player's money variable. Claims are checked again on a later
 * click at the same spot, on player ticks where f_19797_ is a multiple of 20, and at login. A
 * claim that has ended is removed and the real block state is resent to that player, and breaking
 * a coin block drops the player's claims at that position.
 */
package net.pelvalin.procedures;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.block.CoinBlock;
import net.pelvalin.init.BlockEffectCoreBlocks;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CoinSystemProcedure {

	/**
	 * CAN_COLLECT means no claim exists for the key. ACTIVE_CLAIM means the claim still holds, and
	 * is also returned when the server is null so nothing is paid. RESTORED_THIS_CALL means the
	 * claim was removed during this check.
	 */
	private enum PickupResolution { CAN_COLLECT, ACTIVE_CLAIM, RESTORED_THIS_CALL }
	/**
	 * ROOT_TAG holds ENTRIES_TAG, whose child compounds are claims keyed by entryKey.
	 * CLAIM_VIS_SENT is a per-claim flag read by sendClaimedVisualOnce.
	 */
	private static final String ROOT_TAG = "be_coin_system";
	private static final String ENTRIES_TAG = "entries";
	private static final String CLAIM_VIS_SENT = "claimVisualSent";

	/**
	 * respawnTicks is added to the server tick value to get the claim's end, and respawnDistance
	 * is squared to compare against squared block distances. A respawnDistance of 0 stores 0.0,
	 * which turns the distance rule off.
	 */
	public static void tryCollectCoin(Level world, BlockPos pos, Entity entity, String blockId, int value, int respawnTicks, int respawnDistance) {
		// Only a ServerPlayer is handled, and the call also stops when world.m_5776_() is true.
		if (world.m_5776_() || !(entity instanceof ServerPlayer serverPlayer))
			return;
		if (serverPlayer.m_20194_() == null)
			return;
		PickupResolution resolution = resolveCoinForPickup(serverPlayer, world, pos, blockId);
		// Clicking an inactive claimed coin should do nothing.
		// If cooldown completed in this same interaction, resolution is RESTORED_THIS_CALL.
		// In that case the click only brings the coin back; collecting it takes another click.
		if (resolution == PickupResolution.ACTIVE_CLAIM || resolution == PickupResolution.RESTORED_THIS_CALL)
			return;

		// Safety: only collect for a matching coin block.
		BlockState currentState = world.m_8055_(pos);
		// A different coin block at the same position fails the id comparison, so a claim is never
		// stored or paid under another block's key.
		if (!(currentState.m_60734_() instanceof CoinBlock currentCoinBlock) || !blockId.equals(BuiltInRegistries.f_256975_.m_7981_(currentCoinBlock).toString()))
			return;

		long now = serverPlayer.m_20194_().m_129921_();
		// Widening both factors to double before multiplying keeps a large distance from
		// overflowing int. Example: now 1000, respawnTicks 600 and respawnDistance 16 store
		// cooldownUntil 1600 and requiredDistanceSq 256.0.
		double minDistanceSq = (double) respawnDistance * (double) respawnDistance;
		storeClaim(serverPlayer, world, pos, blockId, now + respawnTicks, minDistanceSq);
		// storeClaim must run first: sendClaimedVisualOnce returns early when no entry exists for
		// the key, and storeClaim resets the flag to false so the visual goes out on this call.
		sendClaimedVisualOnce(serverPlayer, world, pos, blockId);

		// Money is added only after the claim is stored, so a second click within the cooldown
		// resolves to ACTIVE_CLAIM and pays nothing.
		BlockEffectModVariables.PlayerVariables vars = serverPlayer.getCapability(BlockEffectModVariables.PLAYER_VARIABLES).orElseGet(BlockEffectModVariables.PlayerVariables::new);
		vars.money += value;
		vars.markSyncDirty();
		serverPlayer.m_5661_(Component.m_237110_("message.block_effect.coins_gained", value), true);
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase passes, so each tick is handled once rather than once per phase.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!(event.player instanceof ServerPlayer serverPlayer))
			return;
		// Keep checks cheap and low-frequency.
		if ((serverPlayer.f_19797_ % 20) != 0)
			return;
		// With fromLogin false, ended claims are restored and active ones are left untouched.
		processRespawns(serverPlayer, false);
	}

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer serverPlayer) {
			// With fromLogin true, every still-active claim in the current dimension has its flag
			// cleared and its claimed visual sent again.
			processRespawns(serverPlayer, true);
		}
	}

	/**
	 * LOWEST priority lets other handlers cancel the break first, and a canceled break keeps its
	 * claims.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onCoinBlockBreak(BlockEvent.BreakEvent event) {
		// Coin removal cleanup belongs to block-break cooldown ownership:
		// once the claimed block is broken, stop cooldown tracking for that location.
		if (event.isCanceled() || event.getLevel().m_5776_())
			return;
		if (!(event.getPlayer() instanceof ServerPlayer serverPlayer))
			return;
		if (!(event.getState().m_60734_() instanceof CoinBlock))
			return;

		BlockPos pos = event.getPos();
		clearClaimsAt(serverPlayer, pos);
		if (serverPlayer.m_20194_() != null) {
			// The resync is handed to the server's execute rather than called inline; when it
			// runs, it sends whatever state the world then holds at pos.
			serverPlayer.m_20194_().execute(() -> resyncClientBlock(serverPlayer, pos));
		}
	}

	/**
	 * A claim ends when now reaches cooldownUntil, in any dimension, or when the player is in the
	 * claim's dimension and far enough away. For another dimension, distanceSq is 0.0 so only the
	 * cooldown can end the claim, and no resync is sent because pos belongs to a different level.
	 */
	private static void processRespawns(ServerPlayer player, boolean fromLogin) {
		if (player.m_20194_() == null)
			return;
		CompoundTag root = player.getPersistentData().m_128469_(ROOT_TAG);
		CompoundTag entries = root.m_128469_(ENTRIES_TAG);
		if (entries.m_128456_())
			return;
		long now = player.m_20194_().m_129921_();
		// Keys are gathered here and removed after the loop, because removing from the key set
		// while iterating it would break the loop.
		List<String> toRemove = new ArrayList<>();
		for (String key : entries.m_128431_()) {
			CompoundTag entry = entries.m_128469_(key);
			long cooldownUntil = entry.m_128454_("cooldownUntil");
			double minDistanceSq = entry.m_128459_("requiredDistanceSq");
			String blockId = entry.m_128461_("blockId");
			String dimension = entry.m_128461_("dimension");
			BlockPos pos = new BlockPos(entry.m_128451_("x"), entry.m_128451_("y"), entry.m_128451_("z"));
			boolean sameDimension = player.m_9236_().m_46472_().m_135782_().toString().equals(dimension);
			double distanceSq = sameDimension ? feetDistanceToBlockCenterSq(player, pos) : 0.0D;
			// Example: with requiredDistanceSq 256.0, feet exactly 16 blocks from the center give
			// 256 >= 256 and the claim ends. A stored 0.0 never satisfies this.
			boolean movedFarEnough = minDistanceSq > 0.0D && distanceSq >= minDistanceSq;
			if (now >= cooldownUntil || (sameDimension && movedFarEnough)) {
				// Claim restored: show the real block again and drop the entry below.
				if (sameDimension) {
					resyncClientBlock(player, pos);
				}
				toRemove.add(key);
			} else if (fromLogin && sameDimension) {
				// Reconnect visual sync: only send the claimed-coin visual while the claim is still active.
				entry.m_128379_(CLAIM_VIS_SENT, false);
				sendClaimedVisualOnce(player, player.m_9236_(), pos, blockId);
			}
		}
		for (String key : toRemove) {
			entries.m_128473_(key);
		}
		// Both compounds are put back so the edits end up stored under their tags.
		root.m_128365_(ENTRIES_TAG, entries);
		player.getPersistentData().m_128365_(ROOT_TAG, root);
	}

	/**
	 * Returns the squared distance so it compares directly with requiredDistanceSq without a
	 * square root. Example: feet X 10.5, Y 64.001, Z 26.5 against pos (10, 64, 10) give 0 + 0.249
	 * + 256, about 256.25.
	 */
	private static double feetDistanceToBlockCenterSq(ServerPlayer player, BlockPos pos) {
		// Measured from just above the bottom of the player's bounding box.
		double feetX = player.m_20185_();
		double feetY = player.m_20191_().f_82289_ + 0.001D;
		double feetZ = player.m_20189_();
		double dx = feetX - (pos.m_123341_() + 0.5D);
		double dy = feetY - (pos.m_123342_() + 0.5D);
		double dz = feetZ - (pos.m_123343_() + 0.5D);
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * Has no dimension test of its own, because the key already contains this world's dimension,
	 * so any found entry belongs here.
	 */
	private static PickupResolution resolveCoinForPickup(ServerPlayer player, Level world, BlockPos pos, String blockId) {
		if (player.m_20194_() == null)
			return PickupResolution.ACTIVE_CLAIM;
		String key = entryKey(world, pos, blockId);
		CompoundTag root = player.getPersistentData().m_128469_(ROOT_TAG);
		CompoundTag entries = root.m_128469_(ENTRIES_TAG);
		if (!entries.m_128441_(key))
			return PickupResolution.CAN_COLLECT;
		CompoundTag entry = entries.m_128469_(key);
		long now = player.m_20194_().m_129921_();
		long cooldownUntil = entry.m_128454_("cooldownUntil");
		double minDistanceSq = entry.m_128459_("requiredDistanceSq");
		double distanceSq = feetDistanceToBlockCenterSq(player, pos);
		boolean movedFarEnough = minDistanceSq > 0.0D && distanceSq >= minDistanceSq;
		// A claim is restored once its cooldown has ended or the player moved far enough away.
		if (now >= cooldownUntil || movedFarEnough) {
			entries.m_128473_(key);
			root.m_128365_(ENTRIES_TAG, entries);
			player.getPersistentData().m_128365_(ROOT_TAG, root);
			resyncClientBlock(player, pos);
			return PickupResolution.RESTORED_THIS_CALL;
		}
		return PickupResolution.ACTIVE_CLAIM;
	}

	/**
	 * Sends the state held at pos by the level from m_284548_() to this player only, replacing a
	 * claimed visual.
	 */
	private static void resyncClientBlock(ServerPlayer player, BlockPos pos) {
		BlockState truth = player.m_284548_().m_8055_(pos);
		sendPersonalBlockUpdate(player, pos, truth);
	}

	/**
	 * The CLAIM_VIS_SENT flag lives in persistent data, so the claimed visual is sent at most once
	 * per stored claim and login.
	 */
	private static void sendClaimedVisualOnce(ServerPlayer player, Level world, BlockPos pos, String blockId) {
		String key = entryKey(world, pos, blockId);
		CompoundTag root = player.getPersistentData().m_128469_(ROOT_TAG);
		CompoundTag entries = root.m_128469_(ENTRIES_TAG);
		if (!entries.m_128441_(key))
			return;
		CompoundTag entry = entries.m_128469_(key);
		if (entry.m_128471_(CLAIM_VIS_SENT))
			return;
		entry.m_128379_(CLAIM_VIS_SENT, true);
		entries.m_128365_(key, entry);
		root.m_128365_(ENTRIES_TAG, entries);
		player.getPersistentData().m_128365_(ROOT_TAG, root);
		// The default state of CLAIMED_COIN_BLOCK goes only to this player; the world and other
		// players still have the coin.
		sendPersonalBlockUpdate(player, pos, BlockEffectCoreBlocks.CLAIMED_COIN_BLOCK.get().m_49966_());
	}

	/**
	 * Builds a fresh compound that replaces any earlier claim with the same key, so collecting
	 * again after a restore resets the cooldown, the distance and the visual flag.
	 */
	private static void storeClaim(ServerPlayer player, Level world, BlockPos pos, String blockId, long cooldownUntil, double minDistanceSq) {
		CompoundTag root = player.getPersistentData().m_128469_(ROOT_TAG);
		CompoundTag entries = root.m_128469_(ENTRIES_TAG);
		String key = entryKey(world, pos, blockId);
		CompoundTag claim = new CompoundTag();
		claim.m_128356_("cooldownUntil", cooldownUntil);
		claim.m_128347_("requiredDistanceSq", minDistanceSq);
		claim.m_128359_("blockId", blockId);
		claim.m_128359_("dimension", world.m_46472_().m_135782_().toString());
		claim.m_128405_("x", pos.m_123341_());
		claim.m_128405_("y", pos.m_123342_());
		claim.m_128405_("z", pos.m_123343_());
		claim.m_128379_(CLAIM_VIS_SENT, false);
		entries.m_128365_(key, claim);
		root.m_128365_(ENTRIES_TAG, entries);
		player.getPersistentData().m_128365_(ROOT_TAG, root);
	}

	/**
	 * Matches on x, y, z and dimension but not on blockId, so claims for every coin id at that
	 * position are removed. The dimension comes from player.m_9236_(), not from the event's level.
	 */
	private static void clearClaimsAt(ServerPlayer player, BlockPos pos) {
		CompoundTag root = player.getPersistentData().m_128469_(ROOT_TAG);
		CompoundTag entries = root.m_128469_(ENTRIES_TAG);
		if (entries.m_128456_())
			return;
		String dimension = player.m_9236_().m_46472_().m_135782_().toString();
		List<String> keysToRemove = new ArrayList<>();
		for (String key : entries.m_128431_()) {
			CompoundTag claim = entries.m_128469_(key);
			if (claim.m_128451_("x") != pos.m_123341_() || claim.m_128451_("y") != pos.m_123342_() || claim.m_128451_("z") != pos.m_123343_())
				continue;
			if (!dimension.equals(claim.m_128461_("dimension")))
				continue;
			keysToRemove.add(key);
		}
		if (keysToRemove.isEmpty())
			return;
		for (String key : keysToRemove) {
			entries.m_128473_(key);
		}
		root.m_128365_(ENTRIES_TAG, entries);
		player.getPersistentData().m_128365_(ROOT_TAG, root);
	}

	private static String entryKey(Level world, BlockPos pos, String blockId) {
		// Example: a coin at (10, 64, -3) gives "<dimension>|10|64|-3|<blockId>". The blockId part
		// keeps claims for different coin blocks at one spot apart.
		return world.m_46472_().m_135782_() + "|" + pos.m_123341_() + "|" + pos.m_123342_() + "|" + pos.m_123343_() + "|" + blockId;
	}

	private static void sendPersonalBlockUpdate(ServerPlayer player, BlockPos pos, BlockState state) {
		player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(pos, state));
	}
}
