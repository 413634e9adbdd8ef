/*
 * Stores each player's quest data as named entries in the player's persistent data compound: quest
 * states as ints, quest metadata as strings and clamped ints, and lifetime kill and orb-use
 * counters. Kill, orb and stat objectives measure progress as a current counter minus a baseline
 * saved for that quest. The matching set*Baseline method must run when the quest starts; otherwise
 * the baseline reads as 0 and the whole lifetime count counts as progress. Item objectives have no
 * baseline and count what is in the inventory right now. Every key is built from the sanitized
 * quest id, so raw ids that sanitize to the same text share storage.
 */
package net.pelvalin.quest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Квест-контур: состояния, метаданные и счётчики прогресса хранятся в PersistentData игрока.
 */
public class QuestSystem {
    /**
     * Quest states are stored as plain ints. A quest that was never written reads as 0, which is
     * STATE_NOT_STARTED.
     */
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;

    /**
     * These strings are both the stored mode values and the switch labels in getQuestProgress, so
     * changing one changes what saved metadata means.
     */
    public static final String OBJECTIVE_ITEM = "item";
    public static final String OBJECTIVE_KILL = "kill";
    public static final String OBJECTIVE_ORB = "orb";
    public static final String OBJECTIVE_STAT = "stat";

    /**
     * Возвращает текущее состояние квеста в рамках ключа quest_id.
     */
    public static int getQuestState(Player player, String questId) {
        // A missing key reads as 0, so an unknown quest is reported as not started.
        return player.getPersistentData().m_128451_(stateKey(questId));
    }

    /**
     * Принудительно устанавливает состояние квеста.
     */
    public static void setQuestState(Player player, String questId, int state) {
        player.getPersistentData().m_128405_(stateKey(questId), state);
    }

    /**
     * Нормализует тип цели. Поддерживаются: item, kill, orb, stat.
     */
    public static String normalizeObjectiveMode(String rawMode) {
        // Null and unrecognised values fall through to OBJECTIVE_ITEM, because
        // equalsIgnoreCase(null) is false. Matching ignores case, so "KILL" becomes "kill".
        if (OBJECTIVE_STAT.equalsIgnoreCase(rawMode)) {
            return OBJECTIVE_STAT;
        }
        if (OBJECTIVE_ORB.equalsIgnoreCase(rawMode)) {
            return OBJECTIVE_ORB;
        }
        if (OBJECTIVE_KILL.equalsIgnoreCase(rawMode)) {
            return OBJECTIVE_KILL;
        }
        return OBJECTIVE_ITEM;
    }

    /**
     * Метаданные квеста, сохранённые для каждого игрока.
     */
    public record QuestMeta(
        String questId,
        String questTitle,
        String questDescription,
        String objectiveMode,
        String objectiveItemId,
        String objectiveMobId,
        int objectiveCount,
        int rewardCoins,
        String rewardItemId,
        int rewardItemCount
    ) {}

    /**
     * Сохраняет метаданные квеста по sanitized ключу задачи.
     */
    public static void saveQuestMetadata(
        Player player,
        String questId,
        String questTitle,
        String questDescription,
        String objectiveMode,
        String objectiveItemId,
        String objectiveMobId,
        int objectiveCount,
        int rewardCoins,
        String rewardItemId,
        int rewardItemCount
    ) {
        // The sanitized key names every entry, but the trimmed raw id is stored as "id", so the
        // display id keeps its original case.
        String key = sanitizeQuestKey(questId);

        player.getPersistentData().m_128359_(metaKey(key, "id"), sanitize(questId, key, 64));
        // A blank title falls back to the raw quest id. The description may be up to 320
        // characters, and the other strings up to 64.
        player.getPersistentData().m_128359_(metaKey(key, "title"), sanitize(questTitle, questId, 64));
        player.getPersistentData().m_128359_(metaKey(key, "desc"), sanitize(questDescription, "", 320));
        player.getPersistentData().m_128359_(metaKey(key, "mode"), normalizeObjectiveMode(objectiveMode));
        player.getPersistentData().m_128359_(metaKey(key, "obj_item"), sanitize(objectiveItemId, "", 64));
        player.getPersistentData().m_128359_(metaKey(key, "obj_mob"), sanitize(objectiveMobId, "", 64));
        // Counts are clamped on write and clamped again on read. The target is at least 1, so a
        // quest can never be complete at zero progress, and reward amounts are never negative.
        player.getPersistentData().m_128405_(metaKey(key, "obj_count"), Math.max(1, objectiveCount));
        player.getPersistentData().m_128405_(metaKey(key, "reward_coins"), Math.max(0, rewardCoins));
        player.getPersistentData().m_128359_(metaKey(key, "reward_item"), sanitize(rewardItemId, "", 64));
        player.getPersistentData().m_128405_(metaKey(key, "reward_item_count"), Math.max(0, rewardItemCount));
    }

