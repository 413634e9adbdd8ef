/*
 * Carries the player's list of active quests from server to client and passes it to a client-side
 * hook. encode writes an entry count followed by each Entry's fields in a fixed order, and decode
 * reads them back in that same order. handle acts only on the client side, where it queues a
 * reflective call to openJournal on the client hooks class. registerMessage adds the three static
 * methods to the mod's channel during common setup.
 */
package net.pelvalin.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class QuestJournalOpenMessage {
	/**
	 * Immutable snapshot of one quest as the journal shows it. The fields are public and also
	 * exposed through record-style accessors. progress is filled in by the sender; this class
	 * computes nothing.
	 */
	public static class Entry {
		public final String questId;
		public final String questTitle;
		public final String questDescription;
		public final String objectiveMode;
		public final String objectiveItemId;
		public final String objectiveMobId;
		public final int objectiveCount;
		public final int progress;
		public final int rewardCoins;
		public final String rewardItemId;
		public final int rewardItemCount;

		public Entry(String questId, String questTitle, String questDescription, String objectiveMode,
				String objectiveItemId, String objectiveMobId, int objectiveCount, int progress, int rewardCoins,
				String rewardItemId, int rewardItemCount) {
			this.questId = questId;
			this.questTitle = questTitle;
			this.questDescription = questDescription;
			this.objectiveMode = objectiveMode;
			this.objectiveItemId = objectiveItemId;
			this.objectiveMobId = objectiveMobId;
			this.objectiveCount = objectiveCount;
			this.progress = progress;
			this.rewardCoins = rewardCoins;
			this.rewardItemId = rewardItemId;
			this.rewardItemCount = rewardItemCount;
		}

		public String questId() {
			return questId;
		}

		public String questTitle() {
			return questTitle;
		}

		public String questDescription() {
			return questDescription;
		}

		public String objectiveMode() {
			return objectiveMode;
		}

		public String objectiveItemId() {
			return objectiveItemId;
		}

		public String objectiveMobId() {
			return objectiveMobId;
		}

		public int objectiveCount() {
			return objectiveCount;
		}

		public int progress() {
			return progress;
		}

		public int rewardCoins() {
			return rewardCoins;
		}

		public String rewardItemId() {
			return rewardItemId;
		}

		public int rewardItemCount() {
			return rewardItemCount;
		}
	}

	/**
	 * Held as given, with no copy, and it may be null; encode treats null as an empty list.
	 */
	private final List<Entry> entries;

	public QuestJournalOpenMessage(List<Entry> entries) {
		this.entries = entries;
	}

	public List<Entry> entries() {
		return entries;
	}

	/**
	 * The field order here is the wire format. decode must read the same fields in the same order,
	 * with the same numeric arguments, so adding or moving a field means changing both methods
	 * together.
	 */
	public static void encode(QuestJournalOpenMessage message, FriendlyByteBuf buffer) {
		List<Entry> list = message.entries == null ? List.of() : message.entries;
		buffer.writeInt(list.size());
		for (Entry e : list) {
			buffer.m_130072_(e.questId, 64);
			buffer.m_130072_(e.questTitle, 64);
			buffer.m_130072_(e.questDescription, 320);
			buffer.m_130072_(e.objectiveMode, 16);
			buffer.m_130072_(e.objectiveItemId, 64);
			buffer.m_130072_(e.objectiveMobId, 64);
			buffer.writeInt(e.objectiveCount);
			buffer.writeInt(e.progress);
			buffer.writeInt(e.rewardCoins);
			buffer.m_130072_(e.rewardItemId, 64);
			buffer.writeInt(e.rewardItemCount);
		}
	}

	public static QuestJournalOpenMessage decode(FriendlyByteBuf buffer) {
		// A negative count from the buffer is clamped, so -5 yields an empty list instead of an
		// IllegalArgumentException from the ArrayList capacity.
		int size = Math.max(0, buffer.readInt());
		List<Entry> list = new ArrayList<>(size);
		// Java evaluates constructor arguments left to right, which keeps these reads in the order
		// encode wrote them.
		for (int i = 0; i < size; i++)
			list.add(new Entry(buffer.m_130136_(64), buffer.m_130136_(64), buffer.m_130136_(320), buffer.m_130136_(16),
					buffer.m_130136_(64),
					buffer.m_130136_(64), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.m_130136_(64),
					buffer.readInt()));
		return new QuestJournalOpenMessage(list);
	}

	public static void handle(QuestJournalOpenMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		// Acts only when the message arrives on the client; on the server it does nothing.
		if (contextSupplier.get().getDirection().getReceptionSide().isClient()) {
			contextSupplier.get().enqueueWork(() -> {
				try {
					// The hook is looked up by name at run time, so this class holds no
					// compile-time reference to it. If the class or its static
					// openJournal(QuestJournalOpenMessage) is missing or throws, the exception is
					// caught and nothing opens.
					Class<?> hooks = Class.forName("net.pelvalin.client.QuestPnjClientHooks");
					java.lang.reflect.Method m = hooks.getMethod("openJournal", QuestJournalOpenMessage.class);
					m.invoke(null, message);
				} catch (Exception ignored) {
				}
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(QuestJournalOpenMessage.class, QuestJournalOpenMessage::encode,
				QuestJournalOpenMessage::decode, QuestJournalOpenMessage::handle);
	}
}
