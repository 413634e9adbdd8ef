// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The server side of a world: owns saved data, runs block ticks and sends particles. */
public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private Holder<DimensionType> dimensionType;
    private ChunkGenerator generator;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, GameRules gameRules) {
        super(false, dimension, gameRules);
        this.server = server;
    }

    /** A level of the given dimension type whose chunk source holds the given generator. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Holder<DimensionType> dimensionType, ChunkGenerator generator) {
        this(server, dimension, null);
        this.dimensionType = dimensionType;
        this.generator = generator;
    }

    public Holder<DimensionType> dimensionTypeRegistration() { return dimensionType; }
    @Override public ServerChunkCache getChunkSource() { return new ServerChunkCache(this, generator); }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        this(server, dimension, null);
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> players() { return (List<ServerPlayer>) (List<?>) super.players(); }

    public Entity getEntity(UUID id) {
        for (Entity e : getAllEntities()) if (e.getUUID().equals(id)) return e;
        return null;
    }
    public Entity m_8791_(UUID id) { return getEntity(id); }

    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public DimensionDataStorage m_8895_() { return getDataStorage(); }

    /** Particles sent to the players (not recorded yet); returns how many players would see them. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return players().size();
    }
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return sendParticles(particle, x, y, z, count, dx, dy, dz, speed);
    }

    public void m_8615_(long time) { setDayTime(time); }

    @Override public long getSeed() { return 0L; }

    /** One game tick of the level: time advances, due block ticks and random ticks run, block entities tick. */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
        runScheduledTicks();
        runRandomTicks();
        tickBlockEntities();
    }
}
