/*
 * Chooses, on first request, how tick rate and freezing are controlled, and keeps that choice in a
 * static field. Detection looks up the server's tick rate manager and its methods by reflection.
 * If any lookup fails, the fallback controller is cached instead and detection is never retried.
 * The reflective controller fetches the manager from the server again on every call and routes all
 * operations through one helper.
 */
package net.pelvalin.util.tick;

import java.lang.reflect.Method;

import net.minecraft.server.MinecraftServer;

/**
 * Picks the tick controller for the running game once. Games whose server has a tick rate manager
 * (tickRateManager()) get a controller over it; older ones get VanillaGameTickController, which
 * reports itself unsupported.
 */
public final class GameTickControllers {
    /**
     * Used both as the value reset restores and as the answer when no rate can be read.
     */
    private static final float DEFAULT_TICK_RATE = 20.0F;
    private static GameTickController controller;

    private GameTickControllers() {
    }

    /**
     * Synchronized so that concurrent first calls run detection once and share one instance.
     */
    public static synchronized GameTickController get() {
        if (controller == null) {
            controller = detect();
        }
        return controller;
    }

    private static GameTickController detect() {
        try {
            // getMethod finds only public methods; a missing name throws NoSuchMethodException, a
            // ReflectiveOperationException, which lands in the fallback.
            Method manager = MinecraftServer.class.getMethod("tickRateManager");
            Class<?> type = manager.getReturnType();
            return new TickRateManagerController(manager,
                    type.getMethod("tickrate"),
                    type.getMethod("setTickRate", float.class),
                    type.getMethod("isFrozen"),
                    type.getMethod("setFrozen", boolean.class),
                    type.getMethod("stepGameIfPaused", int.class));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new VanillaGameTickController();
        }
    }

    /** Drives the server's own tick rate manager, looked up by name so older games still load. */
    private record TickRateManagerController(Method manager, Method tickrate, Method setTickRate, Method isFrozen,
            Method setFrozen, Method stepGameIfPaused) implements GameTickController {
        @Override
        public boolean isSupported() {
            return true;
        }

        @Override
        public float getTickRate(MinecraftServer server) {
            Object value = call(server, tickrate);
            // Reflection boxes the primitive float result into a Float; with a null server, call
            // returns null and this yields 20.0.
            return value instanceof Float rate ? rate : DEFAULT_TICK_RATE;
        }

        @Override
        public void setTickRate(MinecraftServer server, float tickRate) {
            call(server, setTickRate, tickRate);
        }

        @Override
        public boolean isFrozen(MinecraftServer server) {
            // A null result, as with a null server, reads as not frozen.
            return Boolean.TRUE.equals(call(server, isFrozen));
        }

        @Override
        public void setFrozen(MinecraftServer server, boolean frozen) {
            call(server, setFrozen, frozen);
        }

        @Override
        public boolean step(MinecraftServer server, int ticks) {
            // Stepping only works while frozen; the manager reports whether it started.
            return Boolean.TRUE.equals(call(server, stepGameIfPaused, ticks));
        }

        @Override
        public void reset(MinecraftServer server) {
            setFrozen(server, false);
            setTickRate(server, DEFAULT_TICK_RATE);
        }

        private Object call(MinecraftServer server, Method method, Object... args) {
            if (server == null) {
                return null;
            }
            try {
                return method.invoke(manager.invoke(server), args);
            } catch (ReflectiveOperationException e) {
                // Failures inside the invoked method arrive as InvocationTargetException and are
                // rethrown unchecked with the method's name.
                throw new IllegalStateException("Tick rate manager call failed: " + method.getName(), e);
            }
        }
    }
}
