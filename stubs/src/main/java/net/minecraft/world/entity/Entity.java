// Part of the stand-in host: stands in for the game's base entity (position, motion, rotation, flags,
// persistent data, capabilities) with simple block- and entity-collision movement.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public abstract class Entity {
    private static int nextId = 1;

    protected final EntityType<?> type;
    private Level level;
    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData entityData;
    protected final RandomSource random = RandomSource.create();

    private double x, y, z;
    public double xo, yo, zo;
    public double f_19854_, f_19855_, f_19856_;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public float yRotO, xRotO;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private EntityDimensions dimensions;
    private Pose pose = Pose.STANDING;

    private boolean onGround;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public double fallDistance;
    public double f_19789_;
    public boolean hurtMarked;
    public boolean f_19864_;
    public boolean noPhysics;
    public boolean f_19794_;
    public boolean hasImpulse;
    public boolean f_19812_;
    public int tickCount;
    public int f_19797_;
    // Last values seen by syncAliases, to tell which of two alias fields was written.
    private double aliasFall, aliasXo, aliasYo, aliasZo;
    private boolean aliasHurt, aliasNoPhys, aliasImpulse;
    private int aliasTick;

    private boolean noGravity;
    private boolean silent;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private boolean customNameVisible;
    private Component customName;
    private boolean inWater;
    private boolean inLava;
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    private final CompoundTag persistentData = new CompoundTag();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    /** Set once the entity is removed (a dead player's old object): its capabilities answer nothing until revived. */
    private boolean capabilitiesInvalid;

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION;

        public boolean shouldDestroy() {
            return this == KILLED || this == DISCARDED;
        }
    }

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type != null ? type.getDimensions() : EntityDimensions.scalable(0.6F, 1.8F);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    // ---- synced data / saving hooks -------------------------------------------------------

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    // ---- identity --------------------------------------------------------------------------

    public EntityType<?> getType() { return type; }
    public EntityType<?> m_6095_() { return getType(); }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public UUID m_20148_() { return getUUID(); }
    public String getStringUUID() { return uuid.toString(); }
    public String m_20149_() { return getStringUUID(); }
    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public Level level() { return level; }
    public Level m_9236_() { return level(); }
    public void setLevel(Level level) { this.level = level; }

    public MinecraftServer getServer() {
        return level == null ? null : level.getServer();
    }

    public MinecraftServer m_20194_() { return getServer(); }

    public RandomSource getRandom() { return random; }
    public RandomSource m_217043_() { return getRandom(); }

    public CompoundTag getPersistentData() { return persistentData; }

    public Component getName() {
        return customName != null ? customName : getTypeName();
    }

    public Component m_7755_() { return getName(); }

    protected Component getTypeName() {
        return Component.literal(type != null ? type.getDescriptionName() : getClass().getSimpleName());
    }

    public Component getDisplayName() { return getName(); }
    public Component m_5446_() { return getDisplayName(); }
    public Component getCustomName() { return customName; }
    public boolean hasCustomName() { return customName != null; }
    public void setCustomName(Component name) { this.customName = name; }
    public void m_6593_(Component name) { setCustomName(name); }
    public void setCustomNameVisible(boolean visible) { this.customNameVisible = visible; }
    public void m_20340_(boolean visible) { setCustomNameVisible(visible); }
    public boolean isCustomNameVisible() { return customNameVisible; }

    public CommandSourceStack createCommandSourceStack() {
        // Always builds the source with CommandSource.NULL and permission level 4, unlike the
        // game. There, the entity itself is the source, so its messages are delivered, and the
        // level comes from getPermissionLevel, which is 0 for a plain entity.
        return new CommandSourceStack(net.minecraft.commands.CommandSource.NULL, position(), getRotationVector(),
                level instanceof ServerLevel sl ? sl : null, 4, getName().getString(), getDisplayName(), getServer(), this);
    }

    public CommandSourceStack m_20203_() { return createCommandSourceStack(); }

    // ---- alias fields ----------------------------------------------------------------------

    /** Keeps the SRG-named copies of public fields in step with the mapped ones, whichever was written last. */
    protected void syncAliases() {
        // When both copies changed since the last call, the SRG copy wins. A write to one copy
        // shows in the other only after the next call. The game has one field per value, so this
        // bookkeeping exists only here.
        if (f_19789_ != aliasFall) fallDistance = f_19789_;
        f_19789_ = aliasFall = fallDistance;
        if (f_19864_ != aliasHurt) hurtMarked = f_19864_;
        f_19864_ = aliasHurt = hurtMarked;
        if (f_19794_ != aliasNoPhys) noPhysics = f_19794_;
        f_19794_ = aliasNoPhys = noPhysics;
        if (f_19812_ != aliasImpulse) hasImpulse = f_19812_;
        f_19812_ = aliasImpulse = hasImpulse;
        if (f_19797_ != aliasTick) tickCount = f_19797_;
        f_19797_ = aliasTick = tickCount;
        if (f_19854_ != aliasXo) xo = f_19854_;
        f_19854_ = aliasXo = xo;
        if (f_19855_ != aliasYo) yo = f_19855_;
        f_19855_ = aliasYo = yo;
        if (f_19856_ != aliasZo) zo = f_19856_;
        f_19856_ = aliasZo = zo;
    }

    // ---- position / rotation ---------------------------------------------------------------

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double m_20185_() { return getX(); }
    public double m_20186_() { return getY(); }
    public double m_20189_() { return getZ(); }
    public Vec3 position() { return new Vec3(x, y, z); }
    public Vec3 m_20182_() { return position(); }

    public double getEyeY() { return y + getEyeHeight(); }
    public float getEyeHeight() { return getDimensions(pose).eyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    /**
     * The partial tick is ignored here and in getViewXRot, getViewYRot and getViewVector, unlike
     * the game, which interpolates from the previous tick's position and rotation.
     */
    public Vec3 getEyePosition(float partialTick) { return getEyePosition(); }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos m_20183_() { return blockPosition(); }

    public BlockPos getOnPos() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.2), (int) Math.floor(z));
    }

    public ChunkPos chunkPosition() {
        return new ChunkPos(blockPosition());
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = makeBoundingBox();
    }

    public void m_6034_(double x, double y, double z) { setPos(x, y, z); }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
        resetFallDistance();
        xo = x;
        yo = y;
        zo = z;
        syncAliases();
    }

    public void m_6021_(double x, double y, double z) { teleportTo(x, y, z); }

    /**
     * Leaves xo, yo, zo, yRotO and xRotO unchanged, unlike the game's moveTo, which sets them to
     * the new values as well.
     */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public float getYRot() { return yRot; }
    public float m_146908_() { return getYRot(); }
    public float getXRot() { return xRot; }
    public float m_146909_() { return getXRot(); }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void m_146922_(float yRot) { setYRot(yRot); }
    /**
     * Clamps pitch to -90..90, so 120 becomes 90, unlike the game's setter, which stores any
     * finite value and clamps in turn().
     */
    public void setXRot(float xRot) { this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot)); }
    public void m_146926_(float xRot) { setXRot(xRot); }
    public float getYHeadRot() { return yRot; }
    public void setYHeadRot(float rot) { }
    public void m_5616_(float rot) { setYHeadRot(rot); }
    public void setYBodyRot(float rot) { }
    public void m_5618_(float rot) { setYBodyRot(rot); }
    public float getViewXRot(float partialTick) { return xRot; }
    public float getViewYRot(float partialTick) { return yRot; }

    public Vec2 getRotationVector() {
        return new Vec2(xRot, yRot);
    }

    /** The horizontal direction the entity faces. */
    public net.minecraft.core.Direction getDirection() {
        int quarter = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
        return switch (quarter) {
            case 0 -> net.minecraft.core.Direction.SOUTH;
            case 1 -> net.minecraft.core.Direction.WEST;
            case 2 -> net.minecraft.core.Direction.NORTH;
            default -> net.minecraft.core.Direction.EAST;
        };
    }

    public Vec3 getLookAngle() {
        return calculateViewVector(xRot, yRot);
    }

    public Vec3 m_20154_() { return getLookAngle(); }
    public Vec3 getViewVector(float partialTick) { return getLookAngle(); }

    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20275_(double px, double py, double pz) { return distanceToSqr(px, py, pz); }
    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    // ---- motion ----------------------------------------------------------------------------

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public Vec3 m_20184_() { return getDeltaMovement(); }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20256_(Vec3 motion) { setDeltaMovement(motion); }
    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }
    public void m_20334_(double dx, double dy, double dz) { setDeltaMovement(dx, dy, dz); }
    public void addDeltaMovement(Vec3 add) { setDeltaMovement(getDeltaMovement().add(add)); }

    public void push(double dx, double dy, double dz) {
        setDeltaMovement(getDeltaMovement().add(dx, dy, dz));
        hasImpulse = true;
    }

    public void push(Vec3 v) { push(v.x, v.y, v.z); }

    /**
     * Does nothing here, unlike the game, where overlapping entities are pushed apart.
     */
    public void push(Entity other) {
    }

    public boolean isPushable() { return false; }
    public boolean canBeCollidedWith() { return false; }
    public boolean isPickable() { return false; }
    /** A player's right click on this entity; entities that answer it override this. */
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Always true here, while the game checks the camera distance against the entity's render
     * distance.
     */
    public boolean shouldRender(double camX, double camY, double camZ) { return true; }
    public PushReaction getPistonPushReaction() { return PushReaction.NORMAL; }

    public boolean onGround() { return onGround; }
    public boolean m_20096_() { return onGround(); }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public void m_6853_(boolean onGround) { setOnGround(onGround); }

    public void resetFallDistance() {
        // Without this first sync, a value written to f_19789_ before the call would win at the
        // next sync and undo the zero.
        syncAliases();
        fallDistance = 0;
        syncAliases();
    }

    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public void m_20242_(boolean noGravity) { setNoGravity(noGravity); }

    protected double getDefaultGravity() { return 0.0; }

    public double getGravity() { return isNoGravity() ? 0.0 : getDefaultGravity(); }

    /** Moves by the given offset, stopping at solid block and entity boxes (unless noPhysics). */
    public void move(MoverType type, Vec3 delta) {
        syncAliases();
        if (noPhysics) {
            setPos(x + delta.x, y + delta.y, z + delta.z);
            return;
        }
        // Always clips Y, then X, then Z, and never steps up onto a ledge. The game resolves the
        // larger horizontal offset first and can step up by the entity's step height.
        AABB box = getBoundingBox();
        List<AABB> obstacles = collisionBoxes(box.expandTowards(delta).inflate(1.0E-7));
        double dy = delta.y, dx = delta.x, dz = delta.z;
        for (AABB o : obstacles) dy = clipY(o, box, dy);
        box = box.move(0, dy, 0);
        for (AABB o : obstacles) dx = clipX(o, box, dx);
        box = box.move(dx, 0, 0);
        for (AABB o : obstacles) dz = clipZ(o, box, dz);
        setPos(x + dx, y + dy, z + dz);
        horizontalCollision = dx != delta.x || dz != delta.z;
        verticalCollision = dy != delta.y;
        boolean landed = verticalCollision && delta.y < 0;
        setOnGround(landed);
        Vec3 m = getDeltaMovement();
        setDeltaMovement(dx != delta.x ? 0 : m.x, dy != delta.y && !landed ? 0 : m.y, dz != delta.z ? 0 : m.z);
        if (landed) {
            // a landing (only possible in a level) goes through the block below: fallOn (fall damage by default),
            // then its hook on the motion (stops the fall by default; slime-like blocks bounce)
            BlockPos on = getOnPos();
            BlockState below = level.getBlockState(on);
            if (fallDistance > 0) below.getBlock().fallOn(level, below, on, this, (float) fallDistance);
            fallDistance = 0;
            below.getBlock().updateEntityMovementAfterFallOn(level, this);
        } else if (dy < 0) {
            fallDistance -= dy;
        }
        syncAliases();
    }

    /** Fall damage for a landing, as a block's fallOn asks for it. */
    public void causeFallDamage(float distance, float multiplier) {
        checkFallDamage(distance * multiplier);
    }

    /** Called on landing with the distance fallen; living entities take fall damage here. */
    protected void checkFallDamage(double distance) {
    }

    private static double clipY(AABB o, AABB b, double d) {
        if (o.maxX <= b.minX || o.minX >= b.maxX || o.maxZ <= b.minZ || o.minZ >= b.maxZ) return d;
        if (d > 0 && o.minY >= b.maxY - 1.0E-7) return Math.min(d, o.minY - b.maxY);
        if (d < 0 && o.maxY <= b.minY + 1.0E-7) return Math.max(d, o.maxY - b.minY);
        return d;
    }

    private static double clipX(AABB o, AABB b, double d) {
        if (o.maxY <= b.minY || o.minY >= b.maxY || o.maxZ <= b.minZ || o.minZ >= b.maxZ) return d;
        if (d > 0 && o.minX >= b.maxX - 1.0E-7) return Math.min(d, o.minX - b.maxX);
        if (d < 0 && o.maxX <= b.minX + 1.0E-7) return Math.max(d, o.maxX - b.minX);
        return d;
    }

    private static double clipZ(AABB o, AABB b, double d) {
        if (o.maxY <= b.minY || o.minY >= b.maxY || o.maxX <= b.minX || o.minX >= b.maxX) return d;
        if (d > 0 && o.minZ >= b.maxZ - 1.0E-7) return Math.min(d, o.minZ - b.maxZ);
        if (d < 0 && o.maxZ <= b.minZ + 1.0E-7) return Math.max(d, o.maxZ - b.minZ);
        return d;
    }

    /** World-space collision boxes of the blocks and of the solid entities (canBeCollidedWith) overlapping the area. */
    protected List<AABB> collisionBoxes(AABB area) {
        List<AABB> out = new ArrayList<>();
        if (level == null) return out;
        for (Entity e : level.getEntities(this, area, Entity::canBeCollidedWith)) out.add(e.getBoundingBox());
        CollisionContext ctx = CollisionContext.of(this);
        for (int bx = (int) Math.floor(area.minX); bx <= (int) Math.floor(area.maxX); bx++) {
            for (int by = (int) Math.floor(area.minY) - 1; by <= (int) Math.floor(area.maxY); by++) {
                for (int bz = (int) Math.floor(area.minZ); bz <= (int) Math.floor(area.maxZ); bz++) {
                    BlockPos p = new BlockPos(bx, by, bz);
                    BlockState state = level.getBlockState(p);
                    if (state == null || state.isAir()) continue;
                    VoxelShape shape = state.getCollisionShape(level, p, ctx);
                    if (shape == null) continue;
                    for (AABB b : shape.toAabbs()) out.add(b.move(bx, by, bz));
                }
            }
        }
        return out;
    }

    // ---- bounding box / dimensions ---------------------------------------------------------

    public AABB getBoundingBox() { return bb; }
    public AABB m_20191_() { return getBoundingBox(); }
    public void setBoundingBox(AABB bb) { this.bb = bb; }

    protected AABB makeBoundingBox() {
        return getDimensions(pose).makeBoundingBox(x, y, z);
    }

    public EntityDimensions getDimensions(Pose pose) {
        return dimensions;
    }

    public void refreshDimensions() {
        this.bb = makeBoundingBox();
    }

    public float getBbWidth() { return getDimensions(pose).width(); }
    public float m_20205_() { return getBbWidth(); }
    public float getBbHeight() { return getDimensions(pose).height(); }
    public float m_20206_() { return getBbHeight(); }

    public Pose getPose() { return pose; }
    public Pose m_20089_() { return getPose(); }

    public void setPose(Pose pose) {
        this.pose = pose;
        refreshDimensions();
    }

    // ---- flags -----------------------------------------------------------------------------

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public boolean m_6144_() { return isShiftKeyDown(); }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    public void m_20260_(boolean down) { setShiftKeyDown(down); }
    public boolean isCrouching() { return shiftKeyDown; }
    public boolean isSprinting() { return sprinting; }
    public boolean m_20142_() { return isSprinting(); }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public void m_6858_(boolean sprinting) { setSprinting(sprinting); }
    public boolean isSwimming() { return pose == Pose.SWIMMING; }
    public boolean m_6069_() { return isSwimming(); }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public void m_20225_(boolean silent) { setSilent(silent); }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void m_20331_(boolean invulnerable) { setInvulnerable(invulnerable); }
    public boolean isSpectator() { return false; }
    public boolean m_5833_() { return isSpectator(); }
    public boolean isInWater() { return inWater; }
    public boolean m_20069_() { return isInWater(); }
    public boolean isInLava() { return inLava; }
    public boolean m_20077_() { return isInLava(); }

    // ---- vehicles --------------------------------------------------------------------------

    public Entity getVehicle() { return vehicle; }
    public Entity m_20202_() { return getVehicle(); }
    public boolean isPassenger() { return vehicle != null; }
    public boolean m_20159_() { return isPassenger(); }
    /**
     * Returns the live list, so callers can add or remove riders without going through
     * startRiding, while the game hands out an immutable list.
     */
    public List<Entity> getPassengers() { return passengers; }

    /**
     * Fails while already riding, whereas the game first dismounts the current vehicle and then
     * mounts the new one.
     */
    public boolean startRiding(Entity mount) {
        if (mount == this || vehicle != null) return false;
        vehicle = mount;
        mount.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    // ---- life ------------------------------------------------------------------------------

    public boolean isAlive() { return !isRemoved(); }
    public boolean m_6084_() { return isAlive(); }
    public boolean isRemoved() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }

    public void remove(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        stopRiding();
        for (Entity p : new ArrayList<>(passengers)) p.stopRiding();
    }

    public void discard() { remove(RemovalReason.DISCARDED); }
    public void m_146870_() { discard(); }
    public void kill() { remove(RemovalReason.KILLED); }

    /** Damage entry point of the 1.21 flavour; entities without health take none. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public boolean hurt(DamageSource source, float amount) {
        return level instanceof ServerLevel sl && hurtServer(sl, source, amount);
    }

    public boolean m_6469_(DamageSource source, float amount) { return hurt(source, amount); }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Always plays in the NEUTRAL source, where the game asks getSoundSource, which players
        // and hostile mobs override.
        if (!silent && level != null) level.playSound(null, x, y, z, sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) { playSound(sound, volume, pitch); }

    // ---- ticking ---------------------------------------------------------------------------

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        syncAliases();
        xo = x;
        yo = y;
        zo = z;
        yRotO = yRot;
        xRotO = xRot;
        tickCount++;
        updateFluidFlags();
        syncAliases();
    }

    /**
     * Only the block at the feet is checked, by registry path, so a waterlogged block or water
     * reaching just the upper body does not count. The game tests fluid tags over the whole box,
     * and there lava halves fall distance rather than clearing it.
     */
    protected void updateFluidFlags() {
        inWater = false;
        inLava = false;
        if (level == null) return;
        BlockState s = level.getBlockState(blockPosition());
        if (s == null) return;
        ResourceLocation key = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(s.getBlock());
        String path = key == null ? "" : key.getPath();
        inWater = path.equals("water") || path.equals("bubble_column");
        inLava = path.equals("lava");
        if (inWater || inLava) {
            fallDistance = 0;
        }
    }

    /** Ray-cast from the eyes along the look direction, against blocks. */
    public HitResult pick(double distance, float partialTick, boolean fluids) {
        // Unlike the game's exact ray clip, this samples points every 0.05 blocks and treats any
        // non-air block, fluids and grass included, as a full cube. It ignores the fluids flag and
        // the partial tick, and reports the sample point, up to 0.05 inside the block, as the hit
        // location.
        Vec3 from = getEyePosition(partialTick);
        Vec3 dir = getViewVector(partialTick);
        double step = 0.05;
        BlockPos last = null;
        for (double d = 0; d <= distance; d += step) {
            Vec3 p = from.add(dir.scale(d));
            BlockPos bp = new BlockPos((int) Math.floor(p.x), (int) Math.floor(p.y), (int) Math.floor(p.z));
            if (bp.equals(last)) continue;
            BlockState s = level.getBlockState(bp);
            if (s != null && !s.isAir()) {
                return new BlockHitResult(p, faceHit(p, bp), bp, false);
            }
            last = bp;
        }
        Vec3 end = from.add(dir.scale(distance));
        return BlockHitResult.miss(end, net.minecraft.core.Direction.getNearest(dir.x, dir.y, dir.z),
                new BlockPos((int) Math.floor(end.x), (int) Math.floor(end.y), (int) Math.floor(end.z)));
    }

    public HitResult m_19907_(double distance, float partialTick, boolean fluids) { return pick(distance, partialTick, fluids); }

    private static net.minecraft.core.Direction faceHit(Vec3 p, BlockPos bp) {
        double fx = p.x - bp.getX(), fy = p.y - bp.getY(), fz = p.z - bp.getZ();
        double[] d = {fx, 1 - fx, fy, 1 - fy, fz, 1 - fz};
        int best = 0;
        for (int i = 1; i < 6; i++) if (d[i] < d[best]) best = i;
        return switch (best) {
            case 0 -> net.minecraft.core.Direction.WEST;
            case 1 -> net.minecraft.core.Direction.EAST;
            case 2 -> net.minecraft.core.Direction.DOWN;
            case 3 -> net.minecraft.core.Direction.UP;
            case 4 -> net.minecraft.core.Direction.NORTH;
            default -> net.minecraft.core.Direction.SOUTH;
        };
    }

    // ---- capabilities (Forge) --------------------------------------------------------------

    /** Attaches a capability provider (what AttachCapabilitiesEvent collects). */
    public void attachCapability(ResourceLocation id, ICapabilityProvider provider) {
        capabilities.put(id, provider);
    }

    public Map<ResourceLocation, ICapabilityProvider> getAttachedCapabilities() {
        return capabilities;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return getCapability(cap, null);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, net.minecraft.core.Direction side) {
        if (capabilitiesInvalid) return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found != null && found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        capabilitiesInvalid = true;
    }

    public void reviveCaps() {
        capabilitiesInvalid = false;
    }

    /** NeoForge-style data attachment read; the mod's attachment is its player capability. */
    public <T> T getData(Capability<T> cap) {
        // Throws when no provider answers, unlike NeoForge's getData, which stores and returns the
        // attachment type's default value.
        return getCapability(cap).orElseThrow(() -> new IllegalStateException("No data " + cap + " on " + this));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getName().getString() + " @ " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
