/*
 * Keeps the identity, quest objective, reward and chaining data for a quest NPC block, along with
 * the id, enabled flag and UUID of a display mob. applyConfig is the single path for the quest
 * fields. It sanitizes strings, clamps numbers and normalizes the objective mode through
 * QuestSystem. It then calls m_6596_ and, on a ServerLevel, passes the entity to
 * QuestPnjDisplayMobHelper.syncDisplayMob. m_183515_ writes every field to a tag, and m_142466_
 * feeds them back through applyConfig before restoring the UUID. onLoad repeats the sync on a
 * ServerLevel.
 */
package net.pelvalin.block.entity;

import java.util.UUID;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.pelvalin.quest.QuestPnjDisplayMobHelper;
import net.pelvalin.quest.QuestSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Storage for Quest PNJ NPC identity and mission data.
 */
public class QuestPnjBlockEntity extends BlockEntity {

    /**
     * Length cap for ids, names and titles; MAX_TEXT covers the longer description.
     */
    public static final int MAX_SHORT   = 64;
    public static final int MAX_TEXT    = 320;

    private String npcName             = "Quest PNJ";
    private String questId             = "starter_quest";
    private String questTitle          = "Bring me resources";
    private String questDescription    = "Collect items and come back.";
    private String objectiveMode       = "item";
    private String objectiveItemId     = "minecraft:apple";
    private String objectiveMobId      = "minecraft:zombie";
    private int    objectiveCount      = 3;
    private int    rewardCoins         = 25;
    private String rewardItemId        = "minecraft:emerald";
    private int    rewardItemCount     = 1;
    private boolean repeatable         = false;
    /**
     * Blank means no follow-up quest id; this is the only string field that sanitizeAllowBlank
     * lets stay empty.
     */
    private String nextQuestId         = "";
    private boolean autoStartNextQuest = false;

    private String displayMobId     = "minecraft:villager";
    private boolean displayMobEnabled = true;
    /**
     * Null until a display mob is recorded, and null again after clearDisplayMobUuid; it is
     * written to the tag only when non-null.
     */
    private UUID displayMobUuid = null;

