/*
 * Sends a quest NPC block's full configuration from server to client and passes it to a
 * client-side openConfig hook. The message holds three ints followed by every quest setting.
 * encode writes them in a fixed order and decode reads them back in the same order. handle acts
 * only on the client, queuing a reflective call on the client hooks class, and registerMessage
 * adds the methods to the mod's channel during common setup.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class QuestPnjOpenConfigMessage {
	private final int x, y, z;
	private final String npcName;
	private final String questId;
	private final String questTitle;
	private final String questDescription;
	private final String objectiveMode;
	private final String objectiveItemId;
	private final String objectiveMobId;
	private final int objectiveCount;
	private final int rewardCoins;
	private final String rewardItemId;
	private final int rewardItemCount;
	/**
	 * repeatable, nextQuestId and autoStartNextQuest mirror the block-entity settings that
	 * QuestPnjActionMessage reads on turn-in.
	 */
	private final boolean repeatable;
	private final String nextQuestId;
	private final boolean autoStartNextQuest;
	private final String displayMobId;
	private final boolean displayMobEnabled;

	public QuestPnjOpenConfigMessage(int x, int y, int z, String npcName, String questId, String questTitle,
			String questDescription, String objectiveMode, String objectiveItemId, String objectiveMobId,
			int objectiveCount, int rewardCoins, String rewardItemId, int rewardItemCount, boolean repeatable,
			String nextQuestId, boolean autoStartNextQuest, String displayMobId, boolean displayMobEnabled) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.npcName = npcName;
		this.questId = questId;
		this.questTitle = questTitle;
		this.questDescription = questDescription;
		this.objectiveMode = objectiveMode;
		this.objectiveItemId = objectiveItemId;
		this.objectiveMobId = objectiveMobId;
		this.objectiveCount = objectiveCount;
		this.rewardCoins = rewardCoins;
		this.rewardItemId = rewardItemId;
		this.rewardItemCount = rewardItemCount;
		this.repeatable = repeatable;
		this.nextQuestId = nextQuestId;
		this.autoStartNextQuest = autoStartNextQuest;
		this.displayMobId = displayMobId;
		this.displayMobEnabled = displayMobEnabled;
	}

	public int x() {
		return x;
	}

	public int y() {
		return y;
	}

	public int z() {
		return z;
	}

	public String npcName() {
		return npcName;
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

	public int rewardCoins() {
		return rewardCoins;
	}

	public String rewardItemId() {
		return rewardItemId;
	}

	public int rewardItemCount() {
		return rewardItemCount;
	}

	public boolean repeatable() {
		return repeatable;
	}

	public String nextQuestId() {
		return nextQuestId;
	}

	public boolean autoStartNextQuest() {
		return autoStartNextQuest;
	}

	public String displayMobId() {
		return displayMobId;
	}

	public boolean displayMobEnabled() {
		return displayMobEnabled;
	}

	/**
	 * Wire order is three ints, seven strings, two ints, a string, an int, then boolean, string,
	 * boolean, string and boolean. decode must follow this exactly with matching numeric
	 * arguments. The quest text fields use the same numbers as QuestJournalOpenMessage.
	 */
	public static void encode(QuestPnjOpenConfigMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.m_130072_(message.npcName, 64);
		buffer.m_130072_(message.questId, 64);
		buffer.m_130072_(message.questTitle, 64);
		buffer.m_130072_(message.questDescription, 320);
		buffer.m_130072_(message.objectiveMode, 16);
		buffer.m_130072_(message.objectiveItemId, 64);
		buffer.m_130072_(message.objectiveMobId, 64);
		buffer.writeInt(message.objectiveCount);
		buffer.writeInt(message.rewardCoins);
		buffer.m_130072_(message.rewardItemId, 64);
		buffer.writeInt(message.rewardItemCount);
		buffer.writeBoolean(message.repeatable);
		buffer.m_130072_(message.nextQuestId, 64);
		buffer.writeBoolean(message.autoStartNextQuest);
		buffer.m_130072_(message.displayMobId, 64);
		buffer.writeBoolean(message.displayMobEnabled);
	}

	public static QuestPnjOpenConfigMessage decode(FriendlyByteBuf buffer) {
		// Arguments are evaluated left to right, so the reads happen in the order encode wrote
		// them. Reordering the constructor parameters would silently swap fields of the same type.
		return new QuestPnjOpenConfigMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.m_130136_(64),
				buffer.m_130136_(64), buffer.m_130136_(64), buffer.m_130136_(320), buffer.m_130136_(16), buffer.m_130136_(64),
				buffer.m_130136_(64), buffer.readInt(), buffer.readInt(), buffer.m_130136_(64), buffer.readInt(),
				buffer.readBoolean(), buffer.m_130136_(64), buffer.readBoolean(), buffer.m_130136_(64), buffer.readBoolean());
	}

	public static void handle(QuestPnjOpenConfigMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		// Ignored unless received on the client.
		if (contextSupplier.get().getDirection().getReceptionSide().isClient()) {
			contextSupplier.get().enqueueWork(() -> {
				try {
					// Resolved by name at run time. If the hook class or its static
					// openConfig(QuestPnjOpenConfigMessage) is missing or throws, the exception is
					// caught and nothing happens.
					Class<?> hooks = Class.forName("net.pelvalin.client.QuestPnjClientHooks");
					java.lang.reflect.Method m = hooks.getMethod("openConfig", QuestPnjOpenConfigMessage.class);
					m.invoke(null, message);
				} catch (Exception ignored) {
				}
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(QuestPnjOpenConfigMessage.class, QuestPnjOpenConfigMessage::encode,
				QuestPnjOpenConfigMessage::decode, QuestPnjOpenConfigMessage::handle);
	}
}
