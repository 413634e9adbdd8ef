// Part of the stand-in host: the integrated game. One flat overworld with a server level and its client mirror,
// one ServerPlayer and its LocalPlayer, Minecraft.getInstance() wired to them, ticks advanced on command, and the
// player's actions (use, use on, break, attack, jump, keys, screens) run the way the game runs them, posting the
// Forge and the NeoForge form of each game event on the one game bus.
package standin;

import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import io.netty.buffer.Unpooled;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityDispatcher;
import net.minecraftforge.event.TickEvent;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public final class Game {
    public static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("Player".getBytes());

    public final String loader;
    public final PrintStream out;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level;
    public final ClientLevel clientLevel;
    public final ServerPlayer player;
    public final LocalPlayer localPlayer;
    public final Minecraft mc = Minecraft.getInstance();
    /** Text drawn by the HUD overlays and in the world (with its block) in the last frame. */
    public final List<String> hudText = new ArrayList<>();
    /** Text drawn by the open screen in the last frame. */
    public final List<String> screenText = new ArrayList<>();
    private boolean inEvent;

    Game(String loader, PrintStream out) {
        this.loader = loader;
        this.out = out;
        this.level = new ServerLevel(server, Level.OVERWORLD, overworldType(), overworldGenerator()) {
            @Override
            public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
                printSound(sound, x, y, z);
            }

            @Override
            public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
                printParticle(particle, count, x, y, z);
                return super.sendParticles(particle, x, y, z, count, dx, dy, dz, speed);
            }
        };
        this.clientLevel = new ClientLevel() {
            @Override
            public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
                if (except == localPlayer) printSound(sound, x, y, z);
            }

            @Override
            public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
                printSound(sound, x, y, z);
            }

            @Override
            public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
                printParticle(particle, 1, x, y, z);
            }
        };
        level.setFlatTerrain(63, Blocks.STONE.defaultBlockState());
        clientLevel.setFlatTerrain(63, Blocks.STONE.defaultBlockState());
        server.addLevel(Level.OVERWORLD, level);
        player = new ServerPlayer(server, level, new GameProfile(PLAYER_ID, "Player"));
        localPlayer = new LocalPlayer(clientLevel);
        wire();
    }

    /** The overworld's dimension type, held in the dimension type registry as minecraft:overworld. */
    private static net.minecraft.core.Holder<net.minecraft.world.level.dimension.DimensionType> overworldType() {
        return BuiltInRegistries.registry(net.minecraft.core.registries.Registries.DIMENSION_TYPE)
                .registerOrReplace(ResourceLocation.withDefaultNamespace("overworld"), new net.minecraft.world.level.dimension.DimensionType(-64, 384));
    }

    /**
     * The overworld's generator, as data only (the terrain stays flat): the game's own (minecraft:) biomes go in the
     * biome registry and in its multi-noise biome source, each at a climate point of its own, and the biomes a mod's
     * data holds (data/<namespace>/worldgen/biome/<path>.json) in the biome registry; its noise settings' surface rule
     * is the stone the flat world is made of.
     */
    private static net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator overworldGenerator() {
        net.minecraft.core.Registry<net.minecraft.world.level.biome.Biome> biomes = BuiltInRegistries.registry(net.minecraft.core.registries.Registries.BIOME);
        List<com.mojang.datafixers.util.Pair<net.minecraft.world.level.biome.Climate.ParameterPoint, net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome>>> points = new ArrayList<>();
        for (String id : Launcher.BIOMES) {
            net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> biome = biomes.registerOrReplace(new ResourceLocation(id), new net.minecraft.world.level.biome.Biome());
            points.add(com.mojang.datafixers.util.Pair.of(net.minecraft.world.level.biome.Climate.parameters(points.size() / 11F - 1F, 0F, 0F, 0F, 0F, 0F, 0F), biome));
        }
        ClassLoader cl = Game.class.getClassLoader();
        java.util.regex.Pattern biomeFile = java.util.regex.Pattern.compile("data/([^/]+)/worldgen/biome/(.+)\\.json");
        try {
            for (String file : ModScanner.resourceNames(cl, "data")) {
                java.util.regex.Matcher m = biomeFile.matcher(file);
                if (!m.matches()) continue;
                try (java.io.Reader in = new java.io.InputStreamReader(cl.getResourceAsStream(file), java.nio.charset.StandardCharsets.UTF_8)) {
                    new com.google.gson.JsonParser().parse(in).getAsJsonObject(); // a biome is a JSON object; nothing of it is rebuilt
                }
                biomes.registerOrReplace(new ResourceLocation(m.group(1), m.group(2)), new net.minecraft.world.level.biome.Biome());
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator(
                net.minecraft.world.level.biome.MultiNoiseBiomeSource.createFromList(new net.minecraft.world.level.biome.Climate.ParameterList<>(points)),
                net.minecraft.core.Holder.direct(new net.minecraft.world.level.levelgen.NoiseGeneratorSettings(
                        net.minecraft.world.level.levelgen.SurfaceRules.state(Blocks.STONE.defaultBlockState()))));
    }

    // ---- wiring ----

    private void wire() {
        Player.messageSink = (p, message, actionBar) -> {
            if (p == player || p == localPlayer) out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
        };
        ServerGamePacketListenerImpl.packetSink = (p, packet) -> toClient(packet);
        ServerPlayer.menuListener = (p, menu, title, data) -> openOnClient(menu, title, data);
        ServerPlayer.menuClosedListener = p -> {
            if (p != player) return;
            if (localPlayer.containerMenu != localPlayer.inventoryMenu) localPlayer.closeContainer();
            if (mc.screen != null) mc.setScreen(null);
        };
        net.minecraft.commands.Commands.handler = (source, command) -> {
            out.println("[command] /" + command);
            return runCommand(source, command);
        };
        net.minecraft.server.PlayerAdvancements.onCompleted = a -> out.println("[advancement] " + a.getId());
        LivingEntity.hooks = new LivingEntity.Hooks() {
            @Override
            public boolean mayRemoveEffect(LivingEntity entity, MobEffectInstance instance) {
                boolean a = !cancelled(MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.MobEffectEvent.Remove(entity, instance.getEffect(), instance)));
                boolean b = !cancelled(MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.MobEffectEvent.Remove(entity, instance.getEffect(), instance)));
                return a && b;
            }

            @Override
            public void effectExpired(LivingEntity entity, MobEffectInstance instance) {
                MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.MobEffectEvent.Expired(entity, instance));
                MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.MobEffectEvent.Expired(entity, instance));
            }

            @Override
            public float hurt(LivingEntity entity, net.minecraft.world.damagesource.DamageSource source, float amount) {
                var e = MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent(entity, source, amount));
                return cancelled(e) ? 0 : e.getAmount();
            }

            @Override
            public void died(LivingEntity entity, net.minecraft.world.damagesource.DamageSource source) {
                MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingDeathEvent(entity, source));
                if (entity == player) {
                    out.println("[death] " + source);
                    respawn();
                }
            }

            @Override
            public void ticked(LivingEntity entity) {
                MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent(entity));
            }
        };
        level.addListener(new Level.ChangeListener() {
            @Override
            public void blockChanged(Level l, BlockPos pos, BlockState oldState, BlockState newState, int flags) {
                toClient(new ClientboundBlockUpdatePacket(pos, newState));
                BlockEntity be = l.getBlockEntity(pos);
                if (be != null) toClient(ClientboundBlockEntityDataPacket.create(be));
            }

            @Override
            public void blockEntityChanged(Level l, BlockPos pos, BlockEntity be) {
                if (be != null) toClient(ClientboundBlockEntityDataPacket.create(be));
            }
        });
        mc.setLevel(clientLevel);
        mc.setPlayer(localPlayer);
        mc.setSingleplayerServer(server);
        mc.setGameMode(new MultiPlayerGameMode(new MultiPlayerGameMode.Actions() {
            @Override
            public InteractionResult useItem(Player p, InteractionHand hand) {
                return serverUse(hand);
            }

            @Override
            public void attack(Player p, Entity target) {
                serverAttack(target);
            }

            @Override
            public boolean startDestroyBlock(BlockPos pos, Direction face) {
                return breakBlock(pos);
            }
        }));
    }

    /** Puts the players into the world (after registration and setup). */
    void begin() {
        player.setPos(0.5, 64, 0.5);
        localPlayer.setPos(0.5, 64, 0.5);
        level.addFreshEntity(player);
        clientLevel.addFreshEntity(localPlayer);
        server.getPlayerList().getPlayers().add(player);
        attachCapabilities(player);
        attachCapabilities(localPlayer);
        player.setHealth(player.getMaxHealth());
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent(player));
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent(player));
        syncToClient();
    }

    /**
     * The player respawns at once, as a client clicking "Respawn" does. The game makes a new player: here the dead one's
     * state moves to a stand-in "original" (capabilities, persistent data) and the live object starts fresh (new
     * capabilities, full health, no effects, at the world spawn); the original's capabilities are invalidated, as the
     * removed player's are; then the clone and respawn events run.
     */
    private void respawn() {
        ServerPlayer original = new ServerPlayer(server, level, player.getGameProfile());
        player.getAttachedCapabilities().forEach(original::attachCapability);
        original.invalidateCaps();
        original.getPersistentData().merge(player.getPersistentData());
        for (String key : new ArrayList<>(player.getPersistentData().getAllKeys())) player.getPersistentData().remove(key);
        attachCapabilities(player);
        player.removeAllEffects();
        player.revive();
        player.setHealth(player.getMaxHealth());
        player.fallDistance = 0;
        player.setDeltaMovement(Vec3.ZERO);
        player.setPos(0.5, 64, 0.5);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.Clone(player, original, true));
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerRespawnEvent(player, false));
        out.println("[respawn] at 0.5 64 0.5");
        syncToClient();
    }

    private static void attachCapabilities(Entity e) {
        CapabilityDispatcher d = CapabilityDispatcher.gather(Entity.class, e);
        d.getProviders().forEach(e::attachCapability);
    }

    static boolean cancelled(Event e) {
        return e instanceof ICancellableEvent c && c.isCanceled();
    }

    private void printSound(SoundEvent sound, double x, double y, double z) {
        ResourceLocation id = BuiltInRegistries.SOUND_EVENT.getKey(sound);
        out.println("[sound] " + (id != null ? id : String.valueOf(sound)) + String.format(" at %.1f %.1f %.1f", x, y, z));
    }

    private void printParticle(ParticleOptions particle, int count, double x, double y, double z) {
        String name = particle == null ? "null" : String.valueOf(particle.getType());
        out.println("[particle] " + name + (count != 1 ? " x" + count : "") + String.format(" at %.1f %.1f %.1f", x, y, z));
    }

    // ---- packets: the server's packets pass their own write and buffer constructor to reach the client ----

    void toClient(Packet<?> packet) {
        Packet<?> copy = packet;
        try {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            packet.write(buf);
            Constructor<?> k = packet.getClass().getDeclaredConstructor(FriendlyByteBuf.class);
            k.setAccessible(true);
            copy = (Packet<?>) k.newInstance(buf);
        } catch (NoSuchMethodException e) {
            // a packet without a buffer form (block update) carries immutable state objects as they are
        } catch (Exception e) {
            out.println("[error] packet " + packet.getClass().getSimpleName() + ": " + Launcher.describe(e));
            return;
        }
        handleOnClient(copy);
    }

    private void handleOnClient(Packet<?> p) {
        if (p instanceof ClientboundSetTitleTextPacket t) out.println("[title] " + t.getText().getString());
        else if (p instanceof ClientboundSetSubtitleTextPacket t) out.println("[subtitle] " + t.getText().getString());
        else if (p instanceof ClientboundBlockUpdatePacket u) clientLevel.setBlock(u.getPos(), u.getBlockState(), Block.UPDATE_ALL);
        else if (p instanceof ClientboundBlockEntityDataPacket d) {
            BlockEntity be = clientLevel.getBlockEntity(d.getPos());
            if (be != null && d.getTag() != null) be.loadWithComponents(d.getTag(), HolderLookup.Provider.builtIn());
        }
    }

    // ---- menus: a menu opened on the server opens its screen on the client, with the extra data ----

    private void openOnClient(AbstractContainerMenu serverMenu, Component title, FriendlyByteBuf data) {
        MenuType<?> type = serverMenu.getType();
        if (type == null) return;
        FriendlyByteBuf copy = new FriendlyByteBuf(Unpooled.copiedBuffer(data.array(), data.arrayOffset() + data.readerIndex(), data.readableBytes()));
        AbstractContainerMenu clientMenu;
        if (type.constructor() instanceof net.minecraftforge.network.IContainerFactory<?> f)
            clientMenu = f.create(serverMenu.containerId, localPlayer.getInventory(), copy);
        else clientMenu = type.create(serverMenu.containerId, localPlayer.getInventory());
        localPlayer.containerMenu = clientMenu;
        localPlayer.f_36096_ = clientMenu;
        Screen screen = MenuScreens.create(type, clientMenu, localPlayer.getInventory(), title);
        if (screen == null) {
            out.println("[error] no screen registered for menu " + BuiltInRegistries.MENU.getKey(type));
            return;
        }
        mc.setScreen(screen);
        syncMenu();
    }

    /**
     * A left click on slot n of the open menu, as the game's slot click: with nothing carried it takes the slot's
     * stack up; with a carried stack it puts it into an empty slot, adds it to a like stack or swaps it with another.
     */
    void clickSlot(int n) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu == player.inventoryMenu) throw new IllegalStateException("no menu is open");
        if (n < 0 || n >= menu.slots.size()) throw new IllegalArgumentException("no slot " + n + " (" + menu.slots.size() + " slots)");
        guarded("slot", () -> menu.clicked(n, 0, net.minecraft.world.inventory.ClickType.PICKUP, player));
        syncMenu();
    }

    /** The server menu's slot contents and carried stack go to the client's menu, as the game sends them. */
    private void syncMenu() {
        AbstractContainerMenu s = player.containerMenu, c = localPlayer.containerMenu;
        if (s == player.inventoryMenu || c.containerId != s.containerId || c.slots.size() != s.slots.size()) return;
        for (int i = 0; i < s.slots.size(); i++) c.slots.get(i).set(s.slots.get(i).getItem().copy());
        c.setCarried(s.getCarried().copy());
    }

    // ---- commands ----

    /** Runs the few vanilla commands the mod's own code issues: say, title (title/subtitle/actionbar) and gamerule. 0 = not run. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private int runCommand(net.minecraft.commands.CommandSourceStack source, String command) {
        String[] a = command.trim().split("\\s+", 4);
        if (a[0].equals("gamerule") && a.length == 3) {
            for (GameRules.Key<?> k : GameRules.keys()) {
                if (!k.getId().equals(a[1])) continue;
                GameRules.Value<?> v = level.getGameRules().getRule((GameRules.Key) k);
                if (!a[2].matches(v instanceof GameRules.BooleanValue ? "true|false" : "-?\\d+")) return 0;
                v.deserialize(a[2]);
                return 1;
            }
            return 0;
        }
        if (a[0].equals("say") && a.length > 1) {
            String said = command.trim().substring(4).trim();
            player.sendSystemMessage(net.minecraft.network.chat.Component.literal("[" + source.getTextName() + "] " + said));
            return 1;
        }
        if (a[0].equals("title") && a.length == 4) {
            boolean target = a[1].startsWith("@") ? !a[1].equals("@s") || source.getEntity() == player : a[1].equals(player.getName().getString());
            if (!target) return 0;
            net.minecraft.network.chat.Component text = net.minecraft.network.chat.Component.literal(componentText(a[3]));
            switch (a[2]) {
                case "actionbar" -> player.displayClientMessage(text, true);
                case "title" -> player.connection.send(new ClientboundSetTitleTextPacket(text));
                case "subtitle" -> player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket(text));
                default -> { return 0; }
            }
            return 1;
        }
        return 0;
    }

    /** The plain text of a JSON text component (its "text" parts in order), or the argument itself. */
    private static String componentText(String json) {
        String t = json.trim();
        if (!t.startsWith("[") && !t.startsWith("{")) return t.startsWith("\"") && t.endsWith("\"") && t.length() > 1 ? t.substring(1, t.length() - 1) : t;
        StringBuilder b = new StringBuilder();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"text\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(t);
        while (m.find()) b.append(m.group(1).replace("\\\"", "\"").replace("\\\\", "\\"));
        return b.toString();
    }

    // ---- ticking ----

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            guarded("client tick", this::clientTick);
            guarded("server tick", this::serverTick);
            syncToClient();
            guarded("frame", this::frame);
        }
    }

    private void clientTick() {
        Vec3 pos = localPlayer.position(), motion = localPlayer.getDeltaMovement();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientTickEvent.Pre());
        clientLevel.setGameTime(level.getGameTime());
        clientLevel.setDayTime(level.getDayTime());
        clientLevel.tickBlockEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, localPlayer));
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Pre(localPlayer));
        localPlayer.f_19797_ = ++localPlayer.tickCount;
        tickInventory(localPlayer, clientLevel);
        inside(localPlayer);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, localPlayer));
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Post(localPlayer));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientTickEvent.Post());
        // movement made by client code (dash keys, jetpacks) reaches the server, as the client's move packets do
        if (!localPlayer.position().equals(pos)) player.setPos(localPlayer.getX(), localPlayer.getY(), localPlayer.getZ());
        if (!localPlayer.getDeltaMovement().equals(motion)) player.setDeltaMovement(localPlayer.getDeltaMovement());
        rotationToServer();
    }

    /** The rotation the client last sent the server. */
    private float clientYaw, clientPitch;

    /** The client's rotation is the player's own: the server follows it, as the client's packets bring it before its clicks. */
    private void rotationToServer() {
        player.setYRot(clientYaw = localPlayer.getYRot());
        player.setXRot(clientPitch = localPlayer.getXRot());
    }

    private void serverTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.ServerTickEvent.Pre(server));
        server.tickServer();
        // a frozen game (tick rate manager) ticks only its players, until a step lets it run
        boolean runs = server.tickRateManager().runsNormally();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        if (runs) level.tick(() -> true);
        for (Entity e : new ArrayList<>(level.getAllEntities())) {
            if (e.isRemoved()) {
                if (!(e instanceof Player)) level.removeEntity(e);
                continue;
            }
            if (runs || e instanceof Player) guarded("ticking " + e, () -> tickEntity(e));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        server.tickRateManager().tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.ServerTickEvent.Post(server));
    }

    private void tickEntity(Entity e) {
        if (cancelled(MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.EntityTickEvent.Pre(e)))) return;
        Player p = e instanceof Player pl ? pl : null;
        if (p != null) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Pre(p));
        }
        e.tick();
        contact(e);
        if (p != null) {
            tickInventory(p, level);
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Post(p));
        }
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.EntityTickEvent.Post(e));
    }

    /** The entity's contact with blocks after its move (the landing itself goes through Entity.move): standing on and being inside them. */
    private void contact(Entity e) {
        Level l = e.level();
        if (e.onGround()) {
            BlockPos on = e.getOnPos();
            BlockState below = l.getBlockState(on);
            below.getBlock().stepOn(l, on, below, e);
        }
        inside(e);
    }

    /** The blocks the entity's box is inside get their entityInside (on the entity's own side: the client checks its player too). */
    private static void inside(Entity e) {
        Level l = e.level();
        AABB box = e.getBoundingBox().deflate(1.0E-7);
        for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ); z++) {
                    BlockPos bp = new BlockPos(x, y, z);
                    BlockState s = l.getBlockState(bp);
                    if (!s.isAir()) s.entityInside(l, bp, e);
                }
    }

    private static void tickInventory(Player p, Level l) {
        Inventory inv = p.getInventory();
        for (int i = 0; i < inv.items.size(); i++) inv.items.get(i).inventoryTick(l, p, i, i == inv.selected);
        for (int i = 0; i < inv.armor.size(); i++) inv.armor.get(i).inventoryTick(l, p, i, false);
        inv.offhand.get(0).inventoryTick(l, p, 0, false);
    }

    /** The server's view of the player reaches the client copy (position, motion, health, effects, items). */
    void syncToClient() {
        localPlayer.setPos(player.getX(), player.getY(), player.getZ());
        localPlayer.setDeltaMovement(player.getDeltaMovement());
        localPlayer.setOnGround(player.onGround());
        localPlayer.fallDistance = player.fallDistance;
        if (player.getYRot() != clientYaw || player.getXRot() != clientPitch) {
            // a rotation set on the server (a teleport, an effect) reaches the client; else the client keeps its own
            localPlayer.setYRot(clientYaw = player.getYRot());
            localPlayer.setXRot(clientPitch = player.getXRot());
        }
        localPlayer.setShiftKeyDown(player.isShiftKeyDown());
        localPlayer.setSprinting(player.isSprinting());
        localPlayer.setNoGravity(player.isNoGravity());
        localPlayer.setHealth(player.getHealth());
        localPlayer.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel());
        localPlayer.getFoodData().setSaturation(player.getFoodData().getSaturationLevel());
        Map<MobEffect, MobEffectInstance> fx = localPlayer.getActiveEffectsMap();
        fx.clear();
        for (MobEffectInstance i : player.getActiveEffects()) fx.put(i.getEffect(), new MobEffectInstance(i));
        Abilities a = player.getAbilities(), b = localPlayer.getAbilities();
        b.flying = a.flying;
        b.mayfly = a.mayfly;
        b.instabuild = a.instabuild;
        b.invulnerable = a.invulnerable;
        b.mayBuild = a.mayBuild;
        b.setFlyingSpeed(a.getFlyingSpeed());
        b.setWalkingSpeed(a.getWalkingSpeed());
        Inventory si = player.getInventory(), ci = localPlayer.getInventory();
        for (int i = 0; i < si.items.size(); i++) ci.items.set(i, si.items.get(i).copy());
        for (int i = 0; i < si.armor.size(); i++) ci.armor.set(i, si.armor.get(i).copy());
        ci.offhand.set(0, si.offhand.get(0).copy());
        ci.selected = si.selected;
        localPlayer.experienceLevel = player.experienceLevel;
        if (mc.f_91072_ != null) mc.f_91072_.setLocalMode(player.gameMode());
    }

    /** One frame: HUD overlays and the open screen draw; their text is recorded. */
    private void frame() {
        DeltaTracker delta = new DeltaTracker() {
            @Override
            public float getGameTimeDeltaPartialTick(boolean runsNormally) {
                return 0F;
            }
        };
        GuiGraphics g = new GuiGraphics();
        GuiGraphics.DRAWN_TEXT.clear();
        if (!cancelled(MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.RenderGuiEvent.Pre(g, delta)))) {
            for (ResourceLocation layer : HUD_LAYERS) {
                if (!cancelled(MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.RenderGuiLayerEvent.Pre(g, delta, layer))))
                    MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.RenderGuiLayerEvent.Post(g, delta, layer));
                MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.RenderGuiOverlayEvent.Post(g, 0F, layer));
            }
            MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.RenderGuiEvent.Post(g, delta));
        }
        hudText.clear();
        hudText.addAll(GuiGraphics.DRAWN_TEXT);
        GuiGraphics.DRAWN_TEXT.clear();
        guarded("mouse turn", mc.mouseHandler::turnPlayer);
        guarded("world render", () -> renderWorld(delta));
        hudText.addAll(GuiGraphics.DRAWN_TEXT);
        GuiGraphics.DRAWN_TEXT.clear();
        Screen s = mc.screen;
        if (s != null) {
            s.m_88315_(g, 0, 0, 0F);
            screenText.clear();
            screenText.addAll(GuiGraphics.DRAWN_TEXT);
        }
        GuiGraphics.DRAWN_TEXT.clear();
    }

    private final net.minecraft.client.Camera camera = new net.minecraft.client.Camera();
    private final Map<net.minecraft.world.level.block.entity.BlockEntityType<?>, net.minecraft.client.renderer.blockentity.BlockEntityRenderer<?>> blockEntityRenderers = new java.util.HashMap<>();

    /**
     * The world part of a frame: the camera is placed at the player's eyes (angles and fog asked of the mods), the
     * client level's block entities are drawn by their registered renderers, then the after-block-entities stage.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderWorld(DeltaTracker delta) {
        net.minecraft.client.CameraType view = mc.options.getCameraType();
        camera.setup(clientLevel, localPlayer, view != net.minecraft.client.CameraType.FIRST_PERSON, view == net.minecraft.client.CameraType.THIRD_PERSON_FRONT, 0F);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.ViewportEvent.ComputeCameraAngles(0.0, localPlayer.getYRot(), localPlayer.getXRot(), 0F));
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ViewportEvent.ComputeFogColor(camera, 0.0, 0.5F, 0.7F, 1.0F));
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ViewportEvent.RenderFog(camera, 0.0, 0F, 192F));
        com.mojang.blaze3d.vertex.PoseStack pose = new com.mojang.blaze3d.vertex.PoseStack();
        for (BlockEntity be : clientLevel.blockEntities()) {
            net.minecraft.client.renderer.blockentity.BlockEntityRenderer r = blockEntityRenderers.computeIfAbsent(be.getType(), t -> {
                net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider<?> p = net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers.blockEntityRenderers().get(t);
                if (p == null) p = new net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers().getBlockEntityRenderers().get(t);
                return p == null ? null : p.create(new net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider.Context(mc.font));
            });
            int drawn = GuiGraphics.DRAWN_TEXT.size();
            if (r != null) guarded("rendering " + be.getType(), () -> r.m_6922_(be, 0F, pose, mc.renderBuffers().bufferSource(), 0xF000F0,
                    net.minecraft.client.renderer.texture.OverlayTexture.NO_OVERLAY));
            // the text a block entity draws in the world is recorded with its block
            BlockPos at = be.getBlockPos();
            for (int i = drawn; i < GuiGraphics.DRAWN_TEXT.size(); i++)
                GuiGraphics.DRAWN_TEXT.set(i, "block " + at.getX() + " " + at.getY() + " " + at.getZ() + ": " + GuiGraphics.DRAWN_TEXT.get(i));
        }
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.RenderLevelStageEvent.AfterBlockEntities(camera, pose, delta));
        guarded("rendering the player", () -> playerPose = playerRenderer.pose(localPlayer));
        if (view == net.minecraft.client.CameraType.FIRST_PERSON)
            guarded("rendering the hands", () -> itemInHandRenderer.renderHandsWithItems(0F, new com.mojang.blaze3d.vertex.PoseStack(),
                    mc.renderBuffers().bufferSource(), localPlayer, 0xF000F0));
    }

    private final net.minecraft.client.renderer.ItemInHandRenderer itemInHandRenderer = new net.minecraft.client.renderer.ItemInHandRenderer();
    private final PlayerRenderer playerRenderer = new PlayerRenderer(new net.minecraft.client.renderer.entity.EntityRendererProvider.Context(mc.font));
    private com.mojang.blaze3d.vertex.PoseStack playerPose = new com.mojang.blaze3d.vertex.PoseStack();

    /** Host side: the camera of the last frame. */
    public net.minecraft.client.Camera camera() { return camera; }
    /** Host side: the local player's model transform set up in the last frame. */
    public org.joml.Matrix4f playerModelPose() { return playerPose.last().pose(); }

    /** Draws players (nothing is drawn); pose turns the model as the body faces. */
    private static final class PlayerRenderer extends net.minecraft.client.renderer.entity.LivingEntityRenderer<net.minecraft.world.entity.player.Player, net.minecraft.client.renderer.entity.state.LivingEntityRenderState> {
        PlayerRenderer(net.minecraft.client.renderer.entity.EntityRendererProvider.Context context) { super(context); }

        @Override
        public net.minecraft.client.renderer.entity.state.LivingEntityRenderState createRenderState() { return new net.minecraft.client.renderer.entity.state.LivingEntityRenderState(); }

        com.mojang.blaze3d.vertex.PoseStack pose(net.minecraft.world.entity.player.Player player) {
            com.mojang.blaze3d.vertex.PoseStack pose = new com.mojang.blaze3d.vertex.PoseStack();
            setupRotations(player, pose, player.tickCount, player.yBodyRot, 0F);
            return pose;
        }
    }

    private static final List<ResourceLocation> HUD_LAYERS = List.of(
            net.neoforged.neoforge.client.gui.VanillaGuiLayers.HOTBAR,
            net.neoforged.neoforge.client.gui.VanillaGuiLayers.SELECTED_ITEM_NAME);

    // ---- the player's actions ----

    /** A right click: aims at what the player looks at (the pickable entity within reach, else the block), then the input events and the use. */
    public InteractionResult use() {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        Entity target = lookedAt(Entity::isPickable);
        mc.setHitResult(target != null ? new EntityHitResult(target) : player.pick(player.blockInteractionRange(), 0F, false));
        if (cancelled(MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.InputEvent.MouseButton.Pre(1, 1, 0)))) return InteractionResult.PASS;
        if (cancelled(MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.InputEvent.InteractionKeyMappingTriggered(1, mc.options.keyUse, hand)))
                | cancelled(MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.InputEvent.InteractionKeyMappingTriggered(1, mc.options.keyUse, hand))))
            return InteractionResult.PASS;
        InteractionResult onEntity = target != null ? interactOn(target, hand) : InteractionResult.PASS;
        if (onEntity.consumesAction()) {
            syncToClient();
            return onEntity;
        }
        ItemStack local = localPlayer.getItemInHand(hand);
        if (!local.isEmpty() && !localPlayer.getCooldowns().isOnCooldown(local.getItem())) {
            guarded("use (client)", () -> local.getItem().use(clientLevel, localPlayer, hand));
        }
        rotationToServer();
        InteractionResult r = serverUse(hand);
        syncToClient();
        return r;
    }

    private InteractionResult serverUse(InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (cancelled(MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem(player, hand))))
            return InteractionResult.FAIL;
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        InteractionResult[] r = {InteractionResult.PASS};
        guarded("use", () -> {
            r[0] = stack.getItem().use(level, player, hand);
            ItemStack to = r[0].heldItemTransformedTo();
            if (to != null && to != player.getItemInHand(hand)) player.setItemInHand(hand, to);
        });
        return r[0];
    }

    public InteractionResult useOn(BlockPos pos, Direction face) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        Vec3 at = new Vec3(pos.getX() + 0.5 + face.getStepX() * 0.5, pos.getY() + 0.5 + face.getStepY() * 0.5, pos.getZ() + 0.5 + face.getStepZ() * 0.5);
        BlockHitResult hit = new BlockHitResult(at, face, pos, false);
        // a pickable entity between the eyes and that face takes the click, as the game's crosshair picks it first
        Entity target = firstOnLine(at, Entity::isPickable);
        mc.setHitResult(target != null ? new EntityHitResult(target, at) : hit);
        if (cancelled(MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.InputEvent.MouseButton.Pre(1, 1, 0)))) return InteractionResult.PASS;
        if (cancelled(MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.InputEvent.InteractionKeyMappingTriggered(1, mc.options.keyUse, hand)))
                | cancelled(MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.InputEvent.InteractionKeyMappingTriggered(1, mc.options.keyUse, hand))))
            return InteractionResult.PASS;
        if (target != null) {
            InteractionResult r = interactOn(target, hand);
            if (!r.consumesAction()) r = serverUse(hand);
            syncToClient();
            return r;
        }
        guarded("use on (client)", () -> useItemOn(localPlayer, clientLevel, hand, hit));
        rotationToServer();
        InteractionResult[] r = {InteractionResult.PASS};
        guarded("use on", () -> r[0] = useItemOn(player, level, hand, hit));
        syncToClient();
        return r[0];
    }

    /** The nearest entity of the kind that the player's line of sight meets within reach, or null. */
    private Entity lookedAt(java.util.function.Predicate<Entity> kind) {
        return firstOnLine(player.getEyePosition().add(player.getLookAngle().scale(player.entityInteractionRange())), kind);
    }

    /** The nearest entity of the kind whose box the line from the player's eyes to the point enters, or null. */
    private Entity firstOnLine(Vec3 to, java.util.function.Predicate<Entity> kind) {
        Vec3 eye = player.getEyePosition();
        double best = 1;
        Entity found = null;
        for (Entity e : level.getEntities(player, new AABB(eye, to).inflate(1.0E-7), kind)) {
            AABB b = e.getBoundingBox().inflate(1.0E-7);
            double[] o = {eye.x, eye.y, eye.z}, d = {to.x - eye.x, to.y - eye.y, to.z - eye.z}, lo = {b.minX, b.minY, b.minZ}, hi = {b.maxX, b.maxY, b.maxZ};
            double near = 0, far = best;
            for (int i = 0; i < 3; i++) {
                if (d[i] == 0) {
                    if (o[i] < lo[i] || o[i] > hi[i]) far = -1;
                    continue;
                }
                double t1 = (lo[i] - o[i]) / d[i], t2 = (hi[i] - o[i]) / d[i];
                near = Math.max(near, Math.min(t1, t2));
                far = Math.min(far, Math.max(t1, t2));
            }
            if (near <= far) {
                best = near;
                found = e;
            }
        }
        return found;
    }

    /** A right click on an entity: the entity-interact event, then the entity's own answer (a pass leaves the click to the held item's use, as the game does). */
    private InteractionResult interactOn(Entity target, InteractionHand hand) {
        var event = new net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract(player, hand, target);
        if (cancelled(MinecraftForge.EVENT_BUS.post(event))) return event.getCancellationResult();
        InteractionResult[] r = {InteractionResult.PASS};
        guarded("use on entity", () -> r[0] = target.interact(player, hand));
        return r[0];
    }

    /** A right click on a block: the block's use chain, then the held item's use-on (which places block items). */
    private InteractionResult useItemOn(Player p, Level l, InteractionHand hand, BlockHitResult hit) {
        if (cancelled(MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock(p, hand, hit.getBlockPos(), hit))))
            return InteractionResult.FAIL;
        ItemStack stack = p.getItemInHand(hand);
        BlockState state = l.getBlockState(hit.getBlockPos());
        boolean bypass = p.isShiftKeyDown() && !stack.isEmpty();
        if (!bypass) {
            InteractionResult r = state.useItemOn(stack, l, p, hand, hit);
            if (r.consumesAction()) return r;
        }
        if (stack.isEmpty() || p.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        InteractionResult r = stack.getItem().useOn(new UseOnContext(p, hand, hit));
        if (!r.consumesAction() && p == player) {
            // a use-on that passes falls back to a plain use, as the game does
            return stack.getItem().use(l, p, hand);
        }
        return r;
    }

    public boolean breakBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        if (cancelled(MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.BlockEvent.BreakEvent(level, pos, state, player)))) return false;
        boolean[] ok = {false};
        guarded("break", () -> {
            ItemStack tool = player.getMainHandItem();
            ok[0] = level.destroyBlock(pos, !player.isCreative(), player);
            if (ok[0] && !tool.isEmpty()) tool.getItem().mineBlock(tool, level, state, pos, player);
        });
        syncToClient();
        return ok[0];
    }

    /** A left click: the input events, then (unless cancelled) a hit on the living entity looked at, through the game mode. */
    public void attack() {
        LivingEntity target = (LivingEntity) lookedAt(e -> e instanceof LivingEntity && e.isAlive());
        if (target != null) mc.setHitResult(new EntityHitResult(target));
        if (cancelled(MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.InputEvent.MouseButton.Pre(0, 1, 0)))) return;
        boolean cancel = cancelled(MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.InputEvent.InteractionKeyMappingTriggered(0, mc.options.keyAttack, InteractionHand.MAIN_HAND)))
                | cancelled(MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.InputEvent.InteractionKeyMappingTriggered(0, mc.options.keyAttack, InteractionHand.MAIN_HAND)));
        if (!cancel && target != null) mc.f_91072_.m_105223_(localPlayer, target);
        MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.InputEvent.MouseButton.Post(0, 1, 0));
    }

    /** The player hits the entity as the game's player attack does: hurt by the player's attack damage, then the held item's hurtEnemy. */
    private void serverAttack(Entity target) {
        ItemStack held = player.getMainHandItem();
        guarded("attack", () -> {
            if (target.m_6469_(level.damageSources().playerAttack(player), attackDamage(held)) && target instanceof LivingEntity le && !held.isEmpty())
                held.getItem().hurtEnemy(held, le, player);
        });
        if (target instanceof LivingEntity le)
            out.println(String.format("[attack] %s health %.1f/%.1f effects: %s", target.getType(), le.getHealth(), le.getMaxHealth(), Console.effects(le)));
        syncToClient();
    }

    /** The player's attack damage attribute plus the held weapon's damage (the modifier the game adds while it is held). */
    private float attackDamage(ItemStack held) {
        double damage = player.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE);
        if (held.getItem() instanceof net.minecraft.world.item.SwordItem sword) damage += sword.getDamage();
        else if (held.getItem() instanceof net.minecraft.world.item.DiggerItem tool) damage += tool.getAttackDamage();
        return (float) damage;
    }

    public boolean jump() {
        if (!player.onGround()) return false;
        double vy = player.getDeltaMovement().y;
        player.jumpFromGround();
        syncToClient();
        return player.getDeltaMovement().y != vy; // a mixin may cancel the jump
    }

    /** Presses a key mapping for one tick: down, one click, the key event; released after the tick. */
    public void pressKey(KeyMapping k) {
        pressKey(k, 1);
    }

    /** Holds a key mapping down for the given number of ticks (one click, one press event), then releases it. */
    public void pressKey(KeyMapping k, int ticks) {
        int code = k.getKey().getValue();
        InputConstants.setPhysicalKey(k.getKey(), true);
        k.setDown(true);
        k.click();
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.InputEvent.Key(code, 0, 1, 0));
        // the inventory key opens the player's inventory screen when no screen is open, as the game's key handling does
        if (k == mc.options.keyInventory && mc.screen == null)
            mc.setScreen(player.isCreative() ? new net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen()
                    : new net.minecraft.client.gui.screens.inventory.InventoryScreen());
        // a held jump key is the player's jump input while it is down (the server gets it with the player's input)
        boolean jumpKey = k == mc.options.keyJump;
        if (jumpKey) player.setJumping(true);
        tick(Math.max(1, ticks));
        if (jumpKey) player.setJumping(false);
        k.setDown(false);
        InputConstants.setPhysicalKey(k.getKey(), false);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.InputEvent.Key(code, 0, 0, 0));
    }

    public void setGameMode(GameType type) {
        player.setGameMode(type);
        syncToClient();
    }

    void guarded(String what, Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            out.println("[error] " + what + ": " + Launcher.describe(t));
            StackTraceElement[] st = rootCause(t).getStackTrace();
            for (int i = 0; i < Math.min(6, st.length); i++) out.println("[error]   at " + st[i]);
        }
    }

    static Throwable rootCause(Throwable t) {
        while (t.getCause() != null && t.getCause() != t) t = t.getCause();
        return t;
    }
}