    public QuestPnjBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.QUEST_PNJ.get(), pos, state);
    }

    public String getNpcName()             { return npcName; }
    public String getQuestId()             { return questId; }
    public String getQuestTitle()          { return questTitle; }
    public String getQuestDescription()    { return questDescription; }
    public String getObjectiveMode()       { return objectiveMode; }
    public String getObjectiveItemId()     { return objectiveItemId; }
    public String getObjectiveMobId()      { return objectiveMobId; }
    public int getObjectiveCount()         { return objectiveCount; }
    public int getRewardCoins()            { return rewardCoins; }
    public String getRewardItemId()        { return rewardItemId; }
    public int getRewardItemCount()        { return rewardItemCount; }
    public boolean isRepeatable()          { return repeatable; }
    public String getNextQuestId()         { return nextQuestId; }
    public boolean isAutoStartNextQuest()  { return autoStartNextQuest; }
    public String getDisplayMobId()        { return displayMobId; }
    public boolean isDisplayMobEnabled()   { return displayMobEnabled; }
    public UUID getDisplayMobUuid()        { return displayMobUuid; }

    /**
     * These setters change only display mob data and, unlike applyConfig, do not call
     * syncDisplayMob.
     */
    public void setDisplayMobUuid(UUID uuid) { this.displayMobUuid = uuid; m_6596_(); }
    public void clearDisplayMobUuid()        { this.displayMobUuid = null; m_6596_(); }
    /**
     * Same cleanup as in applyConfig: null or blank gives minecraft:villager, and the id is cut to
     * 64 characters.
     */
    public void setDisplayMobId(String id)   { this.displayMobId = sanitize(id, "minecraft:villager", 64); m_6596_(); }

    public void applyConfig(String pnjName, String pQuestId, String pQuestTitle, String pQuestDescription,
                            String pObjectiveMode, String pObjectiveItemId, String pObjectiveMobId, int pObjectiveCount,
                            int pRewardCoins, String pRewardItemId, int pRewardItemCount, boolean pRepeatable,
                            String pNextQuestId, boolean pAutoStartNextQuest,
                            String pDisplayMobId, boolean pDisplayMobEnabled) {
        // Each string falls back to its field default when it is null or blank after cleanup; for
        // example, "  \r  " becomes "Quest PNJ".
        this.npcName          = sanitize(pnjName, "Quest PNJ", MAX_SHORT);
        this.questId          = sanitize(pQuestId, "starter_quest", MAX_SHORT);
        this.questTitle       = sanitize(pQuestTitle, "Bring me resources", MAX_SHORT);
        this.questDescription = sanitize(pQuestDescription, "Collect items and come back.", MAX_TEXT);
        this.objectiveMode    = QuestSystem.normalizeObjectiveMode(pObjectiveMode);
        this.objectiveItemId  = sanitize(pObjectiveItemId, "minecraft:apple", MAX_SHORT);
        this.objectiveMobId   = sanitize(pObjectiveMobId, "minecraft:zombie", MAX_SHORT);
        // The objective needs at least one unit, so zero or negative counts store 1.
        this.objectiveCount   = clampInt(pObjectiveCount, 1, 9999);
        // Coins may be zero; larger rewards are capped at 1_000_000.
        this.rewardCoins      = clampInt(pRewardCoins, 0, 1_000_000);
        this.rewardItemId     = sanitize(pRewardItemId, "minecraft:emerald", MAX_SHORT);
        // Unlike objectiveCount, the reward item count may be 0.
        this.rewardItemCount  = clampInt(pRewardItemCount, 0, 9999);
        this.repeatable       = pRepeatable;
        this.nextQuestId      = sanitizeAllowBlank(pNextQuestId, MAX_SHORT);
        this.autoStartNextQuest = pAutoStartNextQuest;
        this.displayMobId     = sanitize(pDisplayMobId, "minecraft:villager", MAX_SHORT);
        this.displayMobEnabled = pDisplayMobEnabled;
        m_6596_();
        // The sync runs only on a ServerLevel and after every field has been assigned, so the
        // helper receives an entity that already holds the new values.
        if (f_58857_ instanceof ServerLevel) {
            QuestPnjDisplayMobHelper.syncDisplayMob(this);
        }
    }

    private static String sanitize(String value, String fallback, int maxLen) {
        if (value == null) return fallback;
        // Carriage returns are removed before trimming, so "\r\n" endings leave only the line feed
        // inside the text.
        String out = value.replace("\r", "").trim();
        if (out.isEmpty()) out = fallback;
        // A 70-character title keeps its first 64 characters; the fallback is applied before the
        // length cut.
        return out.length() > maxLen ? out.substring(0, maxLen) : out;
    }

    private static String sanitizeAllowBlank(String value, int maxLen) {
        // Same cleanup as sanitize but with no fallback, so null and blank input both give an
        // empty string.
        if (value == null) return "";
        String out = value.replace("\r", "").trim();
        return out.length() > maxLen ? out.substring(0, maxLen) : out;
    }

    private static int clampInt(int value, int min, int max) {
        // Example: clampInt(12000, 1, 9999) gives 9999 and clampInt(-5, 1, 9999) gives 1.
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("npcName", npcName);
        tag.m_128359_("questId", questId);
        tag.m_128359_("questTitle", questTitle);
        tag.m_128359_("questDescription", questDescription);
        tag.m_128359_("objectiveMode", objectiveMode);
        tag.m_128359_("objectiveItemId", objectiveItemId);
        tag.m_128359_("objectiveMobId", objectiveMobId);
        tag.m_128405_("objectiveCount", objectiveCount);
        tag.m_128405_("rewardCoins", rewardCoins);
        tag.m_128359_("rewardItemId", rewardItemId);
        tag.m_128405_("rewardItemCount", rewardItemCount);
        tag.m_128379_("repeatable", repeatable);
        tag.m_128359_("nextQuestId", nextQuestId);
        tag.m_128379_("autoStartNextQuest", autoStartNextQuest);
        tag.m_128359_("displayMobId", displayMobId);
        tag.m_128379_("displayMobEnabled", displayMobEnabled);
        // The UUID key is left out when no display mob is tracked, and m_142466_ then sets the
        // field to null.
        if (displayMobUuid != null) tag.m_128362_("displayMobUuid", displayMobUuid);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Loading reuses applyConfig, so stored values are sanitized again and, on a ServerLevel,
        // syncDisplayMob runs here before displayMobUuid is restored below. When m_128441_ is
        // false for displayMobId, the villager default is passed; for displayMobEnabled a false
        // check yields true.
        applyConfig(
            tag.m_128461_("npcName"),
            tag.m_128461_("questId"),
            tag.m_128461_("questTitle"),
            tag.m_128461_("questDescription"),
            tag.m_128461_("objectiveMode"),
            tag.m_128461_("objectiveItemId"),
            tag.m_128461_("objectiveMobId"),
            tag.m_128451_("objectiveCount"),
            tag.m_128451_("rewardCoins"),
            tag.m_128461_("rewardItemId"),
            tag.m_128451_("rewardItemCount"),
            tag.m_128471_("repeatable"),
            tag.m_128461_("nextQuestId"),
            tag.m_128471_("autoStartNextQuest"),
            tag.m_128441_("displayMobId") ? tag.m_128461_("displayMobId") : "minecraft:villager",
            !tag.m_128441_("displayMobEnabled") || tag.m_128471_("displayMobEnabled")
        );
        // If the m_128403_ check fails, the UUID is reset to null so a value held before this load
        // does not carry over.
        if (tag.m_128403_("displayMobUuid")) {
            this.displayMobUuid = tag.m_128342_("displayMobUuid");
        } else {
            this.displayMobUuid = null;
        }
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187480_();
    }

    /**
     * On a ServerLevel the display mob is synced when the entity loads, in addition to the sync
     * inside applyConfig.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        if (f_58857_ instanceof ServerLevel) {
            QuestPnjDisplayMobHelper.syncDisplayMob(this);
        }
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
