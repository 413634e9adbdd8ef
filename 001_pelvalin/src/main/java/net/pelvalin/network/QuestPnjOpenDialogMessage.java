/*
 * Carries a quest NPC's dialog data from the server to the client and opens the dialog there. The
 * fields hold the block position, the quest's texts and ids, the objective and reward numbers, the
 * chain settings and an int quest state. encode writes them in a fixed order and decode reads them
 * back in that same order, so the two must change together. handle acts only on the client side:
 * in the queued work it looks up QuestPnjClientHooks.openDialog by reflection and calls it with
 * the message. registerMessage hands all three functions to BlockEffectMod.addNetworkMessage
 * during common setup.
 */
package net.pelvalin.network;

import java.lang.reflect.Method;
import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class QuestPnjOpenDialogMessage {
	/**
	 * Block coordinates, written as the first three ints of the payload and read back first by
	 * decode.
	 */
	private final int x;
	private final int y;
	private final int z;
	private final String npcName;
	private final String questId;
	private final String questTitle;
	private final String questDescription;
	private final String objectiveMode;
	private final String objectiveItemId;
	private final String objectiveMobId;
	private final int objectiveCount;
	/**
	 * Present only in this message; QuestPnjSaveConfigMessage carries objectiveCount but has no
	 * playerObjectiveCount field, so this value is not sent back through that message.
	 */
	private final int playerObjectiveCount;
	private final int rewardCoins;
	private final String rewardItemId;
	private final int rewardItemCount;
	private final boolean repeatable;
	private final String nextQuestId;
	private final boolean autoStartNextQuest;
	private final int questState;

	public QuestPnjOpenDialogMessage(int x, int y, int z, String npcName, String questId, String questTitle, String questDescription, String objectiveMode, String objectiveItemId, String objectiveMobId, int objectiveCount, int playerObjectiveCount, int rewardCoins, String rewardItemId, int rewardItemCount, boolean repeatable, String nextQuestId, boolean autoStartNextQuest, int questState) {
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
		this.playerObjectiveCount = playerObjectiveCount;
		this.rewardCoins = rewardCoins;
		this.rewardItemId = rewardItemId;
		this.rewardItemCount = rewardItemCount;
		this.repeatable = repeatable;
		this.nextQuestId = nextQuestId;
		this.autoStartNextQuest = autoStartNextQuest;
		this.questState = questState;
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

	public int playerObjectiveCount() {
		return playerObjectiveCount;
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

	public int questState() {
		return questState;
	}

	/**
	 * The call order here is the wire format: each writeInt, writeBoolean and m_130072_ call needs
	 * a matching read at the same position in decode, or every later field is read from the wrong
	 * bytes.
	 */
	public static void encode(QuestPnjOpenDialogMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.m_130072_(message.npcName, 64);
		buffer.m_130072_(message.questId, 64);
		buffer.m_130072_(message.questTitle, 64);
		// The second argument varies by field: 64 for names and ids, 320 for the description, 16
		// for the objective mode. decode passes the same number to m_130136_ at the matching
		// position; for example, the fourth string uses 320 on both sides.
		buffer.m_130072_(message.questDescription, 320);
		buffer.m_130072_(message.objectiveMode, 16);
		buffer.m_130072_(message.objectiveItemId, 64);
		buffer.m_130072_(message.objectiveMobId, 64);
		buffer.writeInt(message.objectiveCount);
		buffer.writeInt(message.playerObjectiveCount);
		buffer.writeInt(message.rewardCoins);
		buffer.m_130072_(message.rewardItemId, 64);
		buffer.writeInt(message.rewardItemCount);
		buffer.writeBoolean(message.repeatable);
		buffer.m_130072_(message.nextQuestId, 64);
		buffer.writeBoolean(message.autoStartNextQuest);
		buffer.writeInt(message.questState);
	}

	/**
	 * Java evaluates constructor arguments left to right, so the reads run in the order encode
	 * wrote them and line up with the constructor's parameter order.
	 */
	public static QuestPnjOpenDialogMessage decode(FriendlyByteBuf buffer) {
		return new QuestPnjOpenDialogMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130136_(64), buffer.m_130136_(64), buffer.m_130136_(64), buffer.m_130136_(320),
				buffer.m_130136_(16), buffer.m_130136_(64), buffer.m_130136_(64), buffer.readInt(),
				buffer.readInt(), buffer.readInt(), buffer.m_130136_(64), buffer.readInt(),
				buffer.readBoolean(), buffer.m_130136_(64), buffer.readBoolean(), buffer.readInt());
	}

	public static void handle(QuestPnjOpenDialogMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		// Acts only when the message is received on the client; a copy received on the server side
		// is ignored.
		if (contextSupplier.get().getDirection().getReceptionSide().isClient()) {
			contextSupplier.get().enqueueWork(() -> {
				// Client hooks are resolved reflectively so this class holds no direct client reference
				try {
					Class<?> hooks = Class.forName("net.pelvalin.client.QuestPnjClientHooks");
					Method m = hooks.getMethod("openDialog", QuestPnjOpenDialogMessage.class);
					// openDialog is static, so invoke gets null as its target. If the class or
					// method can't be found, or the call throws, the exception is caught and no
					// dialog opens.
					m.invoke(null, message);
				} catch (Exception ignored) {
				}
			});
		}
	}

	/**
	 * Runs on the mod event bus at common setup and registers encode, decode and handle together.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(QuestPnjOpenDialogMessage.class, QuestPnjOpenDialogMessage::encode,
				QuestPnjOpenDialogMessage::decode, QuestPnjOpenDialogMessage::handle);
	}
}
