package net.pelvalin.content.discovery;

import net.pelvalin.content.hub.VoidHubWorldHelper;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** Resolves where a discovery happened for area/dimension entries. */
public final class DiscoveryContext {
    private DiscoveryContext() {}

    /**
     * An active parkour run is labelled with its World Entry name, the hub world "Void Hub".
     * Otherwise the dimension path is used, e.g. "overworld" for minecraft:overworld.
     */
    public static String resolve(ServerPlayer player) {
        if (ParkourRunTracker.isActive(player)) {
            String fromRun = worldNameFromActiveRun(player);
            if (fromRun != null) {
                return fromRun;
            }
        }
        if (VoidHubWorldHelper.isVoidHubWorld(player.level())) {
            return "Void Hub";
        }
        return player.level().dimension().location().getPath();
    }

    /** Parkour start block: use the trimmed World Entry display name when set. */
    public static String resolveForParkour(ServerPlayer player, WorldEntryBlockEntity entry) {
        // A non-blank name is trimmed, e.g. "  Sky Run " gives "Sky Run".
        if (entry != null && !entry.getWorldName().isBlank()) {
            return entry.getWorldName().trim();
        }
        return resolve(player);
    }

    private static String worldNameFromActiveRun(ServerPlayer player) {
        if (!player.getPersistentData().contains("be_parkour_run_entry")) {
            return null;
        }
        // The position is stored as a packed long. The contains check above makes sure the 0L
        // default is never used.
        BlockPos entryPos = BlockPos.of(player.getPersistentData().getLongOr("be_parkour_run_entry", 0L));
        Level level = player.level();
        // Null is returned if the block entity is gone, so the caller falls back to the dimension
        // name.
        if (level.getBlockEntity(entryPos) instanceof WorldEntryBlockEntity entry) {
            String name = entry.getWorldName();
            // A blank name still gives a parkour label, "Parkour", instead of the dimension.
            return name != null && !name.isBlank() ? name.trim() : "Parkour";
        }
        return null;
    }
}
