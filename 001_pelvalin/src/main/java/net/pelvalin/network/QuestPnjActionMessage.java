/*
 * Carries a quest action (accept, abandon or turnin) from a quest NPC dialog to the server and
 * applies it to the sending player. processPacket first checks the target block, then reads the
 * quest settings from the QuestPnjBlockEntity there and records its metadata. It then changes the
 * player's quest state through QuestSystem, granting rewards on turn-in, and finally reopens the
 * dialog. The states used are 0 (not active), 1 (active) and 2 (completed).
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.QuestPnjBlock;
import net.pelvalin.block.entity.QuestPnjBlockEntity;
import net.pelvalin.quest.QuestSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class QuestPnjActionMessage {
	private final int x, y, z;
	private final String action;

	public QuestPnjActionMessage(int x, int y, int z, String action) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.action = action;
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

	public String action() {
		return action;
	}

	public static void encode(QuestPnjActionMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		// The action string uses the same numeric argument, 24, in decode, and the three ints must
		// come first in both methods.
		buffer.m_130072_(message.action, 24);
	}

	public static QuestPnjActionMessage decode(FriendlyByteBuf buffer) {
		return new QuestPnjActionMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.m_130136_(24));
	}

	public static void handle(QuestPnjActionMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (contextSupplier.get().getDirection().getReceptionSide().isServer()) {
			contextSupplier.get().enqueueWork(() -> processPacket(contextSupplier.get().getSender(), message));
		}
	}

	private static void processPacket(Player player, QuestPnjActionMessage msg) {
		if (!(player instanceof ServerPlayer sp))
			return;
		Level level = sp.m_9236_();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		// Stops here when the level check on pos fails, or when the value m_20275_ returns for the
		// block centre is above 64.0, so the client-sent position is checked before it is used.
		if (!level.m_46805_(pos))
			return;
		if (sp.m_20275_(msg.x + 0.5D, msg.y + 0.5D, msg.z + 0.5D) > 64.0D)
			return;
		BlockEntity be = level.m_7702_(pos);
		if (!(be instanceof QuestPnjBlockEntity qb))
			return;

		String questId = qb.getQuestId();
		int state = QuestSystem.getQuestState(sp, questId);
		Item objective = QuestSystem.resolveItem(qb.getObjectiveItemId());
		// Metadata is saved on every action, unknown ones included, before the switch runs, so the
		// quest's details are stored even when the action changes nothing.
		QuestSystem.saveQuestMetadata(sp, qb.getQuestId(), qb.getQuestTitle(), qb.getQuestDescription(),
				qb.getObjectiveMode(), qb.getObjectiveItemId(), qb.getObjectiveMobId(), qb.getObjectiveCount(),
				qb.getRewardCoins(), qb.getRewardItemId(), qb.getRewardItemCount());
		boolean isKillQuest = "kill".equals(qb.getObjectiveMode());
		boolean isOrbQuest = "orb".equals(qb.getObjectiveMode());
		boolean isStatQuest = "stat".equals(qb.getObjectiveMode());
		// Progress is read once, before any state change, and only turnin uses it.
		int progress = QuestSystem.getQuestProgress(sp, questId, qb.getObjectiveMode(), qb.getObjectiveItemId(), qb.getObjectiveMobId());

		switch (msg.action) {
			case "accept" -> {
				// A completed quest (state 2) can be accepted again only if it is repeatable.
				// Otherwise the state becomes 1 and a baseline is recorded for kill, orb or stat
				// modes; other modes record none.
				if (state == 1) {
					sp.m_213846_(Component.m_237113_("Quest already active."));
				} else if (state == 2 && !qb.isRepeatable()) {
					sp.m_213846_(Component.m_237113_("You already completed this quest."));
				} else {
					QuestSystem.setQuestState(sp, questId, 1);
					if (isKillQuest) {
						QuestSystem.setQuestKillBaseline(sp, questId, qb.getObjectiveMobId());
					} else if (isOrbQuest) {
						QuestSystem.setQuestOrbBaseline(sp, questId);
					} else if (isStatQuest) {
						QuestSystem.setQuestStatBaseline(sp, questId, qb.getObjectiveItemId());
					}
					sp.m_213846_(Component.m_237113_("Quest accepted: " + qb.getQuestTitle()));
				}
			}
			case "abandon" -> {
				// Abandoning does nothing, and sends no message, unless the quest is active; an
				// active quest returns to 0.
				if (state == 1) {
					QuestSystem.setQuestState(sp, questId, 0);
					sp.m_213846_(Component.m_237113_("Quest abandoned."));
				}
			}
			case "turnin" -> {
				if (state != 1) {
					sp.m_213846_(Component.m_237113_("You need to accept the quest first."));
				} else if (progress < qb.getObjectiveCount()) {
					sp.m_213846_(Component.m_237113_("Objective not complete yet."));
				} else {
					// Every mode except kill and orb removes objectiveCount of the objective item
					// from the inventory.
					if (!isKillQuest && !isOrbQuest) {
						QuestSystem.removeFromInventory(sp, objective, qb.getObjectiveCount());
					}
					grantRewards(sp, qb);
					// Repeatable quests return to 0 so they can be accepted again. Others become
					// 2, which blocks a second accept.
					if (qb.isRepeatable()) {
						QuestSystem.setQuestState(sp, questId, 0);
					} else {
						QuestSystem.setQuestState(sp, questId, 2);
					}
					QuestSystem.unlockNextQuest(sp, qb.getNextQuestId(), qb.isAutoStartNextQuest());
					sp.m_213846_(Component.m_237113_("Quest complete: " + qb.getQuestTitle()));
					// unlockNextQuest runs even when the next id is blank; in that case only this
					// chat line is skipped.
					if (!qb.getNextQuestId().isBlank()) {
						sp.m_213846_(Component.m_237113_("New quest unlocked: " + qb.getNextQuestId()));
					}
				}
			}
		}
		// The block entity is fetched again after the action, and the dialog reopens only if it is
		// still a QuestPnjBlockEntity. Unknown actions also reach this step.
		BlockEntity refreshed = level.m_7702_(pos);
		if (refreshed instanceof QuestPnjBlockEntity latest) {
			QuestPnjBlock.openDialog(sp, pos, latest);
		}
	}

	private static void grantRewards(ServerPlayer player, QuestPnjBlockEntity qb) {
		// Coins are added only when the amount is positive, and the variables are marked for sync
		// after the change.
		if (qb.getRewardCoins() > 0) {
			BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
			vars.money += qb.getRewardCoins();
			vars.markSyncDirty();
		}
		Item rewardItem = QuestSystem.resolveItem(qb.getRewardItemId());
		if (rewardItem != null && qb.getRewardItemCount() > 0) {
			ItemStack reward = new ItemStack(rewardItem, qb.getRewardItemCount());
			// If m_36356_ returns false for the stack, the same stack is passed to m_36176_.
			if (!player.m_36356_(reward)) {
				player.m_36176_(reward, false);
			}
		}
	}


	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(QuestPnjActionMessage.class, QuestPnjActionMessage::encode,
				QuestPnjActionMessage::decode, QuestPnjActionMessage::handle);
	}
}
