package net.pelvalin.util.tick;

import net.minecraft.server.MinecraftServer;

/**
 * Controller with no tick control: it reports a fixed rate of 20.0, is never frozen, and ignores
 * every change request.
 */
public final class VanillaGameTickController implements GameTickController {
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public float getTickRate(MinecraftServer server) {
        return 20.0F;
    }

    @Override
    public void setTickRate(MinecraftServer server, float tickRate) {
        // No-op: tick-rate control is not supported here.
    }

    @Override
    public boolean isFrozen(MinecraftServer server) {
        return false;
    }

    @Override
    public void setFrozen(MinecraftServer server, boolean frozen) {
        // No-op: freezing is not supported here.
    }

    @Override
    public boolean step(MinecraftServer server, int ticks) {
        // Always false, because no ticks are ever stepped here.
        return false;
    }

    @Override
    public void reset(MinecraftServer server) {
        // No-op: there is no tick state to reset.
    }
}
