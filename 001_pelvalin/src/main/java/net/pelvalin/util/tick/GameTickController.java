package net.pelvalin.util.tick;

import net.minecraft.server.MinecraftServer;

/**
 * Access to the server's tick rate and freeze state. isSupported() tells whether the running game
 * offers tick control at all.
 */
public interface GameTickController {
    boolean isSupported();

    float getTickRate(MinecraftServer server);

    void setTickRate(MinecraftServer server, float tickRate);

    boolean isFrozen(MinecraftServer server);

    void setFrozen(MinecraftServer server, boolean frozen);

    boolean step(MinecraftServer server, int ticks);

    void reset(MinecraftServer server);
}
