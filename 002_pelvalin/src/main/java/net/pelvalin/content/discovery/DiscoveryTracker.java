/*
 * Keeps a player's discovery progress in one compound inside the player's persistent data:
 * discovered ids with where they were found, a newest-first recent list, parkour worlds with
 * per-world course records, and first-use flags for orb tiers, orb types and epic orb groups.
 * Readers go through rootTag and fall back to empty values, so a player without data reads as
 * having nothing. Writers copy the compound, edit the copy and put it back whole under the
 * namespace key. Several writers then push the state to the client through DiscoverySync when the
 * player is a ServerPlayer, and applyOrbUse folds a discovery and a tier into one write and sync.
 */
package net.pelvalin.content.discovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Per-player discovery state stored on {@code player.getPersistentData()}:
 * <ul>
 *   <li>{@code be_discoveries.<id>} — compound {@code {where}}</li>
 *   <li>{@code be_discoveries.recent} — last 8 discovery ids, newest first</li>
 *   <li>{@code be_discoveries.parkour_areas} — list of parkour world names</li>
 *   <li>{@code be_discoveries.parkour_courses.<world>} — course record, keyed by lowercase world name</li>
 *   <li>{@code be_discoveries.orb_tiers.<group>.<tier>} — bool, once per tier of a group</li>
 *   <li>{@code be_discoveries.orb_types.<group>} — bool, first use per distinct orb type</li>
 *   <li>{@code be_discoveries.orb_epic_groups.<group>} — bool, first epic orb per line</li>
 * </ul>
 */
public final class DiscoveryTracker {

    /**
     * Key of the single compound in persistent data that holds every entry below; the other names
     * are keys inside that compound.
     */
    private static final String SPACE = "be_discoveries";
    private static final String AREAS = "parkour_areas";
    private static final String COURSES = "parkour_courses";
    private static final String ORB_TIERS = "orb_tiers";
    private static final String ORB_TYPES = "orb_types";
    private static final String ORB_EPIC_GROUPS = "orb_epic_groups";
    private static final String RECENT = "recent";
    /**
     * Cap on the recent list, enforced only in pushRecent.
     */
    private static final int MAX_RECENT = 8;

    private DiscoveryTracker() {}

    /** The stored discovery compound, or an empty one when the player has none yet. */
    private static CompoundTag rootTag(Player player) {
        // Writers copy this result before editing it, so the stored tag changes only when the
        // edited copy is put back under SPACE.
        return player.getPersistentData().getCompound(SPACE).orElse(new CompoundTag());
    }

    public static boolean isDiscovered(Player player, String id) {
        // True for any id that has an entry, regardless of what its where value holds.
        return rootTag(player).contains(id);
    }

    public static String getWhere(Player player, String id) {
        CompoundTag root = rootTag(player);
        // Both a missing entry and an entry without a where string give an empty string, so
        // callers cannot tell them apart.
        if (!root.contains(id)) return "";
        return root.getCompound(id).flatMap(c -> c.getString("where")).orElse("");
    }

    public static List<String> getRecent(Player player) {
        CompoundTag root = rootTag(player);
        if (!root.contains(RECENT)) return List.of();
        List<String> out = new ArrayList<>();
        ListTag list = root.getList(RECENT).orElse(new ListTag());
        // A list element that is not a string tag is returned as an empty string rather than
        // skipped.
        for (Tag tag : list) out.add(tag.asString().orElse(""));
        return Collections.unmodifiableList(out);
    }

    public static List<String> getParkourAreas(Player player) {
        CompoundTag root = rootTag(player);
        if (!root.contains(AREAS)) return List.of();
        List<String> out = new ArrayList<>();
        ListTag list = root.getList(AREAS).orElse(new ListTag());
        for (Tag tag : list) out.add(tag.asString().orElse(""));
        return Collections.unmodifiableList(out);
    }

    public static void record(Player player, String id, String where) {
        // Unlike applyOrbUse, this always replaces the entry and moves the id to the front of the
        // recent list, even if it was already discovered.
        CompoundTag root = rootTag(player).copy();
        CompoundTag entry = new CompoundTag();
        // A null where is stored as an empty string; otherwise surrounding spaces are trimmed.
        entry.putString("where", where == null ? "" : where.trim());
        root.put(id, entry);
        pushRecent(root, id);
        player.getPersistentData().put(SPACE, root);
        if (player instanceof ServerPlayer sp) {
            DiscoverySync.toClient(sp);
        }
    }

    public static void recordParkourArea(Player player, String whereLabel) {
        recordParkourCourse(player, whereLabel, null);
    }

