package net.pelvalin.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * The hook thrown by the grappling hook item. It flies until it hits a solid block, latches there
 * and pulls its thrower towards it until he arrives, sneaks, or the pull times out.
 */
public class GrapplingHookEntity extends Entity {
	/** Ticks a thrown hook may fly before it is dropped. */
	private static final int MAX_FLIGHT_TICKS = 40;
	/** Ticks a latched hook keeps pulling. */
	private static final int MAX_PULL_TICKS = 100;
	/** Farthest the hook may get from its thrower. */
	private static final double MAX_RANGE = 32.0;
	/** Pull speed in blocks per tick. */
	private static final double PULL_SPEED = 0.6;
	/** Downward pull on a flying hook each tick. */
	private static final double GRAVITY = 0.03;

	private UUID ownerId;
	private boolean latched;
	private int stateTicks;

	public GrapplingHookEntity(EntityType<? extends GrapplingHookEntity> type, Level level) {
		super(type, level);
	}

	public void setOwner(Player owner) {
		this.ownerId = owner.getUUID();
	}

	public boolean isOwnedBy(Player player) {
		return ownerId != null && ownerId.equals(player.getUUID());
	}

	public boolean isLatched() {
		return latched;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide())
			return;
		Player owner = ownerId == null ? null : this.level().getPlayerByUUID(ownerId);
		if (owner == null || !owner.isAlive() || owner.distanceTo(this) > MAX_RANGE) {
			this.discard();
			return;
		}
		stateTicks++;
		if (!latched) {
			Vec3 motion = this.getDeltaMovement();
			Vec3 next = this.position().add(motion);
			BlockPos hitPos = BlockPos.containing(next);
			// Any block with a collision shape stops the hook; it latches where it struck.
			if (!this.level().getBlockState(hitPos).getCollisionShape(this.level(), hitPos).isEmpty()) {
				latched = true;
				stateTicks = 0;
				this.setDeltaMovement(Vec3.ZERO);
				return;
			}
			this.setPos(next.x, next.y, next.z);
			this.setDeltaMovement(motion.x * 0.99, motion.y * 0.99 - GRAVITY, motion.z * 0.99);
			if (stateTicks > MAX_FLIGHT_TICKS)
				this.discard();
			return;
		}
		Vec3 toHook = this.position().subtract(owner.position());
		// Arrived, released by sneaking, or pulled for too long: the hook lets go.
		if (toHook.length() < 1.5 || owner.isShiftKeyDown() || stateTicks > MAX_PULL_TICKS) {
			owner.fallDistance = 0;
			this.discard();
			return;
		}
		owner.setDeltaMovement(toHook.normalize().scale(PULL_SPEED));
		owner.fallDistance = 0;
		// Sends the changed motion to the client.
		owner.hurtMarked = true;
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		return false;
	}

	@Override
	protected void readAdditionalSaveData(ValueInput tag) {
		String owner = tag.getStringOr("owner", "");
		this.ownerId = owner.isEmpty() ? null : UUID.fromString(owner);
		this.latched = tag.getBooleanOr("latched", false);
		this.stateTicks = tag.getIntOr("state_ticks", 0);
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput tag) {
		if (ownerId != null)
			tag.putString("owner", ownerId.toString());
		tag.putBoolean("latched", latched);
		tag.putInt("state_ticks", stateTicks);
	}
}
