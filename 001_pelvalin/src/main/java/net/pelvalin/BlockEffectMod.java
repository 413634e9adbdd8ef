package net.pelvalin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.pelvalin.content.kinetic.CarryCubeLogic;
import net.pelvalin.content.kinetic.RopeSwingLogic;
import net.pelvalin.content.kinetic.ZiplineLogic;
import net.pelvalin.content.parkour.CourseBorderPathLogic;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.pelvalin.content.parkourrun.WorldEntryPromptHelper;
import net.pelvalin.content.woodcrate.ReinforcedWoodCratePushLogic;
import net.pelvalin.content.woodcrate.WoodCrateAccess;
import net.pelvalin.content.woodcrate.WoodCrateCarryLogic;
import net.pelvalin.item.CourseBorderWandItem;

/**
 * Shared network channel and delayed server work of "block_effect". It carries no @Mod: the
 * loader classes construct the mod and register this class on the game event bus, which
 * subscribes only its static handlers.
 */
public final class BlockEffectMod {
	private static final String PROTOCOL_VERSION = "1";

	/**
	 * Forge messages. Each one is registered with the next free index, so both sides must add the
	 * same messages in the same order.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("block_effect", "block_effect"),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	private static int messageID = 0;
	private static final Set<Class<?>> FORGE_MESSAGES = new HashSet<>();

	/**
	 * NeoForge payloads, kept until RegisterPayloadHandlersEvent. Setup handlers without a modid
	 * may run once per mod in the jar, so a type already held is not added again.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new LinkedHashMap<>();
	private static boolean networkingRegistered = false;

	private static final ConcurrentLinkedQueue<Work> WORK_QUEUE = new ConcurrentLinkedQueue<>();
	/**
	 * Server ticks counted by each loader's tick event. Where both events are posted for the same
	 * tick, the larger count still advances by one a tick.
	 */
	private static long forgeTicks = 0;
	private static long neoForgeTicks = 0;

	private BlockEffectMod() {
	}

	private record NetworkMessage<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		void register(PayloadRegistrar registrar) {
			// Both directions: the client registers a handler for every payload as well.
			registrar.playBidirectional(type, codec, handler);
		}
	}

	private record Work(long dueTick, Runnable action) {
	}

	public static synchronized <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder,
			Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		if (!FORGE_MESSAGES.add(messageType))
			return;
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	public static synchronized <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		if (MESSAGES.containsKey(type))
			return;
		if (networkingRegistered)
			throw new IllegalStateException("Payload " + type.id() + " added after payload handlers were registered");
		MESSAGES.put(type, new NetworkMessage<>(type, codec, handler));
	}

	public static synchronized void registerNetworking(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
		for (NetworkMessage<?> message : MESSAGES.values())
			message.register(registrar);
		networkingRegistered = true;
	}

	public static synchronized void forEachNetworkHandler(BiConsumer<CustomPacketPayload.Type<?>, IPayloadHandler<?>> consumer) {
		for (NetworkMessage<?> message : MESSAGES.values())
			consumer.accept(message.type(), message.handler());
	}

	/**
	 * Runs the action on the server thread after the given number of server ticks.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		WORK_QUEUE.add(new Work(currentTick() + tick, action));
	}

	@net.minecraftforge.eventbus.api.SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		forgeTicks++;
		runDueWork();
	}

	@net.neoforged.bus.api.SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		neoForgeTicks++;
		runDueWork();
	}

	/** The per-player server logic of the parkour content: carrying, pushing, run HUD, zipline and rope. */
	@net.neoforged.bus.api.SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		WoodCrateCarryLogic.tickPlayer(player);
		ReinforcedWoodCratePushLogic.tickPlayer(player);
		CarryCubeLogic.tickPlayer(player);
		WorldEntryPromptHelper.clearPlateIfLeft(player);
		ParkourRunTracker.tick(player);
		ZiplineLogic.tickPlayer(player);
		RopeSwingLogic.tickPlayer(player);
		// A held course border wand records the block the player stands on while it is recording.
		if (player.getMainHandItem().getItem() instanceof CourseBorderWandItem)
			CourseBorderPathLogic.recordPassedBlock(player.getMainHandItem(), player.getOnPos());
	}

	/** A carried crate is placed by a right click; otherwise a right click on a crate picks it up. */
	@net.neoforged.bus.api.SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		ServerLevel level = WoodCrateAccess.serverLevel(player);
		if (WoodCrateCarryLogic.blocksInteraction(player)) {
			WoodCrateCarryLogic.tryPlace(level, player);
		} else if (!WoodCrateCarryLogic.tryPickUp(level, event.getPos(), level.getBlockState(event.getPos()), player)) {
			return;
		}
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
	}

	private static long currentTick() {
		return Math.max(forgeTicks, neoForgeTicks);
	}

	private static void runDueWork() {
		long now = currentTick();
		for (Iterator<Work> it = WORK_QUEUE.iterator(); it.hasNext();) {
			Work work = it.next();
			if (work.dueTick() <= now) {
				it.remove();
				work.action().run();
			}
		}
	}
}
