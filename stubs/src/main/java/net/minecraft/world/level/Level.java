// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * A world. Blocks live in a map (positions not in it hold the base terrain: solid up to a height,
 * air above), block entities in another, entities in a list. setBlock runs the block hooks the
 * way the game does (onRemove, onPlace, block-entity creation) and tells listeners, which the
 * runtime uses to mirror server changes to the client.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Registry<Level>> DIMENSION_REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(DIMENSION_REGISTRY, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(DIMENSION_REGISTRY, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(DIMENSION_REGISTRY, new ResourceLocation("the_end"));
    public static final ResourceKey<Level> f_46428_ = OVERWORLD;
    public static final ResourceKey<Level> f_46429_ = NETHER;
    public static final ResourceKey<Level> f_46430_ = END;

    /** Told about every block and block-entity change of a level. */
    public interface ChangeListener {
        default void blockChanged(Level level, BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
        default void blockEntityChanged(Level level, BlockPos pos, BlockEntity blockEntity) {}
    }

    public final boolean isClientSide;
    public final boolean f_46443_;
    public final RandomSource random = RandomSource.create();
    public final RandomSource f_46441_ = random;
    private final ResourceKey<Level> dimension;
    protected long gameTime;
    protected long dayTime;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected final List<Player> playerList = new CopyOnWriteArrayList<>();
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final GameRules gameRules;
    private final WorldBorder worldBorder = new WorldBorder();
    private final DamageSources damageSources = new DamageSources();
    private int terrainTop = Integer.MIN_VALUE;
    private BlockState terrainState = Blocks.AIR.defaultBlockState();
    private boolean removingBlockEntity;
    private int highestSetY = Integer.MIN_VALUE;

    private record ScheduledTick(BlockPos pos, Block block, long due) {}

    protected Level(boolean isClientSide, ResourceKey<Level> dimension, GameRules gameRules) {
        this.isClientSide = isClientSide;
        this.f_46443_ = isClientSide;
        this.dimension = dimension;
        this.gameRules = gameRules == null ? new GameRules() : gameRules;
    }

    protected Level(boolean isClientSide, ResourceKey<Level> dimension) {
        this(isClientSide, dimension, null);
    }

    protected Level(boolean isClientSide) {
        this(isClientSide, OVERWORLD, null);
    }

    private static long key(BlockPos pos) { return key(pos.getX(), pos.getY(), pos.getZ()); }
    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    // ---- world setup ----
    /** Base terrain: every position from the bottom of the world up to {@code topY} holds {@code solid}. */
    public void setFlatTerrain(int topY, BlockState solid) {
        this.terrainTop = topY;
        this.terrainState = solid;
    }

    public void addListener(ChangeListener listener) { listeners.add(listener); }

    // ---- plain data ----
    @Override public boolean isClientSide() { return isClientSide; }

    public ResourceKey<Level> dimension() { return dimension; }
    public ResourceKey<Level> m_46472_() { return dimension(); }

    @Override public RandomSource getRandom() { return random; }

    @Override public long getGameTime() { return gameTime; }
    @Override public long getDayTime() { return dayTime; }
    public void setGameTime(long time) { this.gameTime = time; }
    public void setDayTime(long time) { this.dayTime = time; }

    /**
     * Day is read from the clock alone, dayTime modulo 24000 below 12300 or above 23850, so 13000
     * is night; the game instead checks sky darkness, which rain and fixed-time dimensions also
     * change.
     */
    public boolean isDay() { long t = dayTime % 24000L; return t < 12300L || t > 23850L; }
    public boolean m_46461_() { return isDay(); }
    public boolean isNight() { return !isDay(); }
    /**
     * Always false in this stub, so no level reports rain, where the game reads the weather.
     */
    public boolean isRaining() { return false; }
    public boolean m_46471_() { return isRaining(); }

    public GameRules getGameRules() { return gameRules; }
    public GameRules m_46469_() { return getGameRules(); }

    public WorldBorder getWorldBorder() { return worldBorder; }
    public WorldBorder m_6857_() { return getWorldBorder(); }

    @Override public HolderLookup.Provider registryAccess() { return HolderLookup.Provider.builtIn(); }

    public DamageSources damageSources() { return damageSources; }
    public DamageSources m_269111_() { return damageSources(); }

    @Override public MinecraftServer getServer() { return null; }

    public BlockPos getSharedSpawnPos() { return new BlockPos(0, terrainTop == Integer.MIN_VALUE ? 64 : terrainTop + 1, 0); }
    public BlockPos m_220360_() { return getSharedSpawnPos(); }

    public boolean isLoaded(BlockPos pos) { return hasChunkAt(pos); }
    public boolean m_46749_(BlockPos pos) { return isLoaded(pos); }

    /**
     * Each call builds a new LevelChunk, where the game returns the one chunk object it keeps
     * loaded, so two calls for the same chunk never give the same object here.
     */
    public LevelChunk getChunkAt(BlockPos pos) { return new LevelChunk(this, new ChunkPos(pos)); }
    public LevelChunk m_46745_(BlockPos pos) { return getChunkAt(pos); }
    public LevelChunk getChunk(int chunkX, int chunkZ) { return new LevelChunk(this, new ChunkPos(chunkX, chunkZ)); }
    public LevelChunk m_6325_(int chunkX, int chunkZ) { return getChunk(chunkX, chunkZ); }

    public ChunkSource getChunkSource() { return new ChunkSource(this); }
    public ChunkSource m_7726_() { return getChunkSource(); }

    // ---- blocks ----
    @Override
    public BlockState getBlockState(BlockPos pos) {
        // Outside the build height this gives plain air, where the game gives void air.
        if (isOutsideBuildHeight(pos)) return Blocks.AIR.defaultBlockState();
        BlockState s = blocks.get(key(pos));
        if (s != null) return s;
        return pos.getY() <= terrainTop ? terrainState : Blocks.AIR.defaultBlockState();
    }

    /** Highest y whose block is not air in a column, plus one (the first free y). */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Scans the column from the top on every call, where the game reads a stored heightmap;
        // with flat terrain up to 63, nothing placed above, and a type that counts that block, the
        // result is 64.
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            BlockState s = getBlockState(new BlockPos(x, y, z));
            if (!s.isAir() && type.isOpaque(s)) return y + 1;
        }
        return getMinBuildHeight();
    }
    public int m_6924_(Heightmap.Types type, int x, int z) { return getHeight(type, x, z); }

    @Override
    public int getMaxLocalRawBrightness(BlockPos pos) {
        // Light is estimated here rather than propagated by a light engine as in the game: the
        // block's own emission, each neighbour's emission minus one, and 15 by day or 4 by night
        // when no occluding block stands above up to the highest terrain or placed y; a neighbour
        // emitting 14 gives 13.
        int light = getBlockState(pos).getLightEmission();
        for (Direction d : Direction.values()) light = Math.max(light, getBlockState(pos.relative(d)).getLightEmission() - 1);
        boolean sky = true;
        int top = Math.max(terrainTop, highestSetY);
        for (int y = pos.getY() + 1; y <= top && sky; y++) {
            BlockState above = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
            if (!above.isAir() && above.canOcclude()) sky = false;
        }
        if (sky) light = Math.max(light, isDay() ? 15 : 4);
        return Math.max(0, Math.min(15, light));
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
    public boolean m_46597_(BlockPos pos, BlockState state) { return setBlockAndUpdate(pos, state); }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        blocks.put(key(pos), state);
        if (pos.getY() > highestSetY) highestSetY = pos.getY();
        boolean blockChanged = old.getBlock() != state.getBlock();
        if (!isClientSide) old.onRemove(this, pos, state, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
        if (blockChanged && old.hasBlockEntity()) removeBlockEntity(pos);
        if (!isClientSide && blockChanged) state.onPlace(this, pos, old, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(key(pos));
            if (be == null) createBlockEntity(pos, state);
            else be.setBlockState(state);
        }
        // Listeners hear every change whatever the flags, and no neighbour or shape updates run,
        // since updateNeighborsAt does nothing; in the game the flags choose those updates and
        // whether clients are told.
        for (ChangeListener l : listeners) l.blockChanged(this, pos, old, state, flags);
        return true;
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        // Any fluid leaves water behind, lava included, where the game leaves the fluid's own
        // block.
        BlockState fluidBlock = getFluidState(pos).isEmpty() ? Blocks.AIR.defaultBlockState() : Blocks.WATER.defaultBlockState();
        return setBlock(pos, fluidBlock, Block.UPDATE_ALL | (movedByPiston ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // The dropBlock and entity arguments are ignored, so nothing drops, unlike the game, which
        // spawns the block's drops when dropBlock is true.
        levelEvent(null, 2001, pos, 0);
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** Tells listeners (the client mirror) about a block change; the game's block-update packet. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        for (ChangeListener l : listeners) l.blockChanged(this, pos, oldState, newState, flags);
    }
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { sendBlockUpdated(pos, oldState, newState, flags); }

    public void updateNeighborsAt(BlockPos pos, Block block) {}
    public void m_46672_(BlockPos pos, Block block) { updateNeighborsAt(pos, block); }

    /** Progress of a player breaking a block (drawn as cracks by the game; nothing to draw here). */
    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {}
    public void m_6801_(int breakerId, BlockPos pos, int progress) { destroyBlockProgress(breakerId, pos, progress); }

    // ---- block entities ----
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) return null;
        BlockEntity be = blockEntities.get(key(pos));
        if (be == null && !removingBlockEntity) {
            BlockState state = getBlockState(pos);
            if (state.hasBlockEntity()) be = createBlockEntity(pos.immutable(), state);
        }
        return be;
    }

    private BlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        if (!(state.getBlock() instanceof EntityBlock eb)) return null;
        BlockEntity be = eb.newBlockEntity(pos, state);
        if (be != null) setBlockEntity(be);
        return be;
    }

    public void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.getBlockPos();
        if (!getBlockState(pos).hasBlockEntity()) return;
        be.setLevel(this);
        be.clearRemoved();
        BlockEntity old = blockEntities.put(key(pos), be);
        if (old != null && old != be) old.setRemoved();
        be.onLoad();
    }
    public void m_151523_(BlockEntity be) { setBlockEntity(be); }

    public void removeBlockEntity(BlockPos pos) {
        removingBlockEntity = true;
        try {
            BlockEntity be = blockEntities.remove(key(pos));
            if (be != null) be.setRemoved();
        } finally {
            removingBlockEntity = false;
        }
    }
    public void m_46747_(BlockPos pos) { removeBlockEntity(pos); }

    /** A block entity's data changed (setChanged). */
    public void blockEntityChanged(BlockPos pos) {
        BlockEntity be = blockEntities.get(key(pos));
        for (ChangeListener l : listeners) l.blockEntityChanged(this, pos, be);
    }
    public void m_151543_(BlockPos pos) { blockEntityChanged(pos); }

    /** All block entities of the level. */
    public Collection<BlockEntity> blockEntities() { return new ArrayList<>(blockEntities.values()); }

    // ---- ticks ----
    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        synchronized (scheduledTicks) {
            scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + Math.max(1, delay)));
        }
    }

    public boolean hasScheduledTick(BlockPos pos, Block block) {
        synchronized (scheduledTicks) {
            for (ScheduledTick t : scheduledTicks) if (t.block == block && t.pos.equals(pos)) return true;
        }
        return false;
    }

    /** Runs the block ticks that are due (server levels only reach real tick hooks). */
    protected void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        synchronized (scheduledTicks) {
            for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
                ScheduledTick t = it.next();
                if (t.due <= gameTime) { due.add(t); it.remove(); }
            }
        }
        if (!(this instanceof net.minecraft.server.level.ServerLevel server)) return;
        for (ScheduledTick t : due) {
            BlockState state = getBlockState(t.pos);
            if (state.getBlock() == t.block) state.tick(server, t.pos, random);
        }
    }

    /**
     * Random ticks: each placed block that ticks randomly gets one with the game's odds (randomTickSpeed picks per
     * 16x16x16 section of 4096 blocks each tick).
     */
    protected void runRandomTicks() {
        if (!(this instanceof net.minecraft.server.level.ServerLevel server)) return;
        int speed = getGameRules().getInt(GameRules.RULE_RANDOMTICKING);
        if (speed <= 0) return;
        for (Map.Entry<Long, BlockState> e : new ArrayList<>(blocks.entrySet())) {
            // Only positions set through setBlock are tried, so base terrain from setFlatTerrain
            // never gets a random tick, unlike in the game.
            if (!e.getValue().isRandomlyTicking() || random.nextInt(4096) >= speed) continue;
            long k = e.getKey();
            BlockPos pos = new BlockPos((int) (k >> 38), (int) (k << 52 >> 52), (int) (k << 26 >> 38));
            if (getBlockState(pos) == e.getValue()) e.getValue().randomTick(server, pos, random);
        }
    }

    /** Runs the tickers of all block entities (EntityBlock.getTicker). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity be : blockEntities()) {
            if (be.isRemoved()) continue;
            BlockState state = getBlockState(be.getBlockPos());
            if (state.getBlock() instanceof EntityBlock eb) {
                BlockEntityTicker ticker = eb.getTicker(this, state, be.getType());
                if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
            }
        }
    }

    // ---- entities ----
    @Override
    public boolean addFreshEntity(Entity entity) {
        synchronized (entities) {
            entities.put(entity.getId(), entity);
        }
        if (entity instanceof Player p && !playerList.contains(p)) playerList.add(p);
        if (entity.level() != this) entity.setLevel(this);
        return true;
    }
    public boolean m_7967_(Entity entity) { return addFreshEntity(entity); }

    /** Takes an entity out of the level (removed entities are also dropped when seen). */
    public void removeEntity(Entity entity) {
        synchronized (entities) {
            entities.remove(entity.getId());
        }
        playerList.remove(entity);
    }

    public Entity getEntity(int id) {
        synchronized (entities) {
            return entities.get(id);
        }
    }
    public Entity m_6815_(int id) { return getEntity(id); }

    /** All entities in the level that are not removed. */
    public List<Entity> getAllEntities() {
        List<Entity> out = new ArrayList<>();
        synchronized (entities) {
            for (Iterator<Entity> it = entities.values().iterator(); it.hasNext(); ) {
                Entity e = it.next();
                if (e.isRemoved()) { it.remove(); playerList.remove(e); }
                else out.add(e);
            }
        }
        return out;
    }

    public Iterable<Entity> entitiesForRendering() { return getAllEntities(); }

    @Override
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getAllEntities())
            if (e != except && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
        return out;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities())
            if (type.isInstance(e) && e.getBoundingBox().intersects(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        return out;
    }

    @Override
    public List<? extends Player> players() {
        playerList.removeIf(Entity::isRemoved);
        return playerList;
    }

    public void broadcastEntityEvent(Entity entity, byte event) {}
    public void m_7605_(Entity entity, byte event) { broadcastEntityEvent(entity, event); }

    // ---- sounds, particles, events (not recorded yet) ----
    @Override
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(except, x, y, z, sound, source, volume, pitch); }
    public void playSound(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, entity.getX(), entity.getY(), entity.getZ(), sound, source, volume, pitch);
    }
    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(except, entity, sound, source, volume, pitch); }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) { playLocalSound(x, y, z, sound, source, volume, pitch, distanceDelay); }
    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch, distanceDelay);
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}

    @Override
    public void levelEvent(Player except, int type, BlockPos pos, int data) {}
}
