/*
 * Keeps per-player mod state in a Forge capability and two kinds of saved data, and mirrors all
 * three to clients over BlockEffectMod.PACKET_HANDLER. Mod-bus setup registers the capability type
 * and the two sync messages, then ForgeEvents attaches a PlayerVariablesProvider to every Player
 * and pushes data at login, respawn, dimension change and the end of ticks. Callers change state,
 * then call markSyncDirty; the tick handlers test that flag, send one packet and clear it. On the
 * client, received saved data is read into static clientSide instances, which the get methods
 * return for any non-server level.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.client.network.NetworkClientHandlers;
import net.pelvalin.platform.PerkIntegration;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Handlers here listen on the mod event bus, so they run during loading; the gameplay handlers
 * live in ForgeEvents.
 */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class BlockEffectModVariables {
    /**
     * The capability handle is taken from the type token; it only becomes usable once
     * registerCapabilities has registered PlayerVariables during RegisterCapabilitiesEvent.
     */
    public static final Capability<BlockEffectModVariables.PlayerVariables> PLAYER_VARIABLES = CapabilityManager.get(new CapabilityToken<BlockEffectModVariables.PlayerVariables>() {
    });

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(BlockEffectModVariables.PlayerVariables.class);
    }

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // Both message types are registered here with their encode, decode and handle methods, so
        // SavedDataSyncMessage and PlayerVariablesSyncMessage can travel on the mod channel.
        BlockEffectMod.addNetworkMessage(BlockEffectModVariables.SavedDataSyncMessage.class,
                BlockEffectModVariables.SavedDataSyncMessage::encode, BlockEffectModVariables.SavedDataSyncMessage::decode,
                BlockEffectModVariables.SavedDataSyncMessage::handle);
        BlockEffectMod.addNetworkMessage(BlockEffectModVariables.PlayerVariablesSyncMessage.class,
                BlockEffectModVariables.PlayerVariablesSyncMessage::encode,
                BlockEffectModVariables.PlayerVariablesSyncMessage::decode,
                BlockEffectModVariables.PlayerVariablesSyncMessage::handle);
        // ForgeEvents is also registered by hand on the Forge bus.
        MinecraftForge.EVENT_BUS.register(BlockEffectModVariables.ForgeEvents.class);
    }

    /**
     * Runtime hooks that attach player data, carry it across respawns and dimension moves, and
     * send every dirty copy to the client.
     */
    @Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // Only Player entities get the provider, so each player owns one PlayerVariables
            // instance stored with that entity.
            if (event.getObject() instanceof Player)
                event.addCapability(new ResourceLocation("block_effect", "player_variables"),
                        new BlockEffectModVariables.PlayerVariablesProvider());
        }

        /**
         * This is one of two handlers for the login event; this one sends player variables, and
         * onPlayerLoggedIn sends saved data.
         */
        @SubscribeEvent
        public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getEntity() instanceof ServerPlayer player)
                BlockEffectModVariables.syncPlayerVariables(player);
        }

        /**
         * A respawn creates a new player entity that clonePlayer has just filled, so the client
         * needs the fresh copy.
         */
        @SubscribeEvent
        public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
            if (event.getEntity() instanceof ServerPlayer player)
                BlockEffectModVariables.syncPlayerVariables(player);
        }

        @SubscribeEvent
        public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
            if (event.getEntity() instanceof ServerPlayer player)
                BlockEffectModVariables.syncPlayerVariables(player);
        }

        /**
         * Runs once per player tick on the server; it lets PerkIntegration advance timed perks and
         * then flushes any pending sync.
         */
        @SubscribeEvent
        public static void onPlayerTickUpdateSyncPlayerVariables(net.minecraftforge.event.TickEvent.PlayerTickEvent event) {
            // Ticks fire in START and END phases; filtering to END keeps the work to one run per
            // tick.
            if (event.phase != net.minecraftforge.event.TickEvent.Phase.END)
                return;
            if (event.player instanceof ServerPlayer player) {
                BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
                // When tickActivePerks reports an active perk, a sync is requested only on ticks
                // where f_19797_ is a multiple of 5. For example, 10 and 15 qualify but 11 does
                // not, so over 10 active ticks this path marks at most two syncs.
                if (PerkIntegration.tickActivePerks(player, vars)) {
                    if (player.f_19797_ % 5 == 0)
                        vars.markSyncDirty();
                }
                // The flag may also have been set elsewhere since the last tick; at most one
                // packet is sent per tick, and the flag is cleared afterwards so the next tick
                // does not resend.
                if (vars._syncDirty) {
                    BlockEffectModVariables.syncPlayerVariables(player);
                    vars._syncDirty = false;
                }
            }
        }

        /**
         * Fires when a new player entity replaces the old one, after death or when returning from
         * the End.
         */
        @SubscribeEvent
        public static void clonePlayer(PlayerEvent.Clone event) {
            // Capabilities on the original entity are invalidated when it is removed, so they are
            // revived before reading and invalidated again afterwards; without the revive, get
            // would fall back to a blank PlayerVariables and the copy would reset everything.
            event.getOriginal().reviveCaps();
            BlockEffectModVariables.copyPlayerVariables(event.getOriginal(), event.getEntity(), event.isWasDeath());
            event.getOriginal().invalidateCaps();
        }

        /**
         * Sends map data (type 0) and this dimension's world data (type 1) to the player who just
         * joined, so their clientSide copies start in step with the server.
         */
        @SubscribeEvent
        public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getEntity() instanceof ServerPlayer player) {
                // m_9236_ is the player's level; on a server level both get calls return stored or
                // newly created data.
                SavedData mapdata = MapVariables.get(event.getEntity().m_9236_());
                SavedData worlddata = WorldVariables.get(event.getEntity().m_9236_());
                if (mapdata != null)
                    BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SavedDataSyncMessage(0, mapdata));
                if (worlddata != null)
                    BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SavedDataSyncMessage(1, worlddata));
            }
        }

        /**
         * World data is per level, so after a dimension change the client is sent the new
         * dimension's copy; map data is shared, so it is not resent.
         */
        @SubscribeEvent
        public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
            if (event.getEntity() instanceof ServerPlayer player) {
                SavedData worlddata = WorldVariables.get(event.getEntity().m_9236_());
                if (worlddata != null)
                    BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SavedDataSyncMessage(1, worlddata));
            }
        }

        /**
         * Each server level checks its dirty flags at the end of its own tick.
         */
        @SubscribeEvent
        public static void onWorldTick(TickEvent.LevelTickEvent event) {
            if (event.phase != TickEvent.Phase.END)
                return;
            if (event.level instanceof ServerLevel level) {
                // World variables are per level, so a change is sent only to players in that
                // dimension via PacketDistributor.DIMENSION.
                BlockEffectModVariables.WorldVariables worldVariables = BlockEffectModVariables.WorldVariables.get(level);
                if (worldVariables._syncDirty) {
                    BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_),
                            new BlockEffectModVariables.SavedDataSyncMessage(1, worldVariables));
                    worldVariables._syncDirty = false;
                }
                // Map variables are shared by all levels, so the first level to tick after a
                // change sends them to every player and clears the flag; later levels in the same
                // tick see it clear and send nothing.
                BlockEffectModVariables.MapVariables mapVariables = BlockEffectModVariables.MapVariables.get(level);
                if (mapVariables._syncDirty) {
                    BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(),
                            new BlockEffectModVariables.SavedDataSyncMessage(0, mapVariables));
                    mapVariables._syncDirty = false;
                }
            }
        }
    }

