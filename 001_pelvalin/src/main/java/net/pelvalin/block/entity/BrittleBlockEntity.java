/*
 * Holds the timing state of a block that crumbles and later reappears, for other code to drive.
 * startCrumble records the game time when crumbling began. beginHidden replaces that with an
 * absolute respawn tick, and respawn clears both, so the state moves from idle to crumbling, to
 * hidden, and back to idle. breakTime, crumbleStart and respawnAt are saved. lastCrackStage is
 * kept only in memory and resets to -1 on load and at each phase change.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class BrittleBlockEntity extends KineticDataBlockEntity {

    /**
     * Sentinel stored in crumbleStart and respawnAt while that phase is inactive; isCrumbling and
     * isHiddenWaiting test against it.
     */
    public static final long NOT_STARTED = -1L;

    private static final String TAG_BREAK_TIME = "break_time";
    private static final String TAG_CRUMBLE_START = "crumble_start";
    private static final String TAG_RESPAWN_AT = "respawn_at";

    /**
     * This default of 3.0 matches the fallback that loadAdditional uses when the key is absent.
     */
    private double breakTime = 3.0D;
    private long crumbleStart = NOT_STARTED;
    private long respawnAt = NOT_STARTED;
    /**
     * A value of -1 means no crack stage has been recorded yet.
     */
    private int lastCrackStage = -1;

    public BrittleBlockEntity(BlockPos position, BlockState state) {
        this(BlockEffectParkourContent.BRITTLE_BLOCK_ENTITY.get(), position, state);
    }

    public BrittleBlockEntity(BlockEntityType<?> type, BlockPos position, BlockState state) {
        super(type, position, state);
    }

    public double getBreakTime() {
        return this.breakTime;
    }

    public void setBreakTime(double breakTime) {
        this.breakTime = breakTime;
        this.setChanged();
    }

    public long getCrumbleStart() {
        return this.crumbleStart;
    }

    public void startCrumble(long gameTime) {
        // Ignored while the block is already crumbling or hidden, so repeated triggers do not
        // restart the timer.
        if (this.crumbleStart == NOT_STARTED && this.respawnAt == NOT_STARTED) {
            this.crumbleStart = gameTime;
            this.lastCrackStage = -1;
            this.setChanged();
        }
    }

    public void beginHidden(long gameTime, int respawnDelayTicks) {
        this.crumbleStart = NOT_STARTED;
        // respawnAt is an absolute game time. For example, hiding at tick 1000 with a 60-tick
        // delay gives 1060.
        this.respawnAt = gameTime + respawnDelayTicks;
        this.lastCrackStage = -1;
        this.setChanged();
    }

    /**
     * Clears state when the block is shown again.
     */
    public void respawn() {
        this.crumbleStart = NOT_STARTED;
        this.respawnAt = NOT_STARTED;
        this.lastCrackStage = -1;
        this.setChanged();
    }

    public long getRespawnAt() {
        return this.respawnAt;
    }

    public boolean isCrumbling() {
        return this.crumbleStart != NOT_STARTED;
    }

    public boolean isHiddenWaiting() {
        return this.respawnAt != NOT_STARTED;
    }

    public int getLastCrackStage() {
        return this.lastCrackStage;
    }

    public void setLastCrackStage(int stage) {
        this.lastCrackStage = stage;
    }

    @Override
    protected void saveAdditional(ValueOutput tag) {
        super.saveAdditional(tag);
        tag.putDouble(TAG_BREAK_TIME, this.breakTime);
        tag.putLong(TAG_CRUMBLE_START, this.crumbleStart);
        tag.putLong(TAG_RESPAWN_AT, this.respawnAt);
    }

    @Override
    protected void loadAdditional(ValueInput tag) {
        super.loadAdditional(tag);
        this.breakTime = tag.getDoubleOr(TAG_BREAK_TIME, 3.0D);
        this.crumbleStart = tag.getLongOr(TAG_CRUMBLE_START, NOT_STARTED);
        this.respawnAt = tag.getLongOr(TAG_RESPAWN_AT, NOT_STARTED);
        this.lastCrackStage = -1;
    }
}
