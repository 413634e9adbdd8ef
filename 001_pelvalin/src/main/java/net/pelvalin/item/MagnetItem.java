/*
 * Pulls magnetic things toward a player who holds the item in the main hand, on every server
 * inventory tick. Each tick runs three passes toward the same point just below eye level: loose
 * item entities, then falling block entities, then placed blocks, which are detached into falling
 * blocks and pulled. Platform slabs and controllers are moved as one group through
 * KineticMagnetHelper. At most three placed blocks or platforms are detached per tick.
 */
package net.pelvalin.item;

import java.util.function.Consumer;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.content.discovery.ChallengeAdvancementHooks;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.content.kinetic.KineticMagnetHelper;
import net.pelvalin.util.MagneticBlocks;
import net.pelvalin.util.MagneticItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MagnetItem extends Item {
	/**
	 * Reach in blocks. The player's box is grown by this on every side, and placed blocks must
	 * also lie within this distance of the player.
	 */
	private static final double RANGE = 8.0D;
	/**
	 * These are per-tick pull caps handed to computePullMotion: a gentle one for items and a
	 * stronger one for blocks.
	 */
	private static final double MAX_PULL = 0.035D;
	private static final double MAX_BLOCK_PULL = 0.12D;
	private static final double VERTICAL_BIAS = 0.15D;
	/**
	 * A whole platform counts as one, so a single tick may still move more than three blocks.
	 */
	private static final int MAX_BLOCKS_PER_TICK = 3;

	public MagnetItem(Item.Properties properties) {
		super(properties);
	}

	public MagnetItem() {
		this(new Item.Properties().stacksTo(1));
	}

	@Override
	public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
		super.inventoryTick(stack, level, entity, slot);
		if (slot != EquipmentSlot.MAINHAND || !(entity instanceof Player player)) {
			return;
		}
		if (player instanceof ServerPlayer serverPlayer) {
			DiscoveryLogic.discover(serverPlayer, "tool/magnet");
		}
		Vec3 target = pullTarget(player);
		pullMagneticItems(level, player, target);
		pullMagneticFallingBlocks(level, player, target);
		pullMagneticPlacedBlocks(level, player, target);
	}

	private static Vec3 pullTarget(Player player) {
		return player.getEyePosition().add(0.0D, -0.35D, 0.0D);
	}

	private static void pullMagneticItems(Level level, Player player, Vec3 target) {
		AABB area = player.getBoundingBox().inflate(RANGE);
		// Items still under pickup delay are skipped, so freshly dropped items are not pulled
		// straight back.
		for (ItemEntity itemEntity : level.getEntitiesOfClass(ItemEntity.class, area, MagnetItem::canPullItem)) {
			if (!MagneticItems.isMagnetic(itemEntity.getItem())) {
				continue;
			}
			applyPull(itemEntity, target, MAX_PULL);
		}
	}

	private static void pullMagneticFallingBlocks(ServerLevel level, Player player, Vec3 target) {
		AABB area = player.getBoundingBox().inflate(RANGE);
		java.util.List<net.minecraft.world.entity.item.FallingBlockEntity> platformGroup = new java.util.ArrayList<>();
		java.util.Set<Integer> groupedIds = new java.util.HashSet<>();
		// The first pass gathers falling platform pieces, meaning blocks that are magnetic or
		// kinetic and also a platform slab or controller, so they share one pull. Their ids are
		// kept so the second pass skips them.
		for (net.minecraft.world.entity.item.FallingBlockEntity falling : level.getEntitiesOfClass(
				net.minecraft.world.entity.item.FallingBlockEntity.class,
				area,
				Entity::isAlive)) {
			if ((MagneticBlocks.isMagnetic(falling.getBlockState())
					|| KineticMagnetHelper.isKineticBlock(falling.getBlockState()))
					&& (KineticMagnetHelper.isPlatformSlab(falling.getBlockState())
					|| KineticMagnetHelper.isPlatformController(falling.getBlockState()))) {
				platformGroup.add(falling);
				groupedIds.add(falling.getId());
			}
		}
		if (!platformGroup.isEmpty()) {
			KineticMagnetHelper.applyGroupPull(platformGroup, target, MAX_BLOCK_PULL, VERTICAL_BIAS);
		}
		// The second pass queries the area again and pulls each remaining magnetic or kinetic
		// falling block on its own.
		for (net.minecraft.world.entity.item.FallingBlockEntity falling : level.getEntitiesOfClass(
				net.minecraft.world.entity.item.FallingBlockEntity.class,
				area,
				Entity::isAlive)) {
			if (groupedIds.contains(falling.getId())) {
				continue;
			}
			if (MagneticBlocks.isMagnetic(falling.getBlockState())
					|| KineticMagnetHelper.isKineticBlock(falling.getBlockState())) {
				applyPull(falling, target, MAX_BLOCK_PULL);
			}
		}
	}

	private static void pullMagneticPlacedBlocks(ServerLevel level, Player player, Vec3 target) {
		AABB area = player.getBoundingBox().inflate(RANGE);
		BlockPos min = BlockPos.containing(area.minX, area.minY, area.minZ);
		BlockPos max = BlockPos.containing(area.maxX, area.maxY, area.maxZ);
		java.util.List<BlockPos> candidates = new java.util.ArrayList<>();
		// Every position in the grown box is read, and the squared-distance check trims it to a
		// sphere of radius 8 around the player. betweenClosed reuses one mutable position, hence
		// immutable() before storing.
		for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
			if (player.distanceToSqr(Vec3.atCenterOf(pos)) > RANGE * RANGE) {
				continue;
			}
			BlockState state = level.getBlockState(pos);
			if ((MagneticBlocks.isMagnetic(state) || KineticMagnetHelper.isKineticBlock(state))
					&& canDetach(level, pos, state)) {
				candidates.add(pos.immutable());
			}
		}
		// Nearest candidates come first, so the per-tick cap is spent on the closest blocks.
		candidates.sort(java.util.Comparator.comparingDouble(p -> player.distanceToSqr(Vec3.atCenterOf(p))));
		java.util.Set<BlockPos> pulledPlatforms = new java.util.HashSet<>();
		int pulled = 0;
		for (BlockPos pos : candidates) {
			if (pulled >= MAX_BLOCKS_PER_TICK) {
				break;
			}
			// State is read again because a platform detached earlier in this loop may already
			// have removed this block.
			BlockState state = level.getBlockState(pos);
			if (!(MagneticBlocks.isMagnetic(state) || KineticMagnetHelper.isKineticBlock(state))
					|| !canDetach(level, pos, state)) {
				continue;
			}
			KineticPlatformBlockEntity platform = KineticMagnetHelper.findPlatformController(level, pos);
			if (platform != null) {
				BlockPos controllerPos = platform.getBlockPos();
				// A platform is detached once per controller, even when several of its blocks are
				// candidates, and adds one to the count.
				if (pulledPlatforms.add(controllerPos)) {
					java.util.List<net.minecraft.world.entity.item.FallingBlockEntity> group =
							KineticMagnetHelper.detachPlatformAsFallingBlocks(level, platform);
					KineticMagnetHelper.applyGroupPull(group, target, MAX_BLOCK_PULL, VERTICAL_BIAS);
					pulled++;
				}
				continue;
			}
			net.minecraft.world.entity.item.FallingBlockEntity falling = detachAsFallingBlock(level, pos, state);
			if (falling != null) {
				applyPull(falling, target, MAX_BLOCK_PULL);
				// The advancement hook fires only for blocks MagneticBlocks accepts, not for
				// kinetic-only ones.
				if (MagneticBlocks.isMagnetic(state) && player instanceof ServerPlayer serverPlayer) {
					ChallengeAdvancementHooks.onIronBlockMagnetized(serverPlayer);
				}
				pulled++;
			}
		}
	}

	private static net.minecraft.world.entity.item.FallingBlockEntity detachAsFallingBlock(
			ServerLevel level,
			BlockPos pos,
			BlockState state) {
		if (KineticMagnetHelper.isKineticBlock(state)) {
			return KineticMagnetHelper.detachAsFallingBlock(level, pos, state);
		}
		return KineticMagnetHelper.spawnFallingLikeIron(level, pos, state);
	}

	/**
	 * Kinetic blocks follow the helper's rule. Other blocks are refused if they hold a block
	 * entity, or if their destroy speed here or their default destroy time is negative.
	 */
	private static boolean canDetach(ServerLevel level, BlockPos pos, BlockState state) {
		if (KineticMagnetHelper.isKineticBlock(state)) {
			return KineticMagnetHelper.canMagnetDetach(level, pos, state);
		}
		if (state.hasBlockEntity()) {
			return false;
		}
		if (state.getDestroySpeed(level, pos) < 0.0F) {
			return false;
		}
		return state.getBlock().defaultDestroyTime() >= 0.0F;
	}

	private static void applyPull(Entity entity, Vec3 target, double maxPull) {
		Vec3 motion = KineticMagnetHelper.computePullMotion(entity.position(), target, maxPull, VERTICAL_BIAS);
		if (motion.lengthSqr() < 1.0E-8D) {
			return;
		}
		// Adds the pull, then damps the whole velocity by 0.92, e.g. (0, 0, 0.1) plus (0, 0.035,
		// 0) becomes (0, 0.0322, 0.092). Setting hurtMarked makes the server send the new velocity
		// to clients.
		entity.setDeltaMovement(entity.getDeltaMovement().add(motion).scale(0.92D));
		entity.hurtMarked = true;
	}

	private static boolean canPullItem(ItemEntity entity) {
		return entity.isAlive() && !entity.hasPickUpDelay();
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
			Consumer<Component> tooltip, TooltipFlag flag) {
		tooltip.accept(Component.translatable("tooltip.block_effect.magnet").withStyle(ChatFormatting.GRAY));
	}
}