/**
 * Builds a fresh PlayerVariables from the old entity's values and applies it to the clone. Lives
 * are refilled on death, while freeze and checkpoint values are carried over only when wasDeath is
 * false. Values not copied stay at the field defaults of a new PlayerVariables.
 */
public static void copyPlayerVariables(Player originalEntity, Player cloneEntity, boolean wasDeath) {
        PlayerVariables original = get(originalEntity);
        // A separate object is filled first so the death-specific overrides below can change it
        // without touching the original.
        PlayerVariables clone = new PlayerVariables();
        clone.money = original.money;
        clone.thrustercharge = original.thrustercharge;
        clone.dbljumbthruster = original.dbljumbthruster;
        clone.maxLives = original.maxLives;
        clone.perkPoints = original.perkPoints;
        clone.perkPointsPurchased = original.perkPointsPurchased;
        clone.perkMaxLivesTier = original.perkMaxLivesTier;
        clone.perkLifeSaverTier = original.perkLifeSaverTier;
        clone.perkCoinSaverTier = original.perkCoinSaverTier;
        clone.perkDashTier = original.perkDashTier;
        clone.perkNoGravityTier = original.perkNoGravityTier;
        clone.perkTeleportTier = original.perkTeleportTier;
        clone.perkVerticalDashTier = original.perkVerticalDashTier;
        clone.perkNinjaJumpTier = original.perkNinjaJumpTier;
        clone.perkSlideTier = original.perkSlideTier;
        clone.perkInvertedGravityTier = original.perkInvertedGravityTier;
        clone.cooldownDashTicks = original.cooldownDashTicks;
        clone.cooldownNoGravityTicks = original.cooldownNoGravityTicks;
        clone.cooldownTeleportTicks = original.cooldownTeleportTicks;
        clone.cooldownVerticalDashTicks = original.cooldownVerticalDashTicks;
        clone.cooldownSlideTicks = original.cooldownSlideTicks;
        clone.slideRemainingTicks = original.slideRemainingTicks;
        clone.slideDirX = original.slideDirX;
        clone.slideDirZ = original.slideDirZ;
        clone.slideStartX = original.slideStartX;
        clone.slideStartZ = original.slideStartZ;
        clone.slideMaxDistance = original.slideMaxDistance;
        clone.cooldownInvertedGravityTicks = original.cooldownInvertedGravityTicks;
        clone.noGravityDurationTicks = original.noGravityDurationTicks;
        clone.invertedGravityDurationTicks = original.invertedGravityDurationTicks;
        clone.ninjaCharges = original.ninjaCharges;
        clone.ninjaRechargeTicks = original.ninjaRechargeTicks;
        // The spawn point is kept through death and dimension changes alike.
        clone.spawnpointx = original.spawnpointx;
        clone.spawnpointy = original.spawnpointy;
        clone.spawnpointz = original.spawnpointz;
        clone.hasSpawnpoint = original.hasSpawnpoint;
        // On death lives become maxLives; for example, with maxLives 7 and lives 2 the clone
        // starts with 7. Otherwise the old count is kept.
        if (!wasDeath) {
            clone.lives = original.lives;
        } else {
            clone.lives = clone.maxLives;
            // Active inverted-gravity and slide state is cleared on death.
            clone.invertedGravityDurationTicks = 0;
            clone.slideRemainingTicks = 0;
            clone.slideDirX = 0;
            clone.slideDirZ = 0;
            clone.slideMaxDistance = 0;
        }
        // After death the freeze timers and checkpoint coordinates are not copied, so they keep
        // the default 0 of the new object.
        if (!wasDeath) {
            clone.freeze_timer = original.freeze_timer;
            clone.freeze_delay = original.freeze_delay;
            clone.checkpointx = original.checkpointx;
            clone.checkpointy = original.checkpointy;
            clone.checkpointz = original.checkpointz;
        }
        setPlayerVariables(cloneEntity, clone);
    }

