/*
 * Keeps the client's record of which wood crate the player carries in step with the server. sendTo
 * reads the carried wood and crate kind from the player's persistent data and sends them. On the
 * client, handleData turns them into a block state on the main thread and stores it in
 * WoodCrateCarryClientState, or clears it. An empty wood name signals that nothing is carried.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.WoodCrateWood;
import net.pelvalin.client.WoodCrateCarryClientState;
import net.pelvalin.content.woodcrate.WoodCrateKind;
import net.pelvalin.content.woodcrate.WoodCrateNbt;
import net.pelvalin.util.NbtCompat;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record WoodCrateCarrySyncMessage(String woodName, String kindName) implements CustomPacketPayload {
	public static final Type<WoodCrateCarrySyncMessage> TYPE =
			new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "wood_crate_carry_sync"));
	public static final StreamCodec<RegistryFriendlyByteBuf, WoodCrateCarrySyncMessage> STREAM_CODEC =
			StreamCodec.of((buffer, message) -> {
				buffer.writeUtf(message.woodName);
				buffer.writeUtf(message.kindName);
			}, buffer -> new WoodCrateCarrySyncMessage(buffer.readUtf(), buffer.readUtf()));

	@Override
	public Type<WoodCrateCarrySyncMessage> type() {
		return TYPE;
	}

	public static void sendTo(ServerPlayer player) {
		// A missing wood key gives an empty name, meaning nothing carried, and a missing kind key
		// gives the STANDARD kind.
		String wood = NbtCompat.getString(player.getPersistentData(), "be_wood_crate_carried", "");
		String kind = NbtCompat.getString(player.getPersistentData(), "be_wood_crate_kind", WoodCrateKind.STANDARD.name());
		PacketDistributor.sendToPlayer(player, new WoodCrateCarrySyncMessage(wood, kind));
	}

	public static void handleData(WoodCrateCarrySyncMessage message, IPayloadContext context) {
		if (context.flow() == PacketFlow.CLIENTBOUND) {
			context.enqueueWork(() -> {
				// A null or empty wood name clears the carried state before any name lookup, so an
				// empty message never reaches byName.
				if (message.woodName == null || message.woodName.isEmpty()) {
					WoodCrateCarryClientState.setCarried(null);
					return;
				}
				// Both names are resolved through their byName lookups and combined into the
				// single block state stored for the client.
				BlockState state = WoodCrateNbt.stateFor(
						WoodCrateKind.byName(message.kindName),
						WoodCrateWood.byName(message.woodName));
				WoodCrateCarryClientState.setCarried(state);
			}).exceptionally(e -> {
				// A failure while applying the update disconnects from the server with the
				// exception message.
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WoodCrateCarrySyncMessage::handleData);
	}
}
