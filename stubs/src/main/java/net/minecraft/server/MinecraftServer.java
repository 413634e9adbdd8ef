// Part of the stand-in host: stands for the game's integrated server: its levels, player list, tick count
// and tick rate (its ServerTickRateManager), advancements and command dispatcher; tasks handed to execute() run on the next tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int tickCount;
    private final ServerTickRateManager tickRateManager = new ServerTickRateManager();

    public void addLevel(ResourceKey<Level> key, ServerLevel level) {
        levels.put(key, level);
    }

    /** The server's registries: the stand-in's one set. */
    public HolderLookup.Provider registryAccess() {
        return HolderLookup.Provider.builtIn();
    }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return getLevel(key);
    }

    public ServerLevel overworld() {
        ServerLevel l = levels.get(Level.OVERWORLD);
        return l != null ? l : levels.values().stream().findFirst().orElse(null);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public PlayerList m_6846_() {
        return getPlayerList();
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public ServerAdvancementManager m_129889_() {
        return getAdvancements();
    }

    public Commands getCommands() {
        return commands;
    }

    public Commands m_129892_() {
        return getCommands();
    }

    public int getTickCount() {
        return tickCount;
    }

    public int m_129921_() {
        return getTickCount();
    }

    /** One server tick: run queued tasks, then count the tick (the host ticks levels and players). */
    public void tickServer() {
        Runnable r;
        while ((r = tasks.poll()) != null)
            r.run();
        tickCount++;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void submit(Runnable task) {
        execute(task);
    }

    /** The server's tick rate and freeze state (real state: the game loop reads it). */
    public ServerTickRateManager tickRateManager() {
        return tickRateManager;
    }

    public float getTickRate() {
        return tickRateManager.tickrate();
    }

    public void setTickRate(float rate) {
        tickRateManager.setTickRate(rate);
    }

    public boolean isFrozen() {
        return tickRateManager.isFrozen();
    }

    public void setFrozen(boolean frozen) {
        tickRateManager.setFrozen(frozen);
    }

    public boolean isSameThread() {
        return true;
    }
}