/**
 * Copies every field of clone into the capability instance already attached to player, so the
 * attached object keeps its identity and only its values change.
 */
public static void setPlayerVariables(Player player, PlayerVariables clone) {
        // If the player has no capability, get returns a detached new object, and the values
        // written here are not stored on the player.
        PlayerVariables target = get(player);
        target.money = clone.money;
        target.lives = clone.lives;
        target.maxLives = clone.maxLives;
        target.perkPoints = clone.perkPoints;
        target.perkPointsPurchased = clone.perkPointsPurchased;
        target.perkMaxLivesTier = clone.perkMaxLivesTier;
        target.perkLifeSaverTier = clone.perkLifeSaverTier;
        target.perkCoinSaverTier = clone.perkCoinSaverTier;
        target.perkDashTier = clone.perkDashTier;
        target.perkNoGravityTier = clone.perkNoGravityTier;
        target.perkTeleportTier = clone.perkTeleportTier;
        target.perkVerticalDashTier = clone.perkVerticalDashTier;
        target.perkNinjaJumpTier = clone.perkNinjaJumpTier;
        target.perkSlideTier = clone.perkSlideTier;
        target.perkInvertedGravityTier = clone.perkInvertedGravityTier;
        target.cooldownDashTicks = clone.cooldownDashTicks;
        target.cooldownNoGravityTicks = clone.cooldownNoGravityTicks;
        target.cooldownTeleportTicks = clone.cooldownTeleportTicks;
        target.cooldownVerticalDashTicks = clone.cooldownVerticalDashTicks;
        target.cooldownSlideTicks = clone.cooldownSlideTicks;
        target.slideRemainingTicks = clone.slideRemainingTicks;
        target.slideDirX = clone.slideDirX;
        target.slideDirZ = clone.slideDirZ;
        target.slideStartX = clone.slideStartX;
        target.slideStartZ = clone.slideStartZ;
        target.slideMaxDistance = clone.slideMaxDistance;
        target.cooldownInvertedGravityTicks = clone.cooldownInvertedGravityTicks;
        target.noGravityDurationTicks = clone.noGravityDurationTicks;
        target.invertedGravityDurationTicks = clone.invertedGravityDurationTicks;
        target.ninjaCharges = clone.ninjaCharges;
        target.ninjaRechargeTicks = clone.ninjaRechargeTicks;
        target.freeze_timer = clone.freeze_timer;
        target.freeze_delay = clone.freeze_delay;
        target.thrustercharge = clone.thrustercharge;
        target.dbljumbthruster = clone.dbljumbthruster;
        target.checkpointx = clone.checkpointx;
        target.checkpointy = clone.checkpointy;
        target.checkpointz = clone.checkpointz;
        target.spawnpointx = clone.spawnpointx;
        target.spawnpointy = clone.spawnpointy;
        target.spawnpointz = clone.spawnpointz;
        target.hasSpawnpoint = clone.hasSpawnpoint;
    }

    /**
     * Sends the player's current values only to that player's own client; no other players receive
     * them.
     */
    public static void syncPlayerVariables(ServerPlayer player) {
        BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new PlayerVariablesSyncMessage(get(player)));
    }

    /**
     * Returns the attached instance when present; otherwise a new default PlayerVariables is
     * returned each call, so separate calls then do not share state.
     */
    public static BlockEffectModVariables.PlayerVariables get(net.minecraft.world.entity.player.Player player) {
        return player.getCapability(PLAYER_VARIABLES).orElseGet(PlayerVariables::new);
    }

    public static BlockEffectModVariables.PlayerVariables get(Entity entity) {
        if (entity instanceof Player player)
            return get(player);
        // Any non-player entity is rejected rather than given default data.
        throw new IllegalArgumentException("Player variables require a player entity");
    }

    /**
     * Stores two numeric effect values per server level through the level's data storage; the
     * client holds one static copy that sync messages overwrite.
     */
    public static class WorldVariables extends SavedData {
        public static final String DATA_NAME = "block_effect_worldvars";
        /**
         * Set by markSyncDirty and cleared by onWorldTick after sending; it is kept in memory only
         * and is never written to the tag.
         */
        boolean _syncDirty = false;
public double leveleffect = 0;
        public double timeeffect = 0;


        /**
         * Used by the data storage as the factory when stored data exists; a new object is filled
         * from the tag.
         */
        public static WorldVariables load(CompoundTag tag) {
            WorldVariables data = new BlockEffectModVariables.WorldVariables();
            data.read(tag);
            return data;
        }

/**
 * Reads the same two keys that m_7176_ writes, so save, load and network transfer all use one tag
 * layout.
 */
public void read(CompoundTag nbt) {
            leveleffect = nbt.m_128459_("leveleffect");
            timeeffect = nbt.m_128459_("timeeffect");
        }

/**
 * Writes both values into the supplied tag and returns it; savedDataToTag relies on this to build
 * sync payloads.
 */
public CompoundTag m_7176_(CompoundTag nbt) {
            nbt.m_128347_("leveleffect", leveleffect);
            nbt.m_128347_("timeeffect", timeeffect);
            return nbt;
        }

/**
 * Does two things: m_77762_ on the saved data, and the sync flag that onWorldTick turns into a
 * packet to the dimension.
 */
public void markSyncDirty() {
            m_77762_();
            _syncDirty = true;
        }

        /**
         * Single client-side copy; SavedDataSyncMessage.handle reads new values into this same
         * object rather than replacing it.
         */
        static WorldVariables clientSide = new BlockEffectModVariables.WorldVariables();

        /**
         * On a server level the data is loaded by DATA_NAME or created with the no-argument
         * constructor; any other accessor, such as a client level, gets clientSide.
         */
        public static BlockEffectModVariables.WorldVariables get(LevelAccessor world) {
            if (world instanceof ServerLevel level)
                return level.m_8895_().m_164861_(BlockEffectModVariables.WorldVariables::load, BlockEffectModVariables.WorldVariables::new,
                        DATA_NAME);
            else
                return clientSide;
        }
    }

    /**
     * Shared saved data with no fields yet; its tag is empty, but it still takes part in storage
     * and sync as message type 0.
     */
    public static class MapVariables extends SavedData {
        public static final String DATA_NAME = "block_effect_mapvars";
        /**
         * Cleared by onWorldTick after the all-players send.
         */
        boolean _syncDirty = false;

        /**
         * Factory used by the data storage when a saved entry for DATA_NAME exists.
         */
        public static MapVariables load(CompoundTag tag) {
            MapVariables data = new MapVariables();
            data.read(tag);
            return data;
        }

/**
 * Nothing is read because the class stores no fields.
 */
public void read(CompoundTag nbt) {
        }

/**
 * Returns the given tag unchanged, so a synced map payload carries no keys.
 */
public CompoundTag m_7176_(CompoundTag nbt) {
            return nbt;
        }

/**
 * m_77762_ is called on the saved data and the flag is set for the next level tick to send the map
 * data to every player.
 */
public void markSyncDirty() {
            m_77762_();
            _syncDirty = true;
        }

        /**
         * Static client copy returned by get for non-server accessors and updated by
         * SavedDataSyncMessage.handle.
         */
        static MapVariables clientSide = new MapVariables();

        /**
         * Whatever server-side accessor is passed, storage is taken from the level Level.f_46428_
         * on its server, so all dimensions share one instance.
         */
        public static MapVariables get(LevelAccessor world) {
            if (world instanceof ServerLevelAccessor serverLevelAcc)
                return serverLevelAcc.m_6018_().m_7654_().m_129880_(Level.f_46428_).m_8895_()
                        .m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
            else
                return clientSide;
        }
    }

    /**
     * Turns saved data into a tag for the wire. Null, and any type other than the two classes
     * here, give an empty tag.
     */
    private static CompoundTag savedDataToTag(SavedData data) {
        if (data == null)
            return new CompoundTag();
        if (data instanceof WorldVariables worldVariables)
            return worldVariables.m_7176_(new CompoundTag());
        if (data instanceof MapVariables mapVariables)
            return mapVariables.m_7176_(new CompoundTag());
        return new CompoundTag();
    }

    /**
     * Carries saved data from server to client; dataType 0 means MapVariables, and any other value
     * is treated as WorldVariables.
     */
    public static class SavedDataSyncMessage {
        private final int dataType;
        private final SavedData data;

        public SavedDataSyncMessage(int dataType, SavedData data) {
            this.dataType = dataType;
            this.data = data;
        }

        /**
         * Writes the type first and then the tag, the same order that decode reads them in.
         */
        public static void encode(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
            buffer.writeInt(message.dataType);
            if (message.data != null)
                buffer.m_130079_(savedDataToTag(message.data));
        }

        /**
         * Rebuilds a new local object of the matching type from the tag; it is not the server's
         * instance.
         */
        public static SavedDataSyncMessage decode(FriendlyByteBuf buffer) {
            int dataType = buffer.readInt();
            CompoundTag nbt = buffer.m_130260_();
            SavedData data = null;
            if (nbt != null) {
                // Only 0 selects map data; for example, 1 or 2 both decode as WorldVariables.
                data = dataType == 0 ? new MapVariables() : new WorldVariables();
                if (data instanceof MapVariables mapVariables)
                    mapVariables.read(nbt);
                else if (data instanceof WorldVariables worldVariables)
                    worldVariables.read(nbt);
            }
            // When no tag is read, data stays null and handle ignores the message.
            return new SavedDataSyncMessage(dataType, data);
        }

        /**
         * Applies received data only on the client side, and only when something was decoded.
         */
        public static void handle(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            if (context.getDirection().getReceptionSide().isClient() && message.data != null) {
                // enqueueWork moves the update onto the main thread, so clientSide is not changed
                // while the game thread reads it.
                context.enqueueWork(() -> {
                    // The decoded object is serialized again and read into the shared clientSide
                    // instance, so code holding that instance sees the new values.
                    CompoundTag tag = savedDataToTag(message.data);
                    if (message.dataType == 0)
                        MapVariables.clientSide.read(tag);
                    else
                        WorldVariables.clientSide.read(tag);
                });
            }
        }
    }

    /**
     * Per-player state saved with the player and sent to its client as one tag. All numbers are
     * stored as doubles, including tiers, counts and tick timers. serializeNBT and deserializeNBT
     * must use matching keys.
     */
    public static class PlayerVariables implements INBTSerializable<CompoundTag> {
        /**
         * In-memory request for a client sync; it is never serialized and is cleared by the player
         * tick handler after sending.
         */
        boolean _syncDirty = false;
/**
 * Starting values for a new player: 100 money, 5 lives and 5 maxLives; other numbers start at 0
 * except thrustercharge.
 */
public double money = 100.0;
        public double lives = 5;
        /* Refreshed from the perk tiers by PerkIntegration.refreshMaxLivesFromTier when loaded. */
        public double maxLives = 5;
        public double perkPoints = 0;
        public double perkPointsPurchased = 0;
        public double perkMaxLivesTier = 0;
        public double perkLifeSaverTier = 0;
        public double perkCoinSaverTier = 0;
        public double perkDashTier = 0;
        public double perkNoGravityTier = 0;
        public double perkTeleportTier = 0;
        public double perkVerticalDashTier = 0;
        public double perkNinjaJumpTier = 0;
        public double perkSlideTier = 0;
        public double perkInvertedGravityTier = 0;
        /** Cooldown timers (in ticks). */
        public double cooldownDashTicks = 0;
        public double cooldownNoGravityTicks = 0;
        public double cooldownTeleportTicks = 0;
        public double cooldownVerticalDashTicks = 0;
        public double cooldownSlideTicks = 0;
        public double slideRemainingTicks = 0;
        public double slideDirX = 0;
        public double slideDirZ = 0;
        public double slideStartX = 0;
        public double slideStartZ = 0;
        public double slideMaxDistance = 0;
        public double cooldownInvertedGravityTicks = 0;
        /** Time remaining (ticks) for the No Gravity activation window. */
        public double noGravityDurationTicks = 0;
        /** Time remaining (ticks) for the Inverted Gravity activation window. */
        public double invertedGravityDurationTicks = 0;
        /** Ninja Jump charges. */
        public double ninjaCharges = 0;
        public double ninjaRechargeTicks = 0;
public double freeze_timer = 0;
        public double freeze_delay = 0;
        /**
         * Starts at 10; copyPlayerVariables carries it across both death and non-death clones.
         */
        public double thrustercharge = 10;
        public double dbljumbthruster = 0;
        public double checkpointx = 0;
        public double checkpointy = 0;
        public double checkpointz = 0;
        public double spawnpointx = 0;
        public double spawnpointy = 0;
        public double spawnpointz = 0;
        /**
         * Tells whether the spawnpoint coordinates hold a set value, since 0,0,0 is also a valid
         * position.
         */
        public boolean hasSpawnpoint = false;

        @Override
        public CompoundTag serializeNBT() {
            // Writes every field under a key equal to its name; hasSpawnpoint is stored with the
            // separate m_128379_ call.
            CompoundTag nbt = new CompoundTag();
            nbt.m_128347_("money", money);
            nbt.m_128347_("lives", lives);
            nbt.m_128347_("maxLives", maxLives);
            nbt.m_128347_("perkPoints", perkPoints);
            nbt.m_128347_("perkPointsPurchased", perkPointsPurchased);
            nbt.m_128347_("perkMaxLivesTier", perkMaxLivesTier);
            nbt.m_128347_("perkLifeSaverTier", perkLifeSaverTier);
            nbt.m_128347_("perkCoinSaverTier", perkCoinSaverTier);
            nbt.m_128347_("perkDashTier", perkDashTier);
            nbt.m_128347_("perkNoGravityTier", perkNoGravityTier);
            nbt.m_128347_("perkTeleportTier", perkTeleportTier);
            nbt.m_128347_("perkVerticalDashTier", perkVerticalDashTier);
            nbt.m_128347_("perkNinjaJumpTier", perkNinjaJumpTier);
            nbt.m_128347_("perkSlideTier", perkSlideTier);
            nbt.m_128347_("perkInvertedGravityTier", perkInvertedGravityTier);
            nbt.m_128347_("cooldownDashTicks", cooldownDashTicks);
            nbt.m_128347_("cooldownNoGravityTicks", cooldownNoGravityTicks);
            nbt.m_128347_("cooldownTeleportTicks", cooldownTeleportTicks);
            nbt.m_128347_("cooldownVerticalDashTicks", cooldownVerticalDashTicks);
            nbt.m_128347_("cooldownSlideTicks", cooldownSlideTicks);
            nbt.m_128347_("slideRemainingTicks", slideRemainingTicks);
            nbt.m_128347_("slideDirX", slideDirX);
            nbt.m_128347_("slideDirZ", slideDirZ);
            nbt.m_128347_("slideStartX", slideStartX);
            nbt.m_128347_("slideStartZ", slideStartZ);
            nbt.m_128347_("slideMaxDistance", slideMaxDistance);
            nbt.m_128347_("cooldownInvertedGravityTicks", cooldownInvertedGravityTicks);
            nbt.m_128347_("noGravityDurationTicks", noGravityDurationTicks);
            nbt.m_128347_("invertedGravityDurationTicks", invertedGravityDurationTicks);
            nbt.m_128347_("ninjaCharges", ninjaCharges);
            nbt.m_128347_("ninjaRechargeTicks", ninjaRechargeTicks);
            nbt.m_128347_("freeze_timer", freeze_timer);
            nbt.m_128347_("freeze_delay", freeze_delay);
            nbt.m_128347_("thrustercharge", thrustercharge);
            nbt.m_128347_("dbljumbthruster", dbljumbthruster);
            nbt.m_128347_("checkpointx", checkpointx);
            nbt.m_128347_("checkpointy", checkpointy);
            nbt.m_128347_("checkpointz", checkpointz);
            nbt.m_128347_("spawnpointx", spawnpointx);
            nbt.m_128347_("spawnpointy", spawnpointy);
            nbt.m_128347_("spawnpointz", spawnpointz);
            nbt.m_128379_("hasSpawnpoint", hasSpawnpoint);
            return nbt;
        }

/**
 * Reads fields back from a tag written by serializeNBT. Perk, cooldown and timer keys fall back to
 * 0 when absent, so older tags without them still load. The order matters: refreshMaxLivesFromTier
 * runs only after the tiers and maxLives are set.
 */
@Override
        public void deserializeNBT(CompoundTag nbt) {
            money = nbt.m_128459_("money");
            // Each of these fields is read only when m_128441_ finds its key; otherwise it is set
            // to 0 explicitly.
            perkPoints = nbt.m_128441_("perkPoints") ? nbt.m_128459_("perkPoints") : 0;
            perkPointsPurchased = nbt.m_128441_("perkPointsPurchased") ? nbt.m_128459_("perkPointsPurchased") : 0;
            perkMaxLivesTier = nbt.m_128441_("perkMaxLivesTier") ? nbt.m_128459_("perkMaxLivesTier") : 0;
            perkLifeSaverTier = nbt.m_128441_("perkLifeSaverTier") ? nbt.m_128459_("perkLifeSaverTier") : 0;
            perkCoinSaverTier = nbt.m_128441_("perkCoinSaverTier") ? nbt.m_128459_("perkCoinSaverTier") : 0;
            perkDashTier = nbt.m_128441_("perkDashTier") ? nbt.m_128459_("perkDashTier") : 0;
            perkNoGravityTier = nbt.m_128441_("perkNoGravityTier") ? nbt.m_128459_("perkNoGravityTier") : 0;
            perkTeleportTier = nbt.m_128441_("perkTeleportTier") ? nbt.m_128459_("perkTeleportTier") : 0;
            perkVerticalDashTier = nbt.m_128441_("perkVerticalDashTier") ? nbt.m_128459_("perkVerticalDashTier") : 0;
            perkNinjaJumpTier = nbt.m_128441_("perkNinjaJumpTier") ? nbt.m_128459_("perkNinjaJumpTier") : 0;
            perkSlideTier = nbt.m_128441_("perkSlideTier") ? nbt.m_128459_("perkSlideTier") : 0;
            perkInvertedGravityTier = nbt.m_128441_("perkInvertedGravityTier") ? nbt.m_128459_("perkInvertedGravityTier") : 0;
            cooldownDashTicks = nbt.m_128441_("cooldownDashTicks") ? nbt.m_128459_("cooldownDashTicks") : 0;
            cooldownNoGravityTicks = nbt.m_128441_("cooldownNoGravityTicks") ? nbt.m_128459_("cooldownNoGravityTicks") : 0;
            cooldownTeleportTicks = nbt.m_128441_("cooldownTeleportTicks") ? nbt.m_128459_("cooldownTeleportTicks") : 0;
            cooldownVerticalDashTicks = nbt.m_128441_("cooldownVerticalDashTicks") ? nbt.m_128459_("cooldownVerticalDashTicks") : 0;
            cooldownSlideTicks = nbt.m_128441_("cooldownSlideTicks") ? nbt.m_128459_("cooldownSlideTicks") : 0;
            slideRemainingTicks = nbt.m_128441_("slideRemainingTicks") ? nbt.m_128459_("slideRemainingTicks") : 0;
            slideDirX = nbt.m_128441_("slideDirX") ? nbt.m_128459_("slideDirX") : 0;
            slideDirZ = nbt.m_128441_("slideDirZ") ? nbt.m_128459_("slideDirZ") : 0;
            slideStartX = nbt.m_128441_("slideStartX") ? nbt.m_128459_("slideStartX") : 0;
            slideStartZ = nbt.m_128441_("slideStartZ") ? nbt.m_128459_("slideStartZ") : 0;
            slideMaxDistance = nbt.m_128441_("slideMaxDistance") ? nbt.m_128459_("slideMaxDistance") : 0;
            cooldownInvertedGravityTicks = nbt.m_128441_("cooldownInvertedGravityTicks") ? nbt.m_128459_("cooldownInvertedGravityTicks") : 0;
            noGravityDurationTicks = nbt.m_128441_("noGravityDurationTicks") ? nbt.m_128459_("noGravityDurationTicks") : 0;
            invertedGravityDurationTicks = nbt.m_128441_("invertedGravityDurationTicks") ? nbt.m_128459_("invertedGravityDurationTicks") : 0;
            ninjaCharges = nbt.m_128441_("ninjaCharges") ? nbt.m_128459_("ninjaCharges") : 0;
            ninjaRechargeTicks = nbt.m_128441_("ninjaRechargeTicks") ? nbt.m_128459_("ninjaRechargeTicks") : 0;
            // Missing maxLives/lives default to 5, the same as the field defaults.
            maxLives = nbt.m_128441_("maxLives") ? nbt.m_128459_("maxLives") : 5;
            lives = nbt.m_128441_("lives") ? nbt.m_128459_("lives") : 5;
            // Refresh maxLives from the perk tiers just loaded.
            net.pelvalin.platform.PerkIntegration.refreshMaxLivesFromTier(this);
            // These fields are read without a key check, so a missing key yields whatever
            // m_128459_ returns rather than an explicit default.
            freeze_timer = nbt.m_128459_("freeze_timer");
            freeze_delay = nbt.m_128459_("freeze_delay");
            thrustercharge = nbt.m_128459_("thrustercharge");
            dbljumbthruster = nbt.m_128459_("dbljumbthruster");
            checkpointx = nbt.m_128459_("checkpointx");
            checkpointy = nbt.m_128459_("checkpointy");
            checkpointz = nbt.m_128459_("checkpointz");
            spawnpointx = nbt.m_128459_("spawnpointx");
            spawnpointy = nbt.m_128459_("spawnpointy");
            spawnpointz = nbt.m_128459_("spawnpointz");
            // Requires both that the key exists and that it reads as true, so a tag without it
            // gives false.
            hasSpawnpoint = nbt.m_128441_("hasSpawnpoint") && nbt.m_128471_("hasSpawnpoint");
        }

        /**
         * Only the flag is set; the player tick handler sends the data at the end of the next
         * tick.
         */
        public void markSyncDirty() {
            _syncDirty = true;
        }
    }

