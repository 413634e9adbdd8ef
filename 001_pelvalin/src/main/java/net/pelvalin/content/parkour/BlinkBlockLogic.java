/*
 * Toggles a blinking block's visible property on a fixed period kept in the block entity's
 * persistent data, measured against game time. onPlace seeds the period and the last toggle time.
 * tick compares elapsed ticks with the period and cycles the property once per period.
 */
package net.pelvalin.content.parkour;

import net.pelvalin.block.parkour.BlinkCapable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Timed blinking: toggles the block's visible property once per period (seconds, kept on the block entity). */
public final class BlinkBlockLogic {
    private BlinkBlockLogic() {}

    public static void onPlace(ServerLevel level, BlockPos pos) {
        BlockEntity be = level.getBlockEntity(pos);
        if (be == null) return;
        CompoundTag data = be.getPersistentData();
        // An existing period is kept, so only a block with no stored period gets the two-second
        // default.
        if (!data.contains("toggle_period")) data.putDouble("toggle_period", 2.0);
        data.putLong("last_toggle", level.getGameTime());
    }

    public static void tick(ServerLevel level, BlockPos pos, BlockState state) {
        if (!(state.getBlock() instanceof BlinkCapable capable)) return;
        BlockEntity be = level.getBlockEntity(pos);
        if (be == null) return;
        CompoundTag data = be.getPersistentData();

        double periodSeconds = data.getDoubleOr("toggle_period", 0.0);
        if (periodSeconds <= 0) periodSeconds = 2.0;
        // Seconds become ticks at 20 per second: 2.0 gives 40 ticks, and 0.01 gives 0, which is
        // raised to 1.
        long period = Math.max(1, (long) (periodSeconds * 20));

        long now = level.getGameTime();
        long last = data.getLongOr("last_toggle", 0L);
        // A zero stamp means no start time is stored yet, so this tick only records one and the
        // first toggle comes a full period later.
        if (last == 0) {
            data.putLong("last_toggle", now);
            return;
        }
        // The stamp is reset to now rather than advanced by the period, so a late tick pushes
        // later toggles back.
        if (now - last >= period) {
            data.putLong("last_toggle", now);
            level.setBlock(pos, state.cycle(capable.visibleProperty()), Block.UPDATE_ALL);
        }
    }
}