    /**
     * Читает метаданные по уже sanitized ключу.
     */
    public static QuestMeta getQuestMetaBySanitized(Player player, String sanitizedQuestKey) {
        // Sanitizing again changes nothing, because sanitized output holds only lowercase letters,
        // digits, '_' and '-'. Callers can therefore pass a raw id as well.
        String key = sanitizeQuestKey(sanitizedQuestKey);
        String questId = player.getPersistentData().m_128461_(metaKey(key, "id"));
        // A blank stored id means the metadata was never saved for this key, and callers receive
        // null instead of a record full of defaults.
        if (questId == null || questId.isBlank()) {
            return null;
        }

        return new QuestMeta(
            questId,
            player.getPersistentData().m_128461_(metaKey(key, "title")),
            player.getPersistentData().m_128461_(metaKey(key, "desc")),
            normalizeObjectiveMode(player.getPersistentData().m_128461_(metaKey(key, "mode"))),
            player.getPersistentData().m_128461_(metaKey(key, "obj_item")),
            player.getPersistentData().m_128461_(metaKey(key, "obj_mob")),
            Math.max(1, player.getPersistentData().m_128451_(metaKey(key, "obj_count"))),
            Math.max(0, player.getPersistentData().m_128451_(metaKey(key, "reward_coins"))),
            player.getPersistentData().m_128461_(metaKey(key, "reward_item")),
            Math.max(0, player.getPersistentData().m_128451_(metaKey(key, "reward_item_count")))
        );
    }

    /**
     * Увеличивает счётчик использований орбы, если она отслеживается (block_effect:*orb, кроме пустой).
     */
    public static void registerOrbUse(Player player, ItemStack usedStack) {
        // An empty stack has no meaningful item, so it is ignored.
        if (player == null || usedStack == null || usedStack.m_41619_()) {
            return;
        }
        var item = usedStack.m_41720_();

        ResourceLocation key =
            BuiltInRegistries.f_257033_.m_7981_(item);

        // Only items in the block_effect namespace whose path contains "orb" but not "emptyorb"
        // are counted.
        if (!isTrackedOrb(key)) {
            return;
        }

        // The use counter is global for the player and shared by all quests. Each quest tells its
        // uses apart only through its own baseline.
        String counterKey =
            orbCounterKey(key);

        int old =
            player.getPersistentData().m_128451_(counterKey);

        player.getPersistentData().m_128405_(
            counterKey,
            old + 1
        );
    }

    /**
     * Возвращает количество отслеживаемых типов орб.
     */
    public static int getTrackedOrbCount() {
        // The item registry is scanned on every call, so the result follows whatever items are
        // registered at the time.
        return getTrackedOrbs().size();
    }

    /**
     * Запоминает текущие счётчики использования всех отслеживаемых орб как baseline квеста.
     */
    public static void setQuestOrbBaseline(Player player, String questId) {
        // The sanitized key is passed directly to orbBaselineKey, which does not sanitize it
        // again.
        String quest =
            sanitizeQuestKey(questId);

        for (ResourceLocation orbId : getTrackedOrbs()) {
            int current =
                player.getPersistentData().m_128451_(
                    orbCounterKey(orbId)
                );

            player.getPersistentData().m_128405_(
                orbBaselineKey(quest, orbId),
                current
            );
        }
    }