/**
 * Holds one PlayerVariables per attached player and exposes it as the PLAYER_VARIABLES capability.
 * It also saves and loads that instance with the player's data.
 */
public static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
        /**
         * Created once per provider, so the capability and serialization always refer to this same
         * object.
         */
        private final PlayerVariables vars = new PlayerVariables();
        /**
         * The lazy holder returns the same vars instance each time it is resolved.
         */
        private final LazyOptional<PlayerVariables> optional = LazyOptional.of(() -> vars);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
            // Only the PLAYER_VARIABLES capability is served; any other capability, from any side,
            // gets an empty result.
            if (cap == PLAYER_VARIABLES) return PLAYER_VARIABLES.orEmpty(cap, optional);
            return LazyOptional.empty();
        }

        /**
         * Player saving goes through PlayerVariables.serializeNBT, so the saved layout matches the
         * network layout.
         */
        @Override
        public CompoundTag serializeNBT() {
            return vars.serializeNBT();
        }

        /**
         * Loading fills the existing vars in place, so the lazy holder keeps pointing at the
         * loaded values.
         */
        @Override
        public void deserializeNBT(CompoundTag nbt) {
            vars.deserializeNBT(nbt);
        }
    }

    /**
     * Carries a player's full variable set to that player's client as one tag.
     */
    public static class PlayerVariablesSyncMessage {
        private final PlayerVariables data;

        public PlayerVariablesSyncMessage(PlayerVariables data) {
            this.data = data;
        }

        /**
         * The whole object is serialized each time, so every field is sent even if only one
         * changed.
         */
        public static void encode(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
            buffer.m_130079_(message.data.serializeNBT());
        }

        public static PlayerVariablesSyncMessage decode(FriendlyByteBuf buffer) {
            // A new default object is made first; if no tag is read it stays at the field
            // defaults.
            PlayerVariablesSyncMessage message = new PlayerVariablesSyncMessage(new PlayerVariables());
            CompoundTag nbt = buffer.m_130260_();
            // Decoding goes through deserializeNBT, so missing keys get the same defaults as a
            // saved tag.
            if (nbt != null) message.data.deserializeNBT(nbt);
            return message;
        }

        /**
         * Passes the received values to client code only when the packet arrives on the client.
         */
        public static void handle(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            if (context.getDirection().getReceptionSide().isClient() && message.data != null) {
                // enqueueWork runs this on the main thread, and DistExecutor limits the call to
                // the physical client so NetworkClientHandlers is only referenced there; the
                // values are passed as a tag rebuilt from the decoded object.
                context.enqueueWork(() ->
                        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                                () -> NetworkClientHandlers.applyPlayerVariables(message.data.serializeNBT())));
            }
        }
    }
}
