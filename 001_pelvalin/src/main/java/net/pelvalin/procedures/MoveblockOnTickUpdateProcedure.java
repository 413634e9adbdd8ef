/*
 * Server-side tick handler for a block that steps itself along a fixed offset and then jumps back
 * to its start. State lives in the block entity's persistent data. The first tick writes defaults
 * and returns. Later ticks count "waitTicks" up to "period", then either step by (dx1, dy1, dz1)
 * while "moveid" is below "nbmove", or return to (inix, iniy, iniz). Each move replaces the old
 * block with air and places a new one, carrying the inventory and persistent data over to the new
 * block entity.
 */
package net.pelvalin.procedures;

import net.pelvalin.block.entity.MoveblockbaseBlockEntity;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.util.NbtCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MoveblockOnTickUpdateProcedure {
    /**
     * This value is passed to every setBlock call in this class.
     */
    private static final int UPDATE_FLAGS = 35;

    public static void execute(LevelAccessor world, double x, double y, double z) {

        if (world.isClientSide())
            return;
        if (!(world instanceof ServerLevel level))
            return;

        BlockPos pos = BlockPos.containing(x, y, z);
        BlockState state = world.getBlockState(pos);
        // Only the mod's move block is handled; any other block at this position ends the tick.
        if (state.getBlock() != BlockEffectModBlocks.MOVEBLOCKBASE.get())
            return;

        BlockEntity raw = world.getBlockEntity(pos);
        if (!(raw instanceof MoveblockbaseBlockEntity be))
            return;

        CompoundTag data = be.getPersistentData();

        // Initialization uses a tick of its own and records the current position as home, so the
        // first move comes on a later tick.
        if (!NbtCompat.getBoolean(data, "initialized", false)) {
            applyDefaultMovementData(data, pos);
            be.setChanged();
            return;
        }

        // The period is clamped to 1..1200, so a missing or zero period becomes 1 and the block
        // moves every tick. Example with period 20: the stored wait rises 1..19, and when it
        // reaches 20 the move goes ahead, giving one move per 20 ticks.
        int period = (int) Math.max(1, Math.min(1200, NbtCompat.getDouble(data, "period", 0)));
        int wait = (int) NbtCompat.getDouble(data, "waitTicks", 0) + 1;
        if (wait < period) {
            data.putDouble("waitTicks", wait);
            be.setChanged();
            return;
        }

        // This is reset before the move is attempted, so a blocked move waits a full period before
        // retrying.
        data.putDouble("waitTicks", 0);

        // The move count is clamped to 1..256. With the defaults (nbmove 3, dy1 1), moves with
        // moveid 0, 1 and 2 each rise one block, and the fourth move returns home.
        int nbMove = (int) Math.max(1, Math.min(256, NbtCompat.getDouble(data, "nbmove", 0)));
        int moveId = (int) NbtCompat.getDouble(data, "moveid", 0);
        int dx = (int) NbtCompat.getDouble(data, "dx1", 0);
        int dy = (int) NbtCompat.getDouble(data, "dy1", 0);
        int dz = (int) NbtCompat.getDouble(data, "dz1", 0);

        BlockPos home = BlockPos.containing(
                NbtCompat.getDouble(data, "inix", 0),
                NbtCompat.getDouble(data, "iniy", 0),
                NbtCompat.getDouble(data, "iniz", 0));

        if (moveId < nbMove) {
            BlockPos target = pos.offset(dx, dy, dz);
            // A blocked target leaves moveid unchanged, so the same step is retried after the next
            // period.
            if (!canStepInto(level, target)) {
                be.setChanged();
                return;
            }
            stepToNewPosition(level, be, pos, target, data, moveId, dx, dy, dz);
        } else {
            returnHome(level, be, pos, home, data);
        }
    }

    /**
     * All values are written as doubles to match the double reads in execute.
     */
    public static void applyDefaultMovementData(CompoundTag data, BlockPos pos) {
        data.putDouble("period", 20);
        data.putDouble("dx1", 0);
        data.putDouble("dy1", 1);
        data.putDouble("dz1", 0);
        data.putDouble("nbmove", 3);
        data.putDouble("moveid", 0);
        data.putDouble("waitTicks", 0);
        data.putDouble("currentdx", 0);
        data.putDouble("currentdy", 0);
        data.putDouble("currentdz", 0);
        data.putDouble("inix", pos.getX());
        data.putDouble("iniy", pos.getY());
        data.putDouble("iniz", pos.getZ());
        data.putBoolean("initialized", true);
    }

    /**
     * Air and replaceable blocks allow a move; any other block stops it.
     */
    private static boolean canStepInto(ServerLevel level, BlockPos target) {
        BlockState s = level.getBlockState(target);
        if (s.isAir())
            return true;

        return s.canBeReplaced();
    }

    private static void stepToNewPosition(ServerLevel level, MoveblockbaseBlockEntity be,
            BlockPos from, BlockPos to, CompoundTag data,
            int moveId, int dx, int dy, int dz) {
        // The copy is taken before suppress_drop_once is set on the live data, and the remove
        // below drops any earlier copy of it. As a result, the new block entity never receives
        // that flag.
        CompoundTag persist = be.getPersistentData().copy();
        persist.putDouble("moveid", moveId + 1);
        persist.putDouble("waitTicks", 0);
        // These track the accumulated offset from home; after two default steps, currentdy is 2.
        persist.putDouble("currentdx", NbtCompat.getDouble(persist, "currentdx", 0) + dx);
        persist.putDouble("currentdy", NbtCompat.getDouble(persist, "currentdy", 0) + dy);
        persist.putDouble("currentdz", NbtCompat.getDouble(persist, "currentdz", 0) + dz);

        CompoundTag inventoryTag = new CompoundTag();
        // The inventory must be saved first, because the old block entity is gone once air
        // replaces it.
        be.saveInventoryToTag(inventoryTag, level.registryAccess());

        // The flag is set on the outgoing block entity before air replaces it.
        be.getPersistentData().putBoolean("suppress_drop_once", true);

        be.setChanged();

        // Air is placed first and the new block second, with the same flags for both.
        level.setBlock(from, Blocks.AIR.defaultBlockState(), UPDATE_FLAGS);
        level.setBlock(to, BlockEffectModBlocks.MOVEBLOCKBASE.get().defaultBlockState(), UPDATE_FLAGS);

        BlockEntity newRaw = level.getBlockEntity(to);
        // If no block entity of this type appears at the target, the saved inventory and data are
        // not transferred.
        if (newRaw instanceof MoveblockbaseBlockEntity newBe) {
            newBe.loadInventoryFromTag(inventoryTag, level.registryAccess());
            CompoundTag newPersist = newBe.getPersistentData();
            persist.remove("suppress_drop_once");
            // Every copied key overwrites the new entity's data, so its counters continue from the
            // old block.
            for (String key : persist.keySet()) {
                newPersist.put(key, persist.get(key).copy());
            }
            newBe.setChanged();
        }
    }

    private static void returnHome(ServerLevel level, MoveblockbaseBlockEntity be,
            BlockPos from, BlockPos home, CompoundTag data) {
        // The counters go back to the start of the cycle, whichever branch below is taken.
        CompoundTag persist = be.getPersistentData().copy();
        persist.putDouble("moveid", 0);
        persist.putDouble("waitTicks", 0);
        persist.putDouble("currentdx", 0);
        persist.putDouble("currentdy", 0);
        persist.putDouble("currentdz", 0);

        CompoundTag inventoryTag = new CompoundTag();
        be.saveInventoryToTag(inventoryTag, level.registryAccess());

        // When the block is already home, the data is reset in place and the inventory is reloaded
        // without placing any block.
        if (from.equals(home)) {
            CompoundTag p = be.getPersistentData();
            for (String key : persist.keySet())
                p.put(key, persist.get(key).copy());
            be.loadInventoryFromTag(inventoryTag, level.registryAccess());
            be.setChanged();
            return;
        }

        // A blocked home keeps moveid at its current value, so each later period retries the
        // return.
        if (!canStepInto(level, home)) {
            be.setChanged();
            return;
        }

        be.getPersistentData().putBoolean("suppress_drop_once", true);
        be.setChanged();
        level.setBlock(from, Blocks.AIR.defaultBlockState(), UPDATE_FLAGS);
        level.setBlock(home, BlockEffectModBlocks.MOVEBLOCKBASE.get().defaultBlockState(), UPDATE_FLAGS);

        BlockEntity newRaw = level.getBlockEntity(home);
        if (newRaw instanceof MoveblockbaseBlockEntity newBe) {
            newBe.loadInventoryFromTag(inventoryTag, level.registryAccess());
            CompoundTag newPersist = newBe.getPersistentData();
            persist.remove("suppress_drop_once");
            for (String key : persist.keySet())
                newPersist.put(key, persist.get(key).copy());
            newBe.setChanged();
        }
    }
}