    /**
     * Progress is the number of distinct tracked orb types used since the baseline, not the total
     * number of uses. For example, one orb type used 5 times and another never used gives 1.
     */
    public static int getQuestOrbProgress(Player player, String questId) {

        String quest =
            sanitizeQuestKey(questId);

        int progress = 0;

        for (ResourceLocation orbId : getTrackedOrbs()) {

            int current =
                player.getPersistentData().m_128451_(
                    orbCounterKey(orbId)
                );

            int baseline =
                player.getPersistentData().m_128451_(
                    orbBaselineKey(quest, orbId)
                );

            // Прогресс считается только
            // один раз для каждого типа орбы
            if (current > baseline) {
                progress++;
            }
        }

        return progress;
    }

    /**
     * Сохраняет baseline для STAT-квеста.
     * @param statId raw значение из objectiveItemId (id кастомной статистики).
     */
    public static void setQuestStatBaseline(Player player, String questId, String statId) {
        // The raw stat value is stored, not the converted one, so the raw progress subtraction
        // compares like with like.
        player.getPersistentData().m_128405_(statBaselineKey(questId), getCustomStatRaw(player, statId));
    }

    /**
     * Возвращает прогресс в RAW stat-единицах (например, см = cm).
     */
    public static int getQuestStatProgressRaw(Player player, String questId, String statId) {
        int current = getCustomStatRaw(player, statId);
        int baseline = player.getPersistentData().m_128451_(statBaselineKey(questId));
        // Clamped at 0 so that a stat counter lower than its baseline never produces negative
        // progress.
        return Math.max(0, current - baseline);
    }

    /**
     * Возвращает прогресс STAT-квеста в удобных единицах для отображения/условий.
     * Пример:
     * - minecraft:walk_one_cm -> метры
     */
    public static int getQuestStatProgress(Player player, String questId, String statId) {
        // Conversion happens after the subtraction. A raw gain of 250 on a stat ending in "_cm"
        // gives 250 / 100 = 2, because integer division rounds down.
        return convertStatProgress(statId, getQuestStatProgressRaw(player, questId, statId));
    }

    /**
     * Универсальный расчёт прогресса задачи.
     */
    public static int getQuestProgress(Player player, String questId, String objectiveMode, String objectiveItemId, String objectiveMobId) {
        // Stat objectives reuse objectiveItemId as the stat id. Orb objectives ignore both ids.
        // Anything else counts the live inventory, which can go down again if items are dropped.
        return switch (normalizeObjectiveMode(objectiveMode)) {
            case OBJECTIVE_KILL -> getQuestKillProgress(player, questId, objectiveMobId);
            case OBJECTIVE_ORB -> getQuestOrbProgress(player, questId);
            case OBJECTIVE_STAT -> getQuestStatProgress(player, questId, objectiveItemId);
            default -> countInInventory(player, resolveItem(objectiveItemId));
        };
    }

