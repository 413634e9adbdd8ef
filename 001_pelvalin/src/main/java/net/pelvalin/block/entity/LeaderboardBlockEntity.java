/*
 * Stores a configurable leaderboard display and three top-ten score tables: falls, time in ticks,
 * and coins. submitScore adds one run to all three tables at once. The selected LeaderboardType
 * decides which table buildDisplayLines renders into ampersand-coded lines, and
 * getFormattedMultilineText converts those codes through LegacyFormatting. Config and score
 * changes go through syncToClients, which marks the entity dirty and, on a server level, sends a
 * block update carrying getUpdateTag's full save. Settings, the optional linked world-entry
 * position and all three tables persist through saveAdditional and loadAdditional.
 */
package net.pelvalin.block.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.pelvalin.content.parkourrun.LeaderboardRecord;
import net.pelvalin.content.parkourrun.LeaderboardType;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.pelvalin.content.zones.LegacyFormatting;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class LeaderboardBlockEntity extends BlockEntity {

    /**
     * sanitizeTitle cuts longer titles. It counts chars, so formatting codes such as &6 use up
     * part of the limit.
     */
    public static final int MAX_TITLE_LENGTH = 120;

    /**
     * Each table keeps at most this many records, and buildDisplayLines shows at most this many
     * rows.
     */
    private static final int MAX_ENTRIES = 10;

    private LeaderboardType type = LeaderboardType.TIME;
    /**
     * These field defaults differ from loadAdditional's fallbacks. A loaded tag that lacks the
     * keys gives an empty title, an offsetY of 0.0 and a facePlayer of false instead.
     */
    private String title = "&6&lLeaderboard";
    private double offsetX = 0.0D;
    private double offsetY = 0.5D;
    private double offsetZ = 0.0D;
    private boolean facePlayer = true;
    private float fixedYaw = 0.0f;
    /**
     * Null when no world entry is linked; it is saved as a packed long only when set.
     */
    @Nullable
    private BlockPos linkedWorldEntryPos;

    /**
     * Each list is kept sorted best-first by addEntry. Entries are never merged by name, so one
     * player can appear several times.
     */
    private final List<LeaderboardRecord> falls = new ArrayList<>();
    private final List<LeaderboardRecord> times = new ArrayList<>();
    private final List<LeaderboardRecord> coins = new ArrayList<>();

    public LeaderboardBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectParkourRunContent.LEADERBOARD_BLOCK_ENTITY.get(), pos, state);
    }

    public LeaderboardType getLeaderboardType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    public double getOffsetX() {
        return this.offsetX;
    }

    public double getOffsetY() {
        return this.offsetY;
    }

    public double getOffsetZ() {
        return this.offsetZ;
    }

    public boolean isFacePlayer() {
        return this.facePlayer;
    }

    public float getFixedYaw() {
        return this.fixedYaw;
    }

    /**
     * Changes only which table is shown; all three stored tables are kept.
     */
    public void cycleType() {
        this.type = LeaderboardType.cycle(this.type);
        this.syncToClients();
    }

    /**
     * Offsets are clamped to the range -32 to 32, so 40 becomes 32, and the yaw is wrapped into
     * the range 0 to 360.
     */
    public void applyConfig(LeaderboardType newType, String newTitle, double ox, double oy, double oz, boolean facePlayer, float yaw) {
        this.type = newType;
        this.title = sanitizeTitle(newTitle);
        this.offsetX = clamp(ox, -32.0D, 32.0D);
        this.offsetY = clamp(oy, -32.0D, 32.0D);
        this.offsetZ = clamp(oz, -32.0D, 32.0D);
        this.facePlayer = facePlayer;
        this.fixedYaw = normalizeYaw(yaw);
        this.syncToClients();
    }

    @Nullable
    public BlockPos getLinkedWorldEntryPos() {
        return this.linkedWorldEntryPos;
    }

    public void linkWorldEntry(@Nullable BlockPos entryPos, String worldName) {
        // immutable() keeps a position that cannot change later if the caller reuses a mutable
        // BlockPos.
        this.linkedWorldEntryPos = entryPos == null ? null : entryPos.immutable();
        // The world name replaces the title only while the title is blank or still the default,
        // compared case-insensitively after trimming, so a custom title survives. For example,
        // world "Canyon" gives "&6&lCanyon". Only this branch calls syncToClients; the link above
        // is stored without it.
        if (worldName != null && !worldName.isBlank() && (this.title.isBlank() || "&6&lLeaderboard".equalsIgnoreCase(this.title.trim()))) {
            this.title = "&6&l" + worldName.trim();
            this.syncToClients();
        }
    }

    /**
     * A null or blank name is dropped. Otherwise the run enters every table: fewer falls and
     * shorter times rank higher, and more coins rank higher.
     */
    public void submitScore(String playerName, int fallsCount, long timeTicks, int coinsCount) {
        if (playerName == null || playerName.isBlank()) {
            return;
        }
        addEntry(this.falls, playerName, fallsCount, true);
        addEntry(this.times, playerName, timeTicks, true);
        addEntry(this.coins, playerName, coinsCount, false);
        this.syncToClients();
    }

    private void syncToClients() {
        this.setChanged();
        if (this.level instanceof ServerLevel serverLevel) {
            BlockPos blockPos = this.getBlockPos();
            BlockState state = this.getBlockState();
            // The same state is passed as both old and new because the block itself is unchanged;
            // clients then receive the data from getUpdatePacket.
            serverLevel.sendBlockUpdated(blockPos, state, state, 3);
        }
    }

    public List<String> buildDisplayLines() {
        List<String> lines = new ArrayList<>();
        // This switch has no default, so a new LeaderboardType constant needs a case here, in
        // getActiveRecords and in formatValue.
        String typeLabel = switch (this.type) {
            case FALLS -> "&cFails";
            case TIME -> "&bTime";
            case COINS -> "&eCoins";
        };
        // A blank title, for example one loaded from a tag without a title, still shows the
        // default header.
        String header = this.title.isBlank() ? "&6&lLeaderboard" : this.title;
        lines.add(header + " &8| " + typeLabel);

        List<LeaderboardRecord> active = this.getActiveRecords();
        for (int i = 0; i < MAX_ENTRIES && i < active.size(); i++) {
            LeaderboardRecord rec = active.get(i);
            // Ranks are 1-based and colored gold, gray, red, then dark gray, so index 0 gives
            // "&61.".
            String rank = rankColor(i) + (i + 1) + ".";
            lines.add(rank + " &f" + rec.playerName() + " &8- " + valueColor(i) + this.formatValue(rec.value()));
        }
        if (active.isEmpty()) {
            lines.add("&8(no scores yet)");
        }
        return lines;
    }

    private static String rankColor(int index) {
        return switch (index) {
            case 0 -> "&6";
            case 1 -> "&7";
            case 2 -> "&c";
            default -> "&8";
        };
    }

    private static String valueColor(int index) {
        // The top three values are yellow and the rest are green.
        return index < 3 ? "&e" : "&a";
    }

    public String getFormattedMultilineText() {
        // Each line is converted separately and then joined with newlines.
        return String.join("\n", this.buildDisplayLines().stream().map(LegacyFormatting::toSectionSigns).toList());
    }

    private List<LeaderboardRecord> getActiveRecords() {
        return switch (this.type) {
            case FALLS -> this.falls;
            case TIME -> this.times;
            case COINS -> this.coins;
        };
    }

    private String formatValue(long value) {
        return switch (this.type) {
            case FALLS -> value + " falls";
            case TIME -> ParkourRunTracker.formatTime(value);
            case COINS -> value + " coins";
        };
    }

    private static void addEntry(List<LeaderboardRecord> list, String name, long value, boolean lowerIsBetter) {
        // Appends the record, sorts the whole list, then trims the tail, so a value worse than all
        // ten existing ones is dropped at once. List.sort is stable, so on a tie the older record
        // stays ahead of the new one.
        list.add(new LeaderboardRecord(name, value));
        Comparator<LeaderboardRecord> cmp = lowerIsBetter
                ? Comparator.comparingLong(LeaderboardRecord::value)
                : Comparator.comparingLong(LeaderboardRecord::value).reversed();
        list.sort(cmp);
        while (list.size() > MAX_ENTRIES) {
            list.remove(list.size() - 1);
        }
    }

    private static String sanitizeTitle(String raw) {
        if (raw == null) {
            return "";
        }
        // Only carriage returns are removed; newlines and surrounding spaces stay, so "A\r\nB"
        // becomes "A\nB".
        String trimmed = raw.replace("\r", "");
        return trimmed.length() > MAX_TITLE_LENGTH ? trimmed.substring(0, MAX_TITLE_LENGTH) : trimmed;
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float normalizeYaw(float yaw) {
        // Java's % keeps the sign of the dividend. So -90 stays -90 here and is shifted to 270,
        // while 450 gives 90.
        float y = yaw % 360.0f;
        if (y < 0.0f) {
            y += 360.0f;
        }
        return y;
    }

    @Override
    protected void saveAdditional(ValueOutput tag) {
        super.saveAdditional(tag);
        tag.putString("type", this.type.name());
        tag.putString("title", this.title);
        tag.putDouble("offsetX", this.offsetX);
        tag.putDouble("offsetY", this.offsetY);
        tag.putDouble("offsetZ", this.offsetZ);
        tag.putBoolean("facePlayer", this.facePlayer);
        tag.putFloat("fixedYaw", this.fixedYaw);
        if (this.linkedWorldEntryPos != null) {
            // BlockPos.asLong packs all three coordinates into one long, and BlockPos.of unpacks
            // them on load.
            tag.putLong("linkedWorldEntryPos", this.linkedWorldEntryPos.asLong());
        }
        tag.store("falls", CompoundTag.CODEC.listOf(), saveRecords(this.falls));
        tag.store("times", CompoundTag.CODEC.listOf(), saveRecords(this.times));
        tag.store("coins", CompoundTag.CODEC.listOf(), saveRecords(this.coins));
    }

    @Override
    protected void loadAdditional(ValueInput tag) {
        super.loadAdditional(tag);
        // An unknown or corrupted type name makes valueOf throw, and the catch falls back to TIME.
        try {
            this.type = LeaderboardType.valueOf(tag.getStringOr("type", LeaderboardType.TIME.name()));
        } catch (Exception ignored) {
            this.type = LeaderboardType.TIME;
        }
        this.title = tag.getStringOr("title", "");
        this.offsetX = tag.getDoubleOr("offsetX", 0.0D);
        this.offsetY = tag.getDoubleOr("offsetY", 0.0D);
        this.offsetZ = tag.getDoubleOr("offsetZ", 0.0D);
        this.facePlayer = tag.getBooleanOr("facePlayer", false);
        this.fixedYaw = tag.getFloatOr("fixedYaw", 0.0f);
        // Presence is checked first, so a missing key gives null rather than BlockPos.of(0L),
        // which is the real position 0,0,0.
        if (tag.getLong("linkedWorldEntryPos").isPresent()) {
            this.linkedWorldEntryPos = BlockPos.of(tag.getLongOr("linkedWorldEntryPos", 0L));
        } else {
            this.linkedWorldEntryPos = null;
        }
        loadRecords(tag.read("falls", CompoundTag.CODEC.listOf()).orElseGet(List::of), this.falls);
        loadRecords(tag.read("times", CompoundTag.CODEC.listOf()).orElseGet(List::of), this.times);
        loadRecords(tag.read("coins", CompoundTag.CODEC.listOf()).orElseGet(List::of), this.coins);
    }

    private static List<CompoundTag> saveRecords(List<LeaderboardRecord> records) {
        List<CompoundTag> list = new ArrayList<>();
        for (LeaderboardRecord rec : records) {
            CompoundTag e = new CompoundTag();
            e.putString("name", rec.playerName());
            e.putLong("value", rec.value());
            list.add(e);
        }
        return list;
    }

    private static void loadRecords(List<CompoundTag> list, List<LeaderboardRecord> target) {
        // Clearing first makes a reload replace the table instead of appending to it; a missing
        // list leaves the table empty.
        target.clear();
        for (CompoundTag e : list) {
            // Records load in their saved order without re-sorting or trimming, and the saved
            // order is already best-first.
            target.add(new LeaderboardRecord(e.getStringOr("name", ""), e.getLongOr("value", 0L)));
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet is built from getUpdateTag, so clients get the full saved data, including all
        // three tables.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // saveWithFullMetadata adds the block entity id and position to the fields written by
        // saveAdditional.
        return this.saveWithFullMetadata(registries);
    }
}
