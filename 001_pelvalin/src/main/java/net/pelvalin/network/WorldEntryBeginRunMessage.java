package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.TeleportVisionHelper;
import net.pelvalin.content.parkourrun.ParkourRunLinkHelper;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.pelvalin.content.parkourrun.WorldEntryPromptHelper;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → server: the player asks to start a run from the world entry at the
 * given position. The server checks the entry and that the player is not already
 * running, grants the warp-sight effect, waits {@link #WARP_TICKS}, re-checks the
 * entry, then starts the run and teleports the runner to the launch position.
 */
@EventBusSubscriber
public record WorldEntryBeginRunMessage(int x, int y, int z) implements CustomPacketPayload {
	public static final Type<WorldEntryBeginRunMessage> TYPE =
			new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "world_entry_begin_run"));

	/** Game ticks to wait after the warp-sight effect is applied before launching the run. */
	public static final int WARP_TICKS = 20;

	public static final StreamCodec<RegistryFriendlyByteBuf, WorldEntryBeginRunMessage> STREAM_CODEC =
			StreamCodec.of((buf, msg) -> {
				buf.writeInt(msg.x);
				buf.writeInt(msg.y);
				buf.writeInt(msg.z);
			}, buf -> new WorldEntryBeginRunMessage(buf.readInt(), buf.readInt(), buf.readInt()));

	@Override
	public Type<WorldEntryBeginRunMessage> type() {
		return TYPE;
	}

	public static void handleData(WorldEntryBeginRunMessage message, IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> begin(context.player(), message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void begin(Player player, WorldEntryBeginRunMessage msg) {
		if (!(player instanceof ServerPlayer sp)) {
			return;
		}
		if (ParkourRunTracker.isActive(sp)) return;
		Level level = sp.level();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		if (!level.isLoaded(pos)) {
			return;
		}
		BlockEntity be = level.getBlockEntity(pos);
		if (!(be instanceof WorldEntryBlockEntity entry)) {
			return;
		}
		// Early affordability check; the actual payment happens later in
		// ParkourRunTracker.beginRunAfterPayment when the run starts.
		if (!ParkourRunTracker.canPayEntry(sp, entry)) {
			sp.sendSystemMessage(Component.translatable("message.block_effect.world_entry.cannot_pay"));
			return;
		}
		WorldEntryPromptHelper.clearPlate(sp);
		sp.addEffect(new MobEffectInstance(BlockEffectModMobEffects.WARP_SIGHT, 25, 2, false, true, true));
		double ox = sp.getX();
		double oy = sp.getY();
		double oz = sp.getZ();
		BlockEffectMod.queueServerWork(WARP_TICKS, () -> {
			if (!sp.isAlive() || sp.level() != level) {
				return;
			}
			BlockEntity stillBe = level.getBlockEntity(pos);
			if (!(stillBe instanceof WorldEntryBlockEntity stillEntry)) {
				sp.sendSystemMessage(Component.translatable("message.block_effect.world_entry.missing"));
				return;
			}
			// Pay and start the run in this tick.
			if (!ParkourRunTracker.beginRunAfterPayment(sp, stillEntry)) {
				if (ParkourRunTracker.isActive(sp)) {
					sp.sendSystemMessage(Component.translatable("message.block_effect.world_entry.already_running"));
				} else {
					sp.sendSystemMessage(Component.translatable("message.block_effect.world_entry.cannot_pay"));
				}
				return;
			}
			double[] dest = ParkourRunLinkHelper.resolveLaunchPosition(pos, sp, stillEntry);
			sp.teleportTo(dest[0], dest[1], dest[2]);
			sp.connection.teleport(dest[0], dest[1], dest[2], sp.getYRot(), sp.getXRot());
			TeleportVisionHelper.aroundTeleport(sp, ox, oy, oz, dest[0], dest[1], dest[2], 22, 2);
		});
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WorldEntryBeginRunMessage::handleData);
	}
}