    /**
     * Считает суммарное количество предмета в основном инвентаре игрока.
     */
    public static int countInInventory(Player player, Item item) {
        // An unresolved item counts as 0, so an item quest with a bad id never progresses.
        if (item == null) {
            return 0;
        }
        int total = 0;
        // Only the main inventory list is scanned, and the sizes of all matching stacks are added
        // together.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_41619_() && stack.m_150930_(item)) {
                total += stack.m_41613_();
            }
        }
        return total;
    }

    /**
     * Удаляет предмет из инвентаря в объёме amount.
     * Возвращает true, если удалось списать полностью.
     */
    public static boolean removeFromInventory(Player player, Item item, int amount) {
        // Nothing to remove counts as success.
        if (item == null || amount <= 0) {
            return true;
        }

        int left = amount;
        // Stacks are shrunk in slot order. For amount 10 with stacks of 4 and 64, it takes 4 and
        // then 6 and returns true. When it returns false, the matching stacks have already been
        // emptied, so check countInInventory first.
        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            ItemStack stack = player.m_150109_().f_35974_.get(i);
            if (stack.m_41619_() || !stack.m_150930_(item)) {
                continue;
            }
            int take = Math.min(left, stack.m_41613_());
            stack.m_41774_(take);
            left -= take;
            if (left <= 0) {
                return true;
            }
        }

        return false;
    }

    public static Item resolveItem(String itemId) {
        if (itemId == null || itemId.isBlank()) {
            return null;
        }
        // Surrounding whitespace is trimmed before parsing. An id that cannot be parsed gives
        // null.
        ResourceLocation rl = ResourceLocation.m_135820_(itemId.trim());
        if (rl == null) {
            return null;
        }
        Item item = BuiltInRegistries.f_257033_.m_7745_(rl);
        // An unknown id resolves to air in the item registry, so both air and unknown ids are
        // reported as null.
        return item == BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.withDefaultNamespace("air")) ? null : item;
    }

    public static EntityType<?> resolveEntityType(String entityId) {
        if (entityId == null || entityId.isBlank()) {
            return null;
        }
        ResourceLocation rl = ResourceLocation.m_135820_(entityId.trim());
        if (rl == null) {
            return null;
        }
        // The key is checked before the lookup, so an unknown id returns null instead of whatever
        // the registry would return for a missing key.
        if(!BuiltInRegistries.f_256780_.m_7804_(rl))
        {
            return null;
        }
        return BuiltInRegistries.f_256780_.m_7745_(rl);
    }

    /**
     * Добавляет +1 к количеству убийств данного моба для игрока.
     */
    public static void registerKill(Player player, EntityType<?> killedType) {
        // A null entity type is ignored, so kills of unresolved types never create counters.
        if (killedType == null) {
            return;
        }

        // The counter is per entity type and is not tied to any quest. Quests see only the part of
        // it above their own baseline.
        String key = killCounterKey(killedType);
        int old = player.getPersistentData().m_128451_(key);
        player.getPersistentData().m_128405_(key, old + 1);
    }

    /**
     * Возвращает общий счётчик убийств для данного моба.
     */
    public static int getKillCount(Player player, String entityId) {
        // An id that does not resolve to a registered entity type counts as 0 kills.
        EntityType<?> type = resolveEntityType(entityId);
        if (type == null) {
            return 0;
        }
        return player.getPersistentData().m_128451_(killCounterKey(type));
    }

    /**
     * Устанавливает baseline счётчика убийств для конкретного квеста.
     */
    public static void setQuestKillBaseline(Player player, String questId, String entityId) {
        int current = getKillCount(player, entityId);
        // With an unknown entity id the baseline is 0, which matches the progress, so progress
        // stays 0.
        player.getPersistentData().m_128405_(killBaselineKey(questId), current);
    }

    /**
     * Возвращает "новые" убийства с момента установки baseline этого квеста.
     */
    public static int getQuestKillProgress(Player player, String questId, String entityId) {
        int current = getKillCount(player, entityId);
        int baseline = player.getPersistentData().m_128451_(killBaselineKey(questId));
        return Math.max(0, current - baseline);
    }

    /**
     * Открывает следующий квест (ACTIVE при autoStart, иначе NOT_STARTED), если он ещё не завершён.
     */
    public static void unlockNextQuest(Player player, String nextQuestId, boolean autoStart) {
        if (nextQuestId == null || nextQuestId.isBlank()) {
            return;
        }

        String id = nextQuestId.trim();
        // A completed quest is never reopened. Any other state is overwritten, so with autoStart
        // false an already active quest goes back to not started. No baselines are set here.
        int state = getQuestState(player, id);
        if (state == STATE_DONE) {
            return;
        }

        setQuestState(player, id, autoStart ? STATE_ACTIVE : STATE_NOT_STARTED);
    }

    private static String stateKey(String questId) {
        // The "be_quest_" prefixes keep these entries apart from other data in the same persistent
        // compound.
        return "be_quest_state_" + sanitizeQuestKey(questId);
    }

    private static String killBaselineKey(String questId) {
        return "be_quest_kill_base_" + sanitizeQuestKey(questId);
    }

    private static String statBaselineKey(String questId) {
        return "be_quest_stat_base_" + sanitizeQuestKey(questId);
    }

    private static String metaKey(String sanitizedQuestKey, String field) {
        // Example: key "main_1" and field "title" give "be_quest_meta_main_1_title".
        return "be_quest_meta_" + sanitizedQuestKey + "_" + field;
    }

    private static String orbCounterKey(ResourceLocation orbId) {
        return "be_quest_orb_used_"
            + sanitizeResourceKey(orbId);
    }

    private static String orbBaselineKey(
        String questId,
        ResourceLocation orbId
    ) {
        return "be_quest_orb_base_"
            + questId
            + "_"
            + sanitizeResourceKey(orbId);
    }

    private static String killCounterKey(EntityType<?> type) {
        // Uses the entity's registry id, so "minecraft:zombie" becomes
        // "be_quest_kills_minecraft_zombie".
        String key = BuiltInRegistries.f_256780_.m_7981_(type).toString();
        return "be_quest_kills_" + key
            .replace(':', '_')
            .replace('/', '_');
    }

    private static String sanitizeQuestKey(String raw) {
        // Null and blank ids all map to "default" and share one set of entries.
        if (raw == null || raw.isBlank()) {
            return "default";
        }
        String lower = raw.trim().toLowerCase(Locale.ROOT);
        // Example: " Main Quest! " becomes "main_quest_". Different ids such as "a b" and "a_b"
        // end up with the same key.
        return lower.replaceAll("[^a-z0-9_\\-]", "_");
    }

    private static String sanitizeResourceKey(
        ResourceLocation rl
    ) {
        // Example: "block_effect:fire_orb" becomes "block_effect_fire_orb".
        return rl.toString()
            .replace(':', '_')
            .replace('/', '_')
            .replace('.', '_')
            .replace('-', '_');
    }

    private static String sanitize(String raw, String fallback, int maxLen) {
        if (raw == null) {
            return fallback;
        }
        // Carriage returns are removed before trimming. An empty result uses the fallback, and the
        // fallback is also cut to maxLen.
        String value = raw.replace("\r", "").trim();
        if (value.isEmpty()) {
            value = fallback;
        }
        return value.length() > maxLen ? value.substring(0, maxLen) : value;
    }

    /**
     * Безопасная попытка чтения кастомной статистики.
     * raw-значение возвращается ядром как есть (например, см для walk_*_cm).
     */
    private static int getCustomStatRaw(Player player, String statId) {
        // Ids that fail to parse or are not registered custom stats read as 0.
        ResourceLocation key = resolveStatId(statId);
        if (key == null || !BuiltInRegistries.f_256771_.m_7804_(key)) {
            return 0;
        }

        // Only a ServerPlayer has a stat counter, so on the client side the value is always 0.
        if (player instanceof ServerPlayer sp) {
            return sp.m_8951_().m_13015_(Stats.f_12988_.m_12902_(key));
        }

        return 0;
    }

    private static ResourceLocation resolveStatId(String raw) {
        if (raw == null || raw.isBlank()) {
            return null;
        }

        String trimmed = raw.trim();
        // A bare name gets the "minecraft:" namespace, so "walk_one_cm" means
        // "minecraft:walk_one_cm".
        return trimmed.contains(":")
            ? ResourceLocation.m_135820_(trimmed)
            : ResourceLocation.m_135820_("minecraft:" + trimmed);
    }

    private static int convertStatProgress(String statId, int rawValue) {
        // The check is on the raw id text, so it works with or without a namespace.
        if (statId != null && statId.endsWith("_cm")) {
            return rawValue / 100;
        }
        return rawValue;
    }

    private static boolean isTrackedOrb(ResourceLocation key) {
        if (key == null) {
            return false;
        }

        // Items in any other namespace are never tracked, even if their path contains "orb".
        if (!"block_effect".equals(key.m_135827_())) {
            return false;
        }

        String path = key.m_135815_();

        // The check is on substrings, so any path containing "orb" is tracked, including paths
        // where "orb" is only part of a longer word.
        return path.contains("orb")
            && !path.contains("emptyorb");
    }

    private static List<ResourceLocation> getTrackedOrbs() {
        List<ResourceLocation> ids =
            new ArrayList<>();

        // Walks every registered item id and returns a new list each time. Orb progress runs this
        // scan for every call.
        for (ResourceLocation id :
            BuiltInRegistries.f_257033_.m_6566_()) {
            if (isTrackedOrb(id)) {
                ids.add(id);
            }
        }

        return ids;
    }
}
