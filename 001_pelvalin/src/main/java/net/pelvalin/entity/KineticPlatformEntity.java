/*
 * A moving platform entity that carries a captured set of blocks back and forth between a home and
 * an end position. captureFootprint and clearFootprint lift the blocks out of the world, and
 * configure copies the controller's settings into synched entity data. tick then moves the entity
 * on the server by a clamped step toward its target, pausing five ticks at each end. Clients only
 * run collision and interpolate a render anchor between ticks. placeAndDiscard writes the stored
 * blocks back around the current position and removes the entity. Velocity writes, pushing and
 * damage are disabled, so position alone drives the platform.
 */
package net.pelvalin.entity;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.content.kinetic.KineticPlatformCollider;
import net.pelvalin.content.kinetic.KineticPlatformLogic;
import net.pelvalin.content.kinetic.KineticPlatformModifierInteract;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class KineticPlatformEntity extends Entity {
	/**
	 * Home, end, speed, direction and pause live in synched data so clients see the same targets
	 * the server moves toward; these fields are the only copy read by tick and save.
	 */
	private static final EntityDataAccessor<Integer> DATA_HOME_X = SynchedEntityData.defineId(KineticPlatformEntity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Integer> DATA_HOME_Y = SynchedEntityData.defineId(KineticPlatformEntity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Integer> DATA_HOME_Z = SynchedEntityData.defineId(KineticPlatformEntity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Integer> DATA_END_X = SynchedEntityData.defineId(KineticPlatformEntity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Integer> DATA_END_Y = SynchedEntityData.defineId(KineticPlatformEntity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Integer> DATA_END_Z = SynchedEntityData.defineId(KineticPlatformEntity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Float> DATA_SPEED = SynchedEntityData.defineId(KineticPlatformEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Boolean> DATA_GOING_TO_END = SynchedEntityData.defineId(KineticPlatformEntity.class, EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<Boolean> DATA_SMOOTH_RETURN = SynchedEntityData.defineId(KineticPlatformEntity.class, EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<Integer> DATA_PAUSE_TICKS = SynchedEntityData.defineId(KineticPlatformEntity.class, EntityDataSerializers.INT);

	/**
	 * Packed home position of the group, set by configure or load; it is not synched to clients.
	 */
	private long groupHome;
	/**
	 * Copy of the controller block's persistent data, saved and restored with the entity.
	 */
	private CompoundTag controllerConfig = new CompoundTag();
	private final List<StoredBlock> storedBlocks = new ArrayList<>();
	/**
	 * Stays true until the first server tick records xo/yo/zo, and is set again by configure and
	 * load, so getPrevPositionVec returns the current position instead of stale previous
	 * coordinates.
	 */
	private boolean prevPosInvalid = true;

	/**
	 * Client-only positions captured at the end of each client tick; getRenderAnchor interpolates
	 * between the prev and current values.
	 */
	private double renderPrevX;
	private double renderPrevY;
	private double renderPrevZ;
	private double renderX;
	private double renderY;
	private double renderZ;
	private boolean renderAnchorInit;

	public KineticPlatformEntity(EntityType<? extends KineticPlatformEntity> type, Level level) {
		super(type, level);
		this.setNoGravity(true);
	}

	/**
	 * Maps a block position to entity coordinates at its minimum corner, with no half-block
	 * offset, e.g. (10,64,-3) gives (10.0,64.0,-3.0); centerFromPosition floors back to the same
	 * block.
	 */
	public static Vec3 positionFromCenter(BlockPos center) {
		return new Vec3(center.getX(), center.getY(), center.getZ());
	}

	public static BlockPos centerFromPosition(Vec3 pos) {
		return BlockPos.containing(pos.x(), pos.y(), pos.z());
	}

	/**
	 * Three blocks wide on x and z and one block tall around the center block: center (10,64,-3)
	 * spans x 9..12, y 64..65, z -4..-1.
	 */
	public static AABB footprintBox(Vec3 centerPos) {
		return new AABB(centerPos.x() - 1, centerPos.y(), centerPos.z() - 1,
				centerPos.x() + 2, centerPos.y() + 1, centerPos.z() + 2);
	}

	/**
	 * Resets direction toward the end, clears any pause and snaps to home. End, speed and smooth
	 * return come from the controller data; a missing end becomes (0,0,0) and a missing speed 2.0.
	 */
	public void configure(ServerLevel level, BlockPos home, KineticPlatformBlockEntity platform, List<StoredBlock> blocks) {
		CompoundTag data = platform.getPersistentData();
		this.groupHome = home.asLong();
		// Copied so later edits to the block entity's data do not alter the config this entity
		// saves.
		this.controllerConfig = data.copy();
		this.storedBlocks.clear();
		this.storedBlocks.addAll(blocks);
		this.prevPosInvalid = true;

		syncMovementState(home,
				new BlockPos(data.getIntOr("end_x", 0), data.getIntOr("end_y", 0), data.getIntOr("end_z", 0)),
				(float) data.getDoubleOr("platform_speed", 2.0),
				true,
				data.getBooleanOr("platform_smooth_return", true),
				0);

		this.setPos(positionFromCenter(home));
		syncCollisionBox();
	}

	private void syncMovementState(BlockPos home, BlockPos end, float speed, boolean goingToEnd, boolean smoothReturn, int pauseTicks) {
		this.entityData.set(DATA_HOME_X, home.getX());
		this.entityData.set(DATA_HOME_Y, home.getY());
		this.entityData.set(DATA_HOME_Z, home.getZ());
		this.entityData.set(DATA_END_X, end.getX());
		this.entityData.set(DATA_END_Y, end.getY());
		this.entityData.set(DATA_END_Z, end.getZ());
		this.entityData.set(DATA_SPEED, speed);
		this.entityData.set(DATA_GOING_TO_END, goingToEnd);
		this.entityData.set(DATA_SMOOTH_RETURN, smoothReturn);
		this.entityData.set(DATA_PAUSE_TICKS, pauseTicks);
	}

	public long getGroupHome() {
		return groupHome;
	}

	public List<StoredBlock> getStoredBlocks() {
		return storedBlocks;
	}

	public Vec3 getPrevPositionVec() {
		return prevPosInvalid ? position() : new Vec3(xo, yo, zo);
	}

	/**
	 * Call once per client tick after the position updates. On the first call prev is set equal to
	 * current, so interpolation does not sweep from zero.
	 */
	public void clientTickEnd() {
		if (!level().isClientSide()) {
			return;
		}
		renderPrevX = renderX;
		renderPrevY = renderY;
		renderPrevZ = renderZ;
		renderX = getX();
		renderY = getY();
		renderZ = getZ();
		if (!renderAnchorInit) {
			renderPrevX = renderX;
			renderPrevY = renderY;
			renderPrevZ = renderZ;
			renderAnchorInit = true;
		}
	}

	/**
	 * Lerps between the last two client-tick positions, e.g. prev x 10.0, current x 10.1 and
	 * partialTicks 0.5 give 10.05. Before the first clientTickEnd, and on the server, it returns
	 * the raw position.
	 */
	public Vec3 getRenderAnchor(float partialTicks) {
		if (!level().isClientSide()) {
			return position();
		}
		if (!renderAnchorInit) {
			return position();
		}
		return new Vec3(
				Mth.lerp(partialTicks, renderPrevX, renderX),
				Mth.lerp(partialTicks, renderPrevY, renderY),
				Mth.lerp(partialTicks, renderPrevZ, renderZ));
	}

	public int getPauseTicks() {
		return this.entityData.get(DATA_PAUSE_TICKS);
	}

	private BlockPos homeCenter() {
		return new BlockPos(this.entityData.get(DATA_HOME_X), this.entityData.get(DATA_HOME_Y), this.entityData.get(DATA_HOME_Z));
	}

	private BlockPos endCenter() {
		return new BlockPos(this.entityData.get(DATA_END_X), this.entityData.get(DATA_END_Y), this.entityData.get(DATA_END_Z));
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(DATA_HOME_X, 0);
		builder.define(DATA_HOME_Y, 0);
		builder.define(DATA_HOME_Z, 0);
		builder.define(DATA_END_X, 0);
		builder.define(DATA_END_Y, 0);
		builder.define(DATA_END_Z, 0);
		builder.define(DATA_SPEED, 2.0F);
		builder.define(DATA_GOING_TO_END, true);
		builder.define(DATA_SMOOTH_RETURN, true);
		builder.define(DATA_PAUSE_TICKS, 0);
	}

	@Override
	public void tick() {
		// Increments tickCount itself and does not call super.tick. The box is resynced first, so
		// collision on both sides uses the current position.
		++tickCount;
		syncCollisionBox();
		// Clients do no movement of their own; they take position from the server and only resolve
		// entity collisions.
		if (this.level().isClientSide()) {
			KineticPlatformCollider.collideEntities(this);
			return;
		}

		// Records the start-of-tick position that getPrevPositionVec reports.
		xo = getX();
		yo = getY();
		zo = getZ();
		prevPosInvalid = false;

		// While paused, counts down by one per tick and holds still; the 5 set on arrival keeps
		// the platform stopped for 5 ticks.
		int pause = this.entityData.get(DATA_PAUSE_TICKS);
		if (pause > 0) {
			this.entityData.set(DATA_PAUSE_TICKS, pause - 1);
			super.setDeltaMovement(Vec3.ZERO);
			KineticPlatformCollider.collideEntities(this);
			return;
		}

		Vec3 target = positionFromCenter(this.entityData.get(DATA_GOING_TO_END) ? endCenter() : homeCenter());
		Vec3 current = position();
		Vec3 delta = target.subtract(current);
		double dist = delta.length();
		// Speed is in blocks per second, clamped to 0.1..32 and divided by 20 ticks; the default
		// 2.0 gives 0.1 blocks per tick.
		double step = Mth.clamp(this.entityData.get(DATA_SPEED), 0.1F, 32.0F) / 20.0;

		// A target within 1e-4 counts as reached without moving.
		if (dist < 1.0E-4) {
			finishMove(target);
			onReachedTarget();
			KineticPlatformCollider.collideEntities(this);
			return;
		}

		// Moves the whole remaining delta when it fits in one step, otherwise a vector of length
		// step toward the target; e.g. dist 0.25 with step 0.1 moves 0.1.
		Vec3 motion = dist <= step ? delta : delta.scale(step / dist);
		Vec3 before = position();
		applyPlatformMotion(motion);

		// Arrival is declared within one step of the target, or when the move overshot it: the
		// vectors from the target to the old and new positions then point opposite ways and their
		// dot product is not positive. In the 0.25 example 0.15 remains, so it continues; the next
		// move leaves 0.05, within a step, so it snaps onto the target.
		if (position().distanceToSqr(target) <= step * step || before.subtract(target).dot(position().subtract(target)) <= 0.0) {
			finishMove(target);
			onReachedTarget();
		}

		KineticPlatformCollider.collideEntities(this);
	}

	/**
	 * Motions shorter than 1e-5 are skipped, leaving position and box untouched.
	 */
	private void applyPlatformMotion(Vec3 motion) {
		if (motion.lengthSqr() < 1.0E-10) {
			return;
		}
		setPos(position().add(motion));
		syncCollisionBox();
	}

	/**
	 * Zeroes velocity through super because this class's setDeltaMovement ignores writes.
	 */
	private void finishMove(Vec3 target) {
		setPos(target);
		super.setDeltaMovement(Vec3.ZERO);
		syncCollisionBox();
	}

	/**
	 * At the end with smooth return the platform heads home at normal speed. Without it, the
	 * platform jumps straight back to home and sets out again. Arriving home always turns it
	 * toward the end, and every arrival sets a 5 tick pause.
	 */
	private void onReachedTarget() {
		boolean goingToEnd = this.entityData.get(DATA_GOING_TO_END);
		boolean smoothReturn = this.entityData.get(DATA_SMOOTH_RETURN);
		int pauseTicks = 5;
		boolean nextGoingToEnd;

		if (goingToEnd) {
			if (smoothReturn) {
				nextGoingToEnd = false;
			} else {
				finishMove(positionFromCenter(homeCenter()));
				nextGoingToEnd = true;
			}
		} else {
			nextGoingToEnd = true;
		}

		syncMovementState(homeCenter(), endCenter(), this.entityData.get(DATA_SPEED), nextGoingToEnd, smoothReturn, pauseTicks);
	}

	@Override
	public void setDeltaMovement(Vec3 motion) {
		// Movement is driven by absolute position and never by velocity.
	}

	/**
	 * Sets velocity through super, bypassing the no-op override above.
	 */
	public void applyExternalDeltaMovement(Vec3 motion) {
		super.setDeltaMovement(motion);
	}

	/**
	 * Piston and shulker pushes are ignored; any other mover type shifts the position by delta
	 * directly, with no collision checks.
	 */
	@Override
	public void move(MoverType type, Vec3 delta) {
		if (type == MoverType.PISTON || type == MoverType.SHULKER || type == MoverType.SHULKER_BOX) {
			return;
		}
		setPos(position().add(delta));
		syncCollisionBox();
	}

	@Override
	public void refreshDimensions() {
		syncCollisionBox();
	}

	private void syncCollisionBox() {
		setBoundingBox(footprintBox(position()));
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public void push(Entity entity) {
		// Movement is position-driven; collision resolution lives in KineticPlatformCollider.
	}

	@Override
	public PushReaction getPistonPushReaction() {
		return PushReaction.IGNORE;
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public boolean isPickable() {
		return true;
	}

	/** Sneak-use with the modifier places the moving platform back as blocks. */
	@Override
	public InteractionResult interact(Player player, InteractionHand hand) {
		// Falls back to the default interaction on clients or when trySuppressEntity returns
		// false.
		return level() instanceof ServerLevel server && KineticPlatformModifierInteract.trySuppressEntity(server, this, player) ? InteractionResult.SUCCESS : super.interact(player, hand);
	}

	@Override
	public boolean shouldRender(double camX, double camY, double camZ) {
		// Rendered at any camera distance.
		return true;
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// Damage is always refused.
		return false;
	}

	@Override
	protected void readAdditionalSaveData(ValueInput tag) {
		this.groupHome = tag.getLongOr("platform_group_home", 0L);
		this.prevPosInvalid = true;
		this.controllerConfig = tag.read("controller_config", CompoundTag.CODEC).orElseGet(CompoundTag::new);
		syncMovementState(
				new BlockPos(tag.getIntOr("home_x", 0), tag.getIntOr("home_y", 0), tag.getIntOr("home_z", 0)),
				new BlockPos(tag.getIntOr("end_x", 0), tag.getIntOr("end_y", 0), tag.getIntOr("end_z", 0)),
				(float) tag.getDoubleOr("platform_speed", 2.0),
				tag.getBooleanOr("going_to_end", true),
				tag.getBooleanOr("platform_smooth_return", true),
				tag.getIntOr("pause_ticks", 0));
		this.storedBlocks.clear();
		// A missing block list leaves nothing stored, so placeAndDiscard would only discard.
		for (CompoundTag blockTag : tag.read("blocks", CompoundTag.CODEC.listOf()).orElseGet(List::of)) {
			this.storedBlocks.add(StoredBlock.load(blockTag));
		}
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput tag) {
		BlockPos home = homeCenter();
		BlockPos end = endCenter();
		tag.putInt("home_x", home.getX());
		tag.putInt("home_y", home.getY());
		tag.putInt("home_z", home.getZ());
		tag.putInt("end_x", end.getX());
		tag.putInt("end_y", end.getY());
		tag.putInt("end_z", end.getZ());
		tag.putDouble("platform_speed", this.entityData.get(DATA_SPEED));
		tag.putBoolean("platform_smooth_return", this.entityData.get(DATA_SMOOTH_RETURN));
		tag.putLong("platform_group_home", groupHome);
		tag.putInt("pause_ticks", this.entityData.get(DATA_PAUSE_TICKS));
		// A copy is stored so the saved tag does not share the live field.
		tag.store("controller_config", CompoundTag.CODEC, controllerConfig.copy());
		tag.putBoolean("going_to_end", this.entityData.get(DATA_GOING_TO_END));

		List<CompoundTag> list = new ArrayList<>();
		for (StoredBlock block : storedBlocks) {
			list.add(block.save());
		}
		tag.store("blocks", CompoundTag.CODEC.listOf(), list);
	}

	/**
	 * Places each stored block at its offset from the block containing the entity, then discards
	 * the entity. Returns false, still discarding, when nothing was stored.
	 */
	public boolean placeAndDiscard(ServerLevel level) {
		if (storedBlocks.isEmpty()) {
			discard();
			return false;
		}

		// Floors the position, so a platform stopped between blocks places from the block it is
		// in.
		BlockPos center = centerFromPosition(position());
		BlockState controllerState = null;

		for (StoredBlock stored : storedBlocks) {
			BlockPos place = center.offset(stored.rel());
			level.setBlock(place, stored.state(), 3);

			// Block-entity data is loaded only when the tag is non-empty and the placed state has
			// a block entity; setChanged marks the loaded data for saving.
			if (stored.blockEntityTag() != null && !stored.blockEntityTag().isEmpty() && stored.state().hasBlockEntity()) {
				BlockEntity be = level.getBlockEntity(place);
				if (be != null) {
					be.loadWithComponents(TagValueInput.create(
							new ProblemReporter.Collector(),
							level.registryAccess(),
							stored.blockEntityTag()));
					be.setChanged();
				}
			}

			// Offset zero is the controller, whose update is sent once all blocks are placed.
			if (stored.rel().equals(BlockPos.ZERO)) {
				controllerState = stored.state();
			}
		}

		if (controllerState != null) {
			level.sendBlockUpdated(center, controllerState, controllerState, 3);
		}
		discard();
		return true;
	}

	/**
	 * Scans every offset from computeOffsets around home, skipping air and saving block-entity
	 * data with full metadata. If the home cell was air, a default kinetic platform block carrying
	 * the given platform's data is added at offset zero, so the result always holds a controller
	 * entry.
	 */
	public static List<StoredBlock> captureFootprint(ServerLevel level, BlockPos home, KineticPlatformBlockEntity platform) {
		List<StoredBlock> blocks = new ArrayList<>();
		for (BlockPos rel : KineticPlatformLogic.computeOffsets()) {
			BlockPos world = home.offset(rel);
			BlockState state = level.getBlockState(world);
			if (state.isAir()) {
				continue;
			}
			CompoundTag beTag = null;
			BlockEntity be = level.getBlockEntity(world);
			if (be != null) {
				beTag = be.saveWithFullMetadata(level.registryAccess());
			}
			blocks.add(new StoredBlock(rel, state, beTag));
		}

		if (blocks.stream().noneMatch(b -> b.rel().equals(BlockPos.ZERO))) {
			blocks.add(new StoredBlock(BlockPos.ZERO, BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK.get().defaultBlockState(), platform.saveWithFullMetadata(level.registryAccess())));
		}

		return blocks;
	}

	public static void clearFootprint(ServerLevel level, BlockPos home) {
		// Every offset is removed, air included; each block entity is tagged suppress_drop_once
		// while it still exists, just before its removal.
		for (BlockPos rel : KineticPlatformLogic.computeOffsets()) {
			BlockPos world = home.offset(rel);
			BlockEntity be = level.getBlockEntity(world);
			if (be != null) {
				be.getPersistentData().putBoolean("suppress_drop_once", true);
			}
			level.removeBlock(world, false);
		}
	}

	/**
	 * One captured block: its offset from the home center, its state and optional block-entity
	 * data, where null or empty means none.
	 */
	public record StoredBlock(BlockPos rel, BlockState state, CompoundTag blockEntityTag) {
		CompoundTag save() {
			CompoundTag tag = new CompoundTag();
			tag.putInt("x", rel.getX());
			tag.putInt("y", rel.getY());
			tag.putInt("z", rel.getZ());
			// The block id is written beside the full state so load can fall back to the id's
			// default state.
			tag.putString("block", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
			tag.store("state", BlockState.CODEC, state);
			if (blockEntityTag != null && !blockEntityTag.isEmpty()) {
				tag.put("be", blockEntityTag.copy());
			}
			return tag;
		}

		static StoredBlock load(CompoundTag tag) {
			BlockPos rel = new BlockPos(
					tag.getIntOr("x", 0),
					tag.getIntOr("y", 0),
					tag.getIntOr("z", 0));
			// The full state is read back when present; otherwise the block id's default state is
			// used. A missing id gives air.
			Block block = BuiltInRegistries.BLOCK.getValue(
					ResourceLocation.tryParse(tag.getStringOr("block", "minecraft:air")));
			BlockState state = tag.read("state", BlockState.CODEC).orElseGet(block::defaultBlockState);
			// A missing be key gives null, matching the null-or-empty checks in save and
			// placeAndDiscard.
			CompoundTag beTag = tag.read("be", CompoundTag.CODEC).orElse(null);
			return new StoredBlock(rel, state, beTag);
		}
	}
}
