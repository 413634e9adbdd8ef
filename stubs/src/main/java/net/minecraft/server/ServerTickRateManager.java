// Part of the stand-in host: stands for the game's server tick rate manager: the server's tick rate (ticks a second),
// whether the game is frozen, and a number of ticks to step while frozen. The game loop asks runsNormally() before
// ticking the levels and calls tick() once per server tick.
package net.minecraft.server;

public class ServerTickRateManager {
    public static final float MIN_TICKRATE = 1.0F;

    private float tickrate = 20.0F;
    private boolean frozen;
    private int frozenTicksToRun;

    public float tickrate() {
        return tickrate;
    }

    public void setTickRate(float rate) {
        this.tickrate = Math.max(MIN_TICKRATE, rate);
    }

    public long nanosecondsPerTick() {
        return (long) (1_000_000_000L / tickrate);
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
        if (!frozen) frozenTicksToRun = 0;
    }

    /** Lets a frozen game run the given number of ticks; false (nothing done) when not frozen. */
    public boolean stepGameIfPaused(int ticks) {
        if (!frozen) return false;
        frozenTicksToRun = ticks;
        return true;
    }

    public boolean stopStepping() {
        if (frozenTicksToRun <= 0) return false;
        frozenTicksToRun = 0;
        return true;
    }

    public boolean isSteppingForward() {
        return frozen && frozenTicksToRun > 0;
    }

    public int frozenTicksToRun() {
        return frozenTicksToRun;
    }

    /** Whether levels and entities tick this server tick: not frozen, or stepping forward. */
    public boolean runsNormally() {
        return !frozen || frozenTicksToRun > 0;
    }

    /** Counts one server tick: a step tick is used up. */
    public void tick() {
        if (frozen && frozenTicksToRun > 0) frozenTicksToRun--;
    }
}
