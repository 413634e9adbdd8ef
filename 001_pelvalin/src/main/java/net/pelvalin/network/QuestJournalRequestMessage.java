/*
 * Answers a client's journal request. The request arrives on the server, which scans the sender's
 * persistent data for quests in state 1 and builds one journal entry per quest. It then sends
 * those entries back to that same player as a QuestJournalOpenMessage. The request carries no
 * payload, so encode writes nothing and decode returns the shared INSTANCE.
 */
package net.pelvalin.network;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.quest.QuestSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class QuestJournalRequestMessage {
    public static final QuestJournalRequestMessage INSTANCE = new QuestJournalRequestMessage();

    private QuestJournalRequestMessage() {
    }

    public static void encode(QuestJournalRequestMessage message, FriendlyByteBuf buffer) {
    }

    public static QuestJournalRequestMessage decode(FriendlyByteBuf buffer) {
        return INSTANCE;
    }

    public static void handle(QuestJournalRequestMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        // Ignored unless received on the server. The sender is read inside the queued task, and
        // sendJournal's instanceof check returns early for anything that is not a ServerPlayer,
        // null included.
        if (contextSupplier.get().getDirection().getReceptionSide().isServer()) {
            contextSupplier.get().enqueueWork(
                    () -> sendJournal(contextSupplier.get().getSender()));
        }
    }

    private static void sendJournal(Player player) {
        if (!(player instanceof ServerPlayer sp))
            return;
        // Keys have the form be_quest_state_<key> and hold an int; only the value 1 counts. The
        // prefix is stripped, so be_quest_state_wood_1 = 1 adds wood_1. The set drops duplicate
        // keys.
        Set<String> activeSanitized = new HashSet<>();
        for (String key : sp.getPersistentData().m_128431_()) {
            if (!key.startsWith("be_quest_state_"))
                continue;
            if (sp.getPersistentData().m_128451_(key) != 1)
                continue;
            activeSanitized.add(key.substring("be_quest_state_".length()));
        }
        // With no active quests the reply is still sent, carrying an empty list, so every accepted
        // request gets an answer.
        if (activeSanitized.isEmpty()) {
            BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
                    new QuestJournalOpenMessage(List.of()));
            return;
        }
        List<QuestJournalOpenMessage.Entry> entries = new ArrayList<>();
        for (String sanitized : activeSanitized) {
            QuestSystem.QuestMeta meta = QuestSystem.getQuestMetaBySanitized(sp, sanitized);
            // When no metadata is stored for this key, a placeholder entry is built instead. It
            // uses the key as both id and title, item mode, a target of 1, progress 0 and no
            // rewards.
            if (meta == null) {
                entries.add(new QuestJournalOpenMessage.Entry(sanitized, sanitized,
                        "Accept or re-open this quest once to populate details.",
                        "item", "", "", 1, 0, 0, "", 0));
                continue;
            }
            // Progress is computed fresh on each request from the stored objective fields; it is
            // not read from the metadata.
            int progress = QuestSystem.getQuestProgress(sp, meta.questId(), meta.objectiveMode(),
                    meta.objectiveItemId(), meta.objectiveMobId());
            entries.add(new QuestJournalOpenMessage.Entry(meta.questId(), meta.questTitle(),
                    meta.questDescription(), meta.objectiveMode(), meta.objectiveItemId(), meta.objectiveMobId(),
                    meta.objectiveCount(), progress, meta.rewardCoins(), meta.rewardItemId(), meta.rewardItemCount()));
        }
        // A HashSet gives no stable order, so entries are sorted by title with case ignored. For
        // example, Banana, apple, Cherry become apple, Banana, Cherry.
        entries.sort(Comparator.<QuestJournalOpenMessage.Entry, String>comparing(QuestJournalOpenMessage.Entry::questTitle,
                String.CASE_INSENSITIVE_ORDER));
        BlockEffectMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> sp),
                new QuestJournalOpenMessage(entries));
    }

    private static String sanitizeQuestKey(String raw) {
        if (raw == null || raw.isBlank())
            return "default";
        String lower = raw.trim().toLowerCase(java.util.Locale.ROOT);
        return lower.replaceAll("[^a-z0-9_\\-]", "_");
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        BlockEffectMod.addNetworkMessage(QuestJournalRequestMessage.class, QuestJournalRequestMessage::encode,
                QuestJournalRequestMessage::decode, QuestJournalRequestMessage::handle);
    }
}