    /** Adds the world to the list and merges optional course stats keyed by world name (lowercase). */
    public static void recordParkourCourse(Player player, String worldNameRaw, ParkourCourseRecord course) {
        // Blank or null world names are ignored entirely: no list change, no course record, no
        // sync.
        if (worldNameRaw == null || worldNameRaw.isBlank()) return;
        String areaKey = worldNameRaw.trim();
        CompoundTag root = rootTag(player).copy();
        ListTag list = root.contains(AREAS)
            ? root.getList(AREAS).orElse(new ListTag()).copy()
            : new ListTag();
        boolean exists = false;
        for (Tag t : list) {
            // The match ignores case, so "Sky Tower" and a later " sky tower" count as one area,
            // and the spelling stored first is kept.
            if (t.asString().orElse("").equalsIgnoreCase(areaKey)) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            list.add(StringTag.valueOf(areaKey));
            // The list is written back only when a new name was added.
            root.put(AREAS, list);
        }
        if (course != null) {
            CompoundTag courses = root.contains(COURSES)
                ? root.getCompound(COURSES).orElse(new CompoundTag()).copy()
                : new CompoundTag();
            // Course records are keyed by the lowercased trimmed name, so a new record for the
            // same world replaces the previous one, while the area list keeps its original casing.
            courses.put(areaKey.toLowerCase(Locale.ROOT), course.toTag());
            root.put(COURSES, courses);
        }
        player.getPersistentData().put(SPACE, root);
        if (player instanceof ServerPlayer sp) {
            DiscoverySync.toClient(sp);
        }
    }

    public static CompoundTag exportRoot(Player player) {
        // Returns a deep copy, so changes by the caller do not reach the stored data.
        return rootTag(player).copy();
    }

    public static void importRoot(Player player, CompoundTag root) {
        // A null root clears all discovery data for the player; no client sync happens here.
        player.getPersistentData().put(SPACE, root == null ? new CompoundTag() : root.copy());
    }

    public static List<ParkourCourseRecord> getParkourCourses(Player player) {
        CompoundTag root = rootTag(player);
        if (!root.contains(COURSES)) return List.of();
        List<ParkourCourseRecord> out = new ArrayList<>();
        CompoundTag courses = root.getCompound(COURSES).orElse(new CompoundTag());
        // Records come out in the compound's key order, one per stored world.
        for (String key : courses.keySet()) {
            out.add(ParkourCourseRecord.fromTag(courses.getCompound(key).orElse(new CompoundTag())));
        }
        return Collections.unmodifiableList(out);
    }

    public static ParkourCourseRecord getParkourCourse(Player player, String worldNameRaw) {
        if (worldNameRaw == null || worldNameRaw.isBlank()) return null;
        CompoundTag root = rootTag(player);
        if (!root.contains(COURSES)) return null;
        CompoundTag courses = root.getCompound(COURSES).orElse(new CompoundTag());
        // A missing key yields an empty compound, which the next check turns into null, as it does
        // for a stored empty compound.
        CompoundTag c = courses.getCompound(worldNameRaw.trim().toLowerCase(Locale.ROOT)).orElse(new CompoundTag());
        if (c.isEmpty()) return null;
        return ParkourCourseRecord.fromTag(c);
    }

    public static boolean hasOrbTier(Player player, String group, String tier) {
        // Blank names are not rejected here, but recordOrbTier never stores them, so they read as
        // false.
        if (group == null || tier == null) return false;
        CompoundTag root = rootTag(player);
        if (!root.contains(ORB_TIERS)) return false;
        CompoundTag tiers = root.getCompound(ORB_TIERS).orElse(new CompoundTag());
        CompoundTag groupTag = tiers.getCompound(group).orElse(new CompoundTag());
        return groupTag.getBooleanOr(tier, false);
    }

    public static void recordOrbTier(Player player, String group, String tier) {
        if (group == null || group.isBlank() || tier == null || tier.isBlank()) return;
        CompoundTag root = rootTag(player).copy();
        CompoundTag tiers = root.contains(ORB_TIERS)
            ? root.getCompound(ORB_TIERS).orElse(new CompoundTag()).copy()
            : new CompoundTag();
        CompoundTag groupTag = tiers.contains(group)
            ? tiers.getCompound(group).orElse(new CompoundTag()).copy()
            : new CompoundTag();
        // Returns before any write when the tier is already set, so the advancement hook and the
        // sync below run only on the first use of each tier.
        if (groupTag.getBooleanOr(tier, false)) return;
        groupTag.putBoolean(tier, true);
        tiers.put(group, groupTag);
        root.put(ORB_TIERS, tiers);
        player.getPersistentData().put(SPACE, root);
        if (player instanceof ServerPlayer sp) {
            // Called after the write, so the hook sees the tier already recorded.
            ChallengeAdvancementHooks.onOrbTierUsed(sp, group, tier);
            DiscoverySync.toClient(sp);
        }
    }

    /** Durable set of distinct orb types used at least once. */
    public static boolean markOrbTypeTried(Player player, String orbType) {
        // Returns true only when this call added the type; the change is written but not synced to
        // the client here.
        if (orbType == null || orbType.isBlank()) return false;
        CompoundTag root = rootTag(player).copy();
        CompoundTag types = root.contains(ORB_TYPES)
            ? root.getCompound(ORB_TYPES).orElse(new CompoundTag()).copy()
            : new CompoundTag();
        if (types.getBooleanOr(orbType, false)) return false;
        types.putBoolean(orbType, true);
        root.put(ORB_TYPES, types);
        player.getPersistentData().put(SPACE, root);
        return true;
    }

