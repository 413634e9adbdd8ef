// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Read and write access to a world: blocks, entities, ticks, sounds. */
public interface LevelAccessor extends LevelReader {
    // ---- writing blocks ----
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    /**
     * Unlike the game, whose two-argument overload filters out spectators, this stub passes e ->
     * true, so spectators are returned too.
     */
    default boolean m_7731_(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags); }

    boolean removeBlock(BlockPos pos, boolean movedByPiston);
    default boolean m_7471_(BlockPos pos, boolean movedByPiston) { return removeBlock(pos, movedByPiston); }

    boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity);
    default boolean destroyBlock(BlockPos pos, boolean dropBlock) { return destroyBlock(pos, dropBlock, null); }
    default boolean m_46961_(BlockPos pos, boolean dropBlock) { return destroyBlock(pos, dropBlock); }

    // ---- entities ----
    boolean addFreshEntity(Entity entity);
    default boolean m_7967_(Entity entity) { return addFreshEntity(entity); }

    List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter);
    default List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { return getEntities(except, box, filter); }
    default List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, e -> true); }
    default List<Entity> m_45933_(Entity except, AABB box) { return getEntities(except, box); }

    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter);
    default <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { return getEntitiesOfClass(type, box, filter); }
    /**
     * Spectators are kept here too, while the game's two-argument overload applies a no-spectators
     * filter.
     */
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return getEntitiesOfClass(type, box); }

    List<? extends Player> players();
    default List<? extends Player> m_6907_() { return players(); }

    default Player getPlayerByUUID(UUID id) {
        for (Player p : players()) if (p.getUUID().equals(id)) return p;
        return null;
    }
    default Player m_46003_(UUID id) { return getPlayerByUUID(id); }

    default Player getNearestPlayer(double x, double y, double z, double maxDistance, boolean creativeToo) {
        Player best = null;
        double bestSq = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Player p : players()) {
            if (!creativeToo && (p.isCreative() || p.isSpectator())) continue;
            double d = p.distanceToSqr(x, y, z);
            if (d < bestSq) { bestSq = d; best = p; }
        }
        return best;
    }
    default Player m_5788_(double x, double y, double z, double maxDistance, boolean creativeToo) { return getNearestPlayer(x, y, z, maxDistance, creativeToo); }
    default Player getNearestPlayer(Entity entity, double maxDistance) { return getNearestPlayer(entity.getX(), entity.getY(), entity.getZ(), maxDistance, false); }
    default Player m_45930_(Entity entity, double maxDistance) { return getNearestPlayer(entity, maxDistance); }

    // ---- ticks, randomness, server ----
    void scheduleTick(BlockPos pos, Block block, int delay);
    default void m_186460_(BlockPos pos, Block block, int delay) { scheduleTick(pos, block, delay); }

    RandomSource getRandom();
    default RandomSource m_213780_() { return getRandom(); }

    MinecraftServer getServer();
    default MinecraftServer m_7654_() { return getServer(); }

    long getGameTime();
    default long m_46467_() { return getGameTime(); }

    long getDayTime();
    default long m_46468_() { return getDayTime(); }

    // ---- sounds, particles, events ----
    void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
    default void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(except, pos, sound, source, volume, pitch); }

    void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);
    default void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { addParticle(particle, x, y, z, dx, dy, dz); }

    void levelEvent(Player except, int type, BlockPos pos, int data);
    default void levelEvent(int type, BlockPos pos, int data) { levelEvent(null, type, pos, data); }
    default void m_46796_(int type, BlockPos pos, int data) { levelEvent(type, pos, data); }
    default void m_5898_(Player except, int type, BlockPos pos, int data) { levelEvent(except, type, pos, data); }

    /**
     * This is empty in this stub, so no neighbour updates happen; in the game a level implements
     * this to notify neighbouring blocks.
     */
    default void blockUpdated(BlockPos pos, Block block) {}
}
