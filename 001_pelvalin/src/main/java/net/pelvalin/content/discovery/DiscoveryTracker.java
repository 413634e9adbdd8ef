/*
 * Keeps a player's discovery record as one compound under "be_discoveries" in persistent data.
 * Each discovery id maps to a tag holding its place label, next to fixed section keys for parkour
 * areas and courses, orb tiers, tried orb types, epic orb groups and a recent list. Every writer
 * reads the compound, edits a copy and puts the whole copy back, so each write replaces the stored
 * root at once. Writers of discoveries, areas and tiers send the record to the client when given a
 * ServerPlayer. The orb type and epic group markers do not send it, and importRoot does neither.
 */
package net.pelvalin.content.discovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.pelvalin.util.NbtCompat;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class DiscoveryTracker {
    /**
     * Discovery ids are direct keys of this compound and share it with the section keys below.
     */
    private static final String ROOT = "be_discoveries";
    private static final String AREAS = "parkour_areas";
    private static final String COURSES = "parkour_courses";
    private static final String ORB_TIERS = "orb_tiers";
    private static final String ORB_TYPES = "orb_types";
    private static final String ORB_EPIC_GROUPS = "orb_epic_groups";
    private static final String RECENT = "recent";
    /**
     * Length cap for the recent list kept by pushRecent.
     */
    private static final int MAX_RECENT = 8;

    private DiscoveryTracker() {}

    public static boolean isDiscovered(Player player, String discoveryId) {
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT);
        return root.contains(discoveryId);
    }

    public static String getWhere(Player player, String discoveryId) {
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT);
        if (!root.contains(discoveryId)) {
            // Returns an empty string both when the id is unrecorded and when it has no stored
            // place.
            return "";
        }
        CompoundTag data = NbtCompat.getCompound(root, discoveryId);
        return data.getStringOr("where", "");
    }

    public static List<String> getRecent(Player player) {
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT);
        if (!root.contains(RECENT)) {
            return List.of();
        }
        // Entries come back newest first, as pushRecent orders them, and there are at most
        // MAX_RECENT of them.
        List<String> out = new ArrayList<>();
        for (Tag tag : NbtCompat.getList(root, RECENT)) {
            out.add(tag.asString().orElse(""));
        }
        return Collections.unmodifiableList(out);
    }

    public static List<String> getParkourAreas(Player player) {
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT);
        if (!root.contains(AREAS)) {
            return List.of();
        }
        List<String> out = new ArrayList<>();
        for (Tag tag : NbtCompat.getList(root, AREAS)) {
            out.add(tag.asString().orElse(""));
        }
        return Collections.unmodifiableList(out);
    }

    public static void record(Player player, String discoveryId, String where) {
        // Edits go to a copy, and the stored root changes only at the put below.
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT).copy();
        CompoundTag entry = new CompoundTag();
        // A null place is stored as an empty string, and other places are trimmed.
        entry.putString("where", where == null ? "" : where.trim());
        // Recording an id that is already present replaces its entry and moves it to the front of
        // the recent list.
        root.put(discoveryId, entry);
        pushRecent(root, discoveryId);
        player.getPersistentData().put(ROOT, root);
        if (player instanceof ServerPlayer sp) {
            DiscoverySync.toClient(sp);
        }
    }

    public static void recordParkourArea(Player player, String worldName) {
        recordParkourCourse(player, worldName, null);
    }

    public static void recordParkourCourse(Player player, String worldName, ParkourCourseRecord course) {
        if (worldName == null || worldName.isBlank()) {
            return;
        }
        String trimmed = worldName.trim();
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT).copy();
        ListTag list = root.contains(AREAS)
                ? NbtCompat.getList(root, AREAS).copy()
                : new ListTag();
        boolean found = false;
        for (Tag tag : list) {
            // Area names are compared ignoring case, so " Sky Tower " after "sky tower" adds
            // nothing and the first spelling stays.
            if (tag.asString().orElse("").equalsIgnoreCase(trimmed)) {
                found = true;
                break;
            }
        }
        if (!found) {
            list.add(StringTag.valueOf(trimmed));
            root.put(AREAS, list);
        }
        if (course != null) {
            CompoundTag courses = root.contains(COURSES)
                    ? NbtCompat.getCompound(root, COURSES).copy()
                    : new CompoundTag();
            // Courses are keyed by the lowercased trimmed name, and a later record for the same
            // name replaces the earlier one.
            courses.put(trimmed.toLowerCase(java.util.Locale.ROOT), course.toTag());
            root.put(COURSES, courses);
        }
        // The root is written and synced even when the area already existed and no course was
        // given.
        player.getPersistentData().put(ROOT, root);
        if (player instanceof ServerPlayer sp) {
            DiscoverySync.toClient(sp);
        }
    }

    /** Returns a deep copy of the discovery snapshot. */
    public static CompoundTag exportRoot(Player player) {
        return NbtCompat.getCompound(player.getPersistentData(), ROOT).copy();
    }

    /** Imports a previously exported discovery snapshot. */
    public static void importRoot(Player player, CompoundTag root) {
        // A null snapshot clears the record, and any other tag is copied in. Nothing is synced or
        // regranted here, so the client copy and advancements change only when other code does
        // that.
        player.getPersistentData().put(ROOT, root == null ? new CompoundTag() : root.copy());
    }

    public static java.util.List<ParkourCourseRecord> getParkourCourses(Player player) {
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT);
        if (!root.contains(COURSES)) {
            return List.of();
        }
        java.util.List<ParkourCourseRecord> out = new java.util.ArrayList<>();
        CompoundTag courses = NbtCompat.getCompound(root, COURSES);
        // Order follows the key set of the courses compound.
        for (String key : courses.keySet()) {
            out.add(ParkourCourseRecord.fromTag(NbtCompat.getCompound(courses, key)));
        }
        return java.util.Collections.unmodifiableList(out);
    }

    public static ParkourCourseRecord getParkourCourse(Player player, String worldName) {
        if (worldName == null || worldName.isBlank()) {
            return null;
        }
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT);
        if (!root.contains(COURSES)) {
            return null;
        }
        // The lookup uses the same lowercased trimmed key that recordParkourCourse writes, so case
        // in worldName does not matter.
        CompoundTag tag = NbtCompat.getCompound(NbtCompat.getCompound(root, COURSES), worldName.trim().toLowerCase(java.util.Locale.ROOT));
        // An empty tag is read as no course and gives null.
        return tag.isEmpty() ? null : ParkourCourseRecord.fromTag(tag);
    }

    public static boolean hasOrbTier(Player player, String group, String tier) {
        if (group == null || tier == null) {
            return false;
        }
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT);
        if (!root.contains(ORB_TIERS)) {
            return false;
        }
        // Tiers are booleans nested under orb_tiers, then group, then tier name, and a missing
        // level reads as false.
        return NbtCompat.getCompound(NbtCompat.getCompound(root, ORB_TIERS), group).getBooleanOr(tier, false);
    }

    public static void recordOrbTier(Player player, String group, String tier) {
        if (group == null || group.isBlank() || tier == null || tier.isBlank()) {
            return;
        }
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT).copy();
        CompoundTag groups = root.contains(ORB_TIERS)
                ? NbtCompat.getCompound(root, ORB_TIERS).copy()
                : new CompoundTag();
        CompoundTag groupTag = groups.contains(group)
                ? NbtCompat.getCompound(groups, group).copy()
                : new CompoundTag();
        // An already set tier returns before any write, sync or challenge hook, so here the hooks
        // run once per new tier.
        if (groupTag.getBooleanOr(tier, false)) {
            return;
        }
        groupTag.putBoolean(tier, true);
        groups.put(group, groupTag);
        root.put(ORB_TIERS, groups);
        player.getPersistentData().put(ROOT, root);
        if (player instanceof ServerPlayer sp) {
            DiscoverySync.toClient(sp);
            // The hooks run after the put above because they copy and rewrite the same root.
            // Running them earlier would let this write overwrite their markers.
            ChallengeAdvancementHooks.onOrbTierUsed(sp, group, tier);
        }
    }

    public static boolean markOrbTypeTried(Player player, String group) {
        if (group == null || group.isBlank()) {
            return false;
        }
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT).copy();
        CompoundTag types = root.contains(ORB_TYPES)
                ? NbtCompat.getCompound(root, ORB_TYPES).copy()
                : new CompoundTag();
        // Returns true only on the group's first mark, and the change is stored but not sent to
        // the client.
        if (types.getBooleanOr(group, false)) {
            return false;
        }
        types.putBoolean(group, true);
        root.put(ORB_TYPES, types);
        player.getPersistentData().put(ROOT, root);
        return true;
    }

    public static int countOrbTypesTried(Player player) {
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT);
        if (!root.contains(ORB_TYPES)) {
            return 0;
        }
        int count = 0;
        for (String key : NbtCompat.getCompound(root, ORB_TYPES).keySet()) {
            // Counts keys whose flag is true, and markOrbTypeTried only ever writes true.
            if (NbtCompat.getCompound(root, ORB_TYPES).getBooleanOr(key, false)) {
                count++;
            }
        }
        return count;
    }

    public static boolean markEpicOrbGroup(Player player, String group) {
        if (group == null || group.isBlank()) {
            return false;
        }
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT).copy();
        CompoundTag groups = root.contains(ORB_EPIC_GROUPS)
                ? NbtCompat.getCompound(root, ORB_EPIC_GROUPS).copy()
                : new CompoundTag();
        // Follows the same first-time rule as markOrbTypeTried, kept in a separate orb_epic_groups
        // section.
        if (groups.getBooleanOr(group, false)) {
            return false;
        }
        groups.putBoolean(group, true);
        root.put(ORB_EPIC_GROUPS, groups);
        player.getPersistentData().put(ROOT, root);
        return true;
    }

    public static int countEpicOrbGroups(Player player) {
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT);
        if (!root.contains(ORB_EPIC_GROUPS)) {
            return 0;
        }
        int count = 0;
        for (String key : NbtCompat.getCompound(root, ORB_EPIC_GROUPS).keySet()) {
            if (NbtCompat.getCompound(root, ORB_EPIC_GROUPS).getBooleanOr(key, false)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Applies effect + orb tier in a single NBT write.
     */
    public static boolean applyOrbUse(
            ServerPlayer player,
            String discoveryId,
            String where,
            DiscoveryOrbTierHelper.OrbTierKey tierKey
    ) {
        // One copy collects both changes, so the discovery and the tier land in a single put and
        // one sync.
        CompoundTag root = NbtCompat.getCompound(player.getPersistentData(), ROOT).copy();
        boolean changed = false;
        boolean firstDiscover = false;

        // A null or blank id, or one already recorded, leaves the record unchanged and
        // firstDiscover false.
        if (discoveryId != null && !discoveryId.isBlank() && !root.contains(discoveryId)) {
            CompoundTag entry = new CompoundTag();
            entry.putString("where", where == null ? "" : where.trim());
            root.put(discoveryId, entry);
            pushRecent(root, discoveryId);
            changed = true;
            firstDiscover = true;
        }

        // A tier key is stored only when both its group and tier are non-blank.
        if (tierKey != null
                && tierKey.group() != null && !tierKey.group().isBlank()
                && tierKey.tier() != null && !tierKey.tier().isBlank()) {
            CompoundTag groups = root.contains(ORB_TIERS)
                    ? NbtCompat.getCompound(root, ORB_TIERS).copy()
                    : new CompoundTag();
            CompoundTag groupTag = groups.contains(tierKey.group())
                    ? NbtCompat.getCompound(groups, tierKey.group()).copy()
                    : new CompoundTag();
            // Already unlocked tiers leave changed false, so an orb use that adds nothing writes
            // and syncs nothing.
            if (!groupTag.getBooleanOr(tierKey.tier(), false)) {
                groupTag.putBoolean(tierKey.tier(), true);
                groups.put(tierKey.group(), groupTag);
                root.put(ORB_TIERS, groups);
                changed = true;
            }
        }

        if (changed) {
            player.getPersistentData().put(ROOT, root);
            DiscoverySync.toClient(player);
        }
        // Challenge hooks run after the write for every non-null tier key, even one already
        // recorded or with a blank group. Their own first-time markers and blank check keep
        // repeats from counting twice.
        if (tierKey != null) {
            ChallengeAdvancementHooks.onOrbTierUsed(player, tierKey.group(), tierKey.tier());
        }
        // True only when the discovery was new, and the caller then grants its advancement and
        // shows the message.
        return firstDiscover;
    }

    /**
     * Rebuilds the recent list with discoveryId first, drops any older copy of it and stops at
     * MAX_RECENT. For example, [a,b,c] with b pushed gives [b,a,c], and eight entries with a new x
     * give x plus the first seven.
     */
    private static void pushRecent(CompoundTag root, String discoveryId) {
        ListTag list = root.contains(RECENT)
                ? NbtCompat.getList(root, RECENT).copy()
                : new ListTag();
        ListTag next = new ListTag();
        next.add(StringTag.valueOf(discoveryId));
        for (Tag tag : list) {
            if (tag.asString().orElse("").equals(discoveryId)) {
                continue;
            }
            next.add(tag);
            if (next.size() >= MAX_RECENT) {
                break;
            }
        }
        root.put(RECENT, next);
    }
}