    public static int countOrbTypesTried(Player player) {
        CompoundTag root = rootTag(player);
        if (!root.contains(ORB_TYPES)) return 0;
        int n = 0;
        CompoundTag types = root.getCompound(ORB_TYPES).orElse(new CompoundTag());
        for (String key : types.keySet()) {
            // Only keys set to true are counted, so a key stored as false adds nothing.
            if (types.getBooleanOr(key, false)) n++;
        }
        return n;
    }

    public static boolean markEpicOrbGroup(Player player, String group) {
        // Same first-time pattern as markOrbTypeTried: true only on the first mark of a group,
        // with no client sync here.
        if (group == null || group.isBlank()) return false;
        CompoundTag root = rootTag(player).copy();
        CompoundTag groups = root.contains(ORB_EPIC_GROUPS)
            ? root.getCompound(ORB_EPIC_GROUPS).orElse(new CompoundTag()).copy()
            : new CompoundTag();
        if (groups.getBooleanOr(group, false)) return false;
        groups.putBoolean(group, true);
        root.put(ORB_EPIC_GROUPS, groups);
        player.getPersistentData().put(SPACE, root);
        return true;
    }

    public static int countEpicOrbGroups(Player player) {
        CompoundTag root = rootTag(player);
        if (!root.contains(ORB_EPIC_GROUPS)) return 0;
        int n = 0;
        CompoundTag groups = root.getCompound(ORB_EPIC_GROUPS).orElse(new CompoundTag());
        for (String key : groups.keySet()) {
            if (groups.getBooleanOr(key, false)) n++;
        }
        return n;
    }

    /** Record first discovery + tier in one sync; returns true if first discovery this time. */
    public static boolean applyOrbUse(ServerPlayer sp, String id, String where,
                                      DiscoveryOrbTierHelper.OrbTierKey tierKey) {
        CompoundTag root = rootTag(sp).copy();
        boolean changed = false;
        boolean firstDiscover = false;
        // An id that is already discovered keeps its original where value and its place in the
        // recent list.
        if (id != null && !id.isBlank() && !root.contains(id)) {
            CompoundTag entry = new CompoundTag();
            entry.putString("where", where == null ? "" : where.trim());
            root.put(id, entry);
            pushRecent(root, id);
            changed = true;
            firstDiscover = true;
        }
        // The tier is recorded only when both group and tier are non-blank; a key with a blank
        // part still reaches the hook below.
        if (tierKey != null && tierKey.group() != null && !tierKey.group().isBlank()
            && tierKey.tier() != null && !tierKey.tier().isBlank()) {
            CompoundTag tiers = root.contains(ORB_TIERS)
                ? root.getCompound(ORB_TIERS).orElse(new CompoundTag()).copy()
                : new CompoundTag();
            CompoundTag groupTag = tiers.contains(tierKey.group())
                ? tiers.getCompound(tierKey.group()).orElse(new CompoundTag()).copy()
                : new CompoundTag();
            if (!groupTag.getBooleanOr(tierKey.tier(), false)) {
                groupTag.putBoolean(tierKey.tier(), true);
                tiers.put(tierKey.group(), groupTag);
                root.put(ORB_TIERS, tiers);
                changed = true;
            }
        }
        // Nothing is written when neither the discovery nor the tier was new.
        if (changed) {
            sp.getPersistentData().put(SPACE, root);
        }
        // The hook runs on every call with a non-null key, whether or not the tier was already
        // recorded; the sync follows it, so the types and epic groups it marks reach the client.
        if (tierKey != null) {
            ChallengeAdvancementHooks.onOrbTierUsed(sp, tierKey.group(), tierKey.tier());
        }
        if (changed) {
            DiscoverySync.toClient(sp);
        }
        // Reports only whether the id was newly discovered; a newly recorded tier alone still
        // returns false.
        return firstDiscover;
    }

    /**
     * Builds a fresh list with id first, followed by the old entries in order minus any earlier
     * copy of id, cut off at MAX_RECENT; for example pushing c onto [a, b, c] gives [c, a, b].
     */
    private static void pushRecent(CompoundTag root, String id) {
        ListTag list = root.contains(RECENT)
            ? root.getList(RECENT).orElse(new ListTag()).copy()
            : new ListTag();
        ListTag next = new ListTag();
        next.add(StringTag.valueOf(id));
        for (Tag t : list) {
            if (t.asString().orElse("").equals(id)) continue;
            next.add(t);
            // The check follows the add, so a full list of eight plus a new id keeps the new id
            // and the first seven old entries and drops the eighth.
            if (next.size() >= MAX_RECENT) break;
        }
        root.put(RECENT, next);
    }
}
