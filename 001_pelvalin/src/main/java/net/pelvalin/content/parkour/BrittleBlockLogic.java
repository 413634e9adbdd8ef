/*
 * Runs a crumbling platform that counts down after a step, vanishes, then returns. onStep records
 * the game time in the block entity as the fuse start. Scheduled ticks turn the elapsed time into
 * crack stages and hide the block once the break time runs out. After RESPAWN_TICKS they restore
 * it. State is split between the block entity (crumbling and waiting flags, respawn time, last
 * crack stage) and the block's hidden property, which setHidden writes.
 */
package net.pelvalin.content.parkour;

import net.pelvalin.block.entity.BrittleBlockEntity;
import net.pelvalin.block.parkour.BrittleCapable;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Crumbling / vanishing platform: a step starts a countdown; on expiry the block
 * hides for a respawn period, then reappears with its countdown reset.
 */
public final class BrittleBlockLogic {
    /**
     * Handed to beginHidden as the wait before respawn; at 20 ticks per second this is five
     * seconds.
     */
    public static final int RESPAWN_TICKS = 100;
    /** Dedicated breaker id so the crumble crack can be cleared reliably. */
    private static final int CRACK_OWNER = -42;

    private BrittleBlockLogic() {}

    public static BrittleBlockEntity getEntity(LevelAccessor world, BlockPos pos) {
        BlockEntity be = world.getBlockEntity(pos);
        return be instanceof BrittleBlockEntity bt ? bt : null;
    }

    private static BrittleCapable asBrittle(net.minecraft.world.level.block.Block block) {
        return block instanceof BrittleCapable b ? b : null;
    }

    public static void onPlace(LevelAccessor world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        BrittleCapable brittle = asBrittle(state.getBlock());
        if (brittle == null) return;
        // Placing always yields a solid, fresh platform.
        if (state.getValue(brittle.hiddenProperty()) && world instanceof ServerLevel level) {
            setHidden(level, pos, state, brittle, false);
            state = world.getBlockState(pos);
        }
        BrittleBlockEntity be = getEntity(world, pos);
        if (be == null) return;
        // A break time that is zero or negative becomes the three-second default.
        if (be.getBreakTime() <= 0) be.setBreakTime(3.0);
        be.respawn();
    }

    /** Server: a step by a non-spectator on a solid, idle platform starts the fuse. */
    public static void onStep(LevelAccessor world, BlockPos pos, Entity entity) {
        if (entity.isSpectator() || !(world instanceof ServerLevel level)) return;
        BlockState state = world.getBlockState(pos);
        BrittleCapable brittle = asBrittle(state.getBlock());
        if (brittle == null) return;
        if (state.getValue(brittle.hiddenProperty())) return;
        BrittleBlockEntity be = getEntity(world, pos);
        if (be == null) return;
        // A fuse that is already burning is not restarted, so its start time and crack stage are
        // not pushed back.
        if (be.isCrumbling() || be.isHiddenWaiting()) return;
        be.startCrumble(level.getGameTime());
    }

    /** Scheduled tick: advances the crack, hides the block on expiry and brings it back when due. */
    public static void tick(ServerLevel level, BlockPos pos, BlockState state) {
        BrittleCapable brittle = asBrittle(state.getBlock());
        if (brittle == null) return;
        BrittleBlockEntity be = getEntity(level, pos);
        if (be == null) return;
        long now = level.getGameTime();
        net.minecraft.world.level.block.Block self = brittle.asBlock();
        boolean hidden = state.getValue(brittle.hiddenProperty());

        if (hidden) {
            // Respawn phase: wait, then come back solid.
            clearCrack(level, pos, be);
            // The block returns solid only when the entity is in its waiting state and the game
            // time has reached the stored respawn time.
            if (be.isHiddenWaiting() && now >= be.getRespawnAt()) {
                be.respawn();
                setHidden(level, pos, state, brittle, false);
                level.scheduleTick(pos, self, 2);
            }
            return;
        }

        if (!be.isCrumbling()) {
            clearCrack(level, pos, be);
            return;
        }

        double breakTimeSeconds = be.getBreakTime() > 0 ? be.getBreakTime() : 3.0;
        // For example, 3.0 seconds gives 60 ticks, and at 30 elapsed ticks the stage is 30*10/60 =
        // 5. The clamp keeps stages within the 0 to 9 crack range.
        long breakTicks = Math.max(1, (long) (breakTimeSeconds * 20));
        long elapsed = now - be.getCrumbleStart();
        if (elapsed < breakTicks) {
            int stage = Mth.clamp((int) (elapsed * 10 / breakTicks), 0, 9);
            // The crack is sent only when the stage changes, not on every tick.
            if (stage != be.getLastCrackStage()) {
                be.setLastCrackStage(stage);
                level.destroyBlockProgress(CRACK_OWNER, pos, stage);
            }
        } else {
            // Fuse burned out: vanish and count down to respawn.
            clearCrack(level, pos, be);
            be.beginHidden(now, RESPAWN_TICKS);
            setHidden(level, pos, state, brittle, true);
            // A tick one step later runs the hidden branch, which clears the crack and checks for
            // respawn.
            level.scheduleTick(pos, self, 1);
        }
    }

    private static void setHidden(ServerLevel level, BlockPos pos, BlockState state,
                                  BrittleCapable brittle, boolean hidden) {
        // Asking for the state the block already has does nothing, so no block update is sent.
        if (state.getValue(brittle.hiddenProperty()) == hidden) return;
        BlockState next = state.setValue(brittle.hiddenProperty(), hidden);
        level.setBlock(pos, next, Block.UPDATE_ALL);
    }

    private static void clearCrack(ServerLevel level, BlockPos pos, BrittleBlockEntity be) {
        // A stage of -1 means no crack is shown. Sending -1 for CRACK_OWNER removes the overlay,
        // and it is sent only once.
        if (be.getLastCrackStage() != -1) {
            be.setLastCrackStage(-1);
            level.destroyBlockProgress(CRACK_OWNER, pos, -1);
        }
    }
}
