/*
 * Carries edited quest NPC settings from the client to the server and applies them to the block
 * entity at the given position. The payload mirrors QuestPnjOpenDialogMessage's quest fields,
 * leaves out playerObjectiveCount and questState, and adds displayMobId and displayMobEnabled at
 * the end. encode and decode must keep the same field order and length arguments. handle acts only
 * on the server and queues save, which checks the sender, the position and the sender's permission
 * before calling QuestPnjBlockEntity.applyConfig. registerMessage hands the three functions to
 * BlockEffectMod.addNetworkMessage at common setup.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.QuestPnjBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class QuestPnjSaveConfigMessage {
	/**
	 * Target block coordinates as sent by the client; save rebuilds a BlockPos from them and
	 * checks it with m_46805_ before any use.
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
	private final int rewardCoins;
	private final String rewardItemId;
	private final int rewardItemCount;
	private final boolean repeatable;
	private final String nextQuestId;
	private final boolean autoStartNextQuest;
	private final String displayMobId;
	private final boolean displayMobEnabled;

	public QuestPnjSaveConfigMessage(int x, int y, int z, String npcName, String questId, String questTitle,
			String questDescription, String objectiveMode, String objectiveItemId, String objectiveMobId,
			int objectiveCount, int rewardCoins, String rewardItemId, int rewardItemCount,
			boolean repeatable, String nextQuestId, boolean autoStartNextQuest, String displayMobId,
			boolean displayMobEnabled) {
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
	 * Same layout as QuestPnjOpenDialogMessage up to autoStartNextQuest, except that
	 * playerObjectiveCount is absent; the two display-mob fields close the payload. Any change
	 * here must be mirrored in decode.
	 */
	public static void encode(QuestPnjSaveConfigMessage message, FriendlyByteBuf buffer) {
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

	/**
	 * Arguments are evaluated left to right, so the reads follow encode's order: three ints, seven
	 * strings, objectiveCount, rewardCoins, rewardItemId, rewardItemCount, repeatable,
	 * nextQuestId, autoStartNextQuest, displayMobId, displayMobEnabled.
	 */
	public static QuestPnjSaveConfigMessage decode(FriendlyByteBuf buffer) {
		return new QuestPnjSaveConfigMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130136_(64), buffer.m_130136_(64), buffer.m_130136_(64), buffer.m_130136_(320),
				buffer.m_130136_(16), buffer.m_130136_(64), buffer.m_130136_(64), buffer.readInt(),
				buffer.readInt(), buffer.m_130136_(64), buffer.readInt(), buffer.readBoolean(),
				buffer.m_130136_(64), buffer.readBoolean(), buffer.m_130136_(64), buffer.readBoolean());
	}

	public static void handle(QuestPnjSaveConfigMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		// Only messages received on the server are handled. The sender is read inside the queued
		// work, so save runs on the main server thread with the player who sent the message.
		if (contextSupplier.get().getDirection().getReceptionSide().isServer()) {
			contextSupplier.get().enqueueWork(() -> save(contextSupplier.get().getSender(), message));
		}
	}

	private static void save(Player player, QuestPnjSaveConfigMessage msg) {
		// A null sender is also rejected here, because instanceof is false for null.
		if (!(player instanceof ServerPlayer sp)) {
			return;
		}
		Level level = sp.m_9236_();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		// Stops when m_46805_ is false for the position, before any permission check or block
		// entity lookup.
		if (!level.m_46805_(pos)) {
			return;
		}
		// Editing is allowed when the f_35937_ flag of m_150110_() is set, or when m_41720_() of
		// the m_21205_() stack is the BLOCKEFFECT_MODIFIER item. With the flag false and any other
		// item in that slot, the refusal text below is sent and nothing changes.
		boolean allowed = sp.m_150110_().f_35937_ || sp.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();
		if (!allowed) {
			sp.m_213846_(Component.m_237113_("Only creative / modifier users can edit quest PNJ blocks."));
			return;
		}
		BlockEntity be = level.m_7702_(pos);
		// If the block entity at pos is missing or of another type, nothing is applied and no
		// reply is sent.
		if (be instanceof QuestPnjBlockEntity qb) {
			qb.applyConfig(msg.npcName, msg.questId, msg.questTitle, msg.questDescription, msg.objectiveMode,
					msg.objectiveItemId, msg.objectiveMobId, msg.objectiveCount, msg.rewardCoins, msg.rewardItemId,
					msg.rewardItemCount, msg.repeatable, msg.nextQuestId, msg.autoStartNextQuest, msg.displayMobId,
					msg.displayMobEnabled);
			BlockState state = level.m_8055_(pos);
			// The current state is passed as both the old and the new state with flags 3, so this
			// call leaves the block state as it was. It runs only after applyConfig has stored the
			// new values.
			level.m_7260_(pos, state, state, 3);
			sp.m_213846_(Component.m_237113_("Quest PNJ updated."));
		}
	}

	/**
	 * Registers this message's codec and handler during common setup on the mod event bus.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(QuestPnjSaveConfigMessage.class, QuestPnjSaveConfigMessage::encode,
				QuestPnjSaveConfigMessage::decode, QuestPnjSaveConfigMessage::handle);
	}
}
