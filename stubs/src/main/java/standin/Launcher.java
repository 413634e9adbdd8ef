// Part of the stand-in host: the launcher. It does the loader's part of the start (find the chosen loader's
// @Mod classes, construct them with their mod buses, subscribe the annotated classes, fire registration and the
// setup events of both loaders), then starts the integrated game and reads console commands from stdin.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public final class Launcher {
    /** A started mod: id, entry object, its own mod bus. */
    public record LoadedMod(String id, Object entry, IEventBus bus) {}

    /** What the start did, for the summary and for tests. */
    public static final class Start {
        public final String loader;
        public final List<LoadedMod> mods = new ArrayList<>();
        public final List<Class<?>> subscribers = new ArrayList<>();
        public final List<String> failures = new ArrayList<>();
        public final Map<String, Integer> counts = new LinkedHashMap<>();
        /** The offers the trades events added, e.g. "farmer 1: 1 minecraft:emerald -> 6 block_effect:bronze_coin". */
        public final List<String> trades = new ArrayList<>();
        /** Each creative tab's contents (its own items, then what the tab-contents events added): tab id -> stacks. */
        public final Map<String, List<net.minecraft.world.item.ItemStack>> tabContents = new LinkedHashMap<>();
        /** What the biome-loading event added: biome id -> placed feature ids. */
        public final Map<String, List<String>> biomeFeatures = new LinkedHashMap<>();
        public Game game;

        Start(String loader) {
            this.loader = loader;
        }

        public IEventBus busOf(String modId) {
            for (LoadedMod m : mods) if (m.id.equals(modId)) return m.bus;
            return mods.isEmpty() ? null : mods.get(0).bus;
        }
    }

    private static Start started;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        String loader = "neoforge";
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--loader") && i + 1 < args.length) loader = args[++i];
            else if (args[i].startsWith("--loader=")) loader = args[i].substring(9);
        }
        if (!loader.equals("forge") && !loader.equals("neoforge")) {
            System.err.println("usage: standin.Launcher --loader forge|neoforge");
            System.exit(2);
        }
        PrintStream out = System.out;
        Start s = start(loader, out);
        Console console = new Console(s.game, out);
        console.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
        out.flush();
    }

    /** Starts the mods and the game once per process (later calls return the same start). */
    public static synchronized Start start(String loader, PrintStream out) throws Exception {
        if (started != null) {
            if (!started.loader.equals(loader))
                throw new IllegalStateException("already started with --loader " + started.loader);
            return started;
        }
        Start s = new Start(loader);
        started = s;
        // the mixin step first: the host's and the mod's classes must pass through Mixin as they load
        standin.mixin.MixinHost.apply(Launcher.class.getClassLoader(), loader);
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = Launcher.class.getClassLoader();
        List<String> names = ModScanner.classNames(cl, "net.pelvalin");
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            Class<?> c = ModScanner.load(cl, n);
            if (c != null) classes.add(c);
        }
        patchouli();
        construct(s, classes, loader);
        subscribe(s, classes);
        Game game = new Game(loader, out);
        s.game = game;
        register(s);
        setup(s, game);
        guarded(s, "server starting", () -> MinecraftForge.EVENT_BUS.post(new net.neoforged.neoforge.event.server.ServerStartingEvent(game.server)));
        game.begin();
        s.counts.put("mixin configs", standin.mixin.MixinHost.configs().size());
        for (String e : standin.mixin.MixinHost.errors) s.failures.add(e);
        summary(s, out);
        return s;
    }

    // ---- construction ----

    private static void construct(Start s, List<Class<?>> classes, String loader) {
        String pkg = "net.pelvalin.loader." + loader + ".";
        for (Class<?> c : classes) {
            if (!c.getName().startsWith(pkg)) continue;
            String id = loader.equals("forge") ? forgeModId(c) : neoModId(c);
            if (id == null) continue;
            IEventBus bus = EventBus.create();
            try {
                if (loader.equals("forge")) {
                    FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(id, bus));
                    net.minecraftforge.fml.ModList.get().addLoaded(id);
                    net.neoforged.fml.ModList.get().addLoaded(id);
                    Constructor<?> k = c.getDeclaredConstructor();
                    k.setAccessible(true);
                    s.mods.add(new LoadedMod(id, k.newInstance(), bus));
                } else {
                    net.minecraftforge.fml.ModList.get().addLoaded(id);
                    net.neoforged.fml.ModList.get().addLoaded(id);
                    // A NeoForge mod constructor may also take a ModContainer or Dist, but here
                    // only a one-parameter constructor whose type accepts an EventBus is found,
                    // else the no-argument one. Any other signature ends in NoSuchMethodException,
                    // which is recorded as a construction failure.
                    Constructor<?> k = neoConstructor(c);
                    k.setAccessible(true);
                    Object entry = k.getParameterCount() == 0 ? k.newInstance() : k.newInstance(bus);
                    s.mods.add(new LoadedMod(id, entry, bus));
                }
            } catch (Throwable t) {
                s.failures.add("constructing " + c.getName() + ": " + describe(t));
                t.printStackTrace();
            } finally {
                FMLJavaModLoadingContext.setCurrent(null);
            }
        }
    }

    /** Patchouli is one of the host programs: loaded beside the mods, with its guide book item. */
    private static void patchouli() {
        net.minecraftforge.fml.ModList.get().addLoaded("patchouli");
        net.neoforged.fml.ModList.get().addLoaded("patchouli");
        Registry.register(BuiltInRegistries.ITEM, new ResourceLocation("patchouli", "guide_book"),
                new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties().stacksTo(1)));
    }

    private static Constructor<?> neoConstructor(Class<?> c) throws NoSuchMethodException {
        for (Constructor<?> k : c.getDeclaredConstructors())
            if (k.getParameterCount() == 1 && k.getParameterTypes()[0].isAssignableFrom(EventBus.class)) return k;
        return c.getDeclaredConstructor();
    }

    private static String forgeModId(Class<?> c) {
        net.minecraftforge.fml.common.Mod m = safeAnnotation(c, net.minecraftforge.fml.common.Mod.class);
        return m == null ? null : m.value();
    }

    private static String neoModId(Class<?> c) {
        net.neoforged.fml.common.Mod m = safeAnnotation(c, net.neoforged.fml.common.Mod.class);
        return m == null ? null : m.value();
    }

    private static <A extends java.lang.annotation.Annotation> A safeAnnotation(Class<?> c, Class<A> type) {
        try {
            return c.getAnnotation(type);
        } catch (Throwable t) {
            return null;
        }
    }

    // ---- subscribers ----

    private static void subscribe(Start s, List<Class<?>> classes) {
        for (Class<?> c : classes) {
            net.minecraftforge.fml.common.Mod.EventBusSubscriber forge = safeAnnotation(c, net.minecraftforge.fml.common.Mod.EventBusSubscriber.class);
            net.neoforged.fml.common.EventBusSubscriber neo = safeAnnotation(c, net.neoforged.fml.common.EventBusSubscriber.class);
            if (forge == null && neo == null) continue;
            try {
                if (forge != null) {
                    IEventBus bus = forge.bus() == net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus.MOD
                            ? s.busOf(forge.modid()) : MinecraftForge.EVENT_BUS;
                    if (bus == null) throw new IllegalStateException("no mod bus for " + forge.modid());
                    EventBus.wrap(bus).register(c);
                } else {
                    registerByEventType(c, s.busOf(neo.modid()));
                }
                s.subscribers.add(c);
            } catch (Throwable t) {
                s.failures.add("subscribing " + c.getName() + ": " + describe(t));
            }
        }
    }

    /** NeoForge's @EventBusSubscriber: each static listener goes to the mod bus when its event is a mod-bus event. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void registerByEventType(Class<?> c, IEventBus modBus) {
        for (Method m : c.getDeclaredMethods()) {
            net.neoforged.bus.api.SubscribeEvent neoSub = m.getAnnotation(net.neoforged.bus.api.SubscribeEvent.class);
            net.minecraftforge.eventbus.api.SubscribeEvent forgeSub = m.getAnnotation(net.minecraftforge.eventbus.api.SubscribeEvent.class);
            if (neoSub == null && forgeSub == null) continue;
            if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("listener " + m + " must be static and take one event");
            Class<? extends Event> type = (Class<? extends Event>) m.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : MinecraftForge.EVENT_BUS;
            net.neoforged.bus.api.EventPriority priority = neoSub != null ? neoSub.priority() : forgeSub.priority().toBus();
            boolean receiveCanceled = neoSub != null ? neoSub.receiveCanceled() : forgeSub.receiveCanceled();
            Class<?> generic = null;
            Type declared = m.getGenericParameterTypes()[0];
            if (declared instanceof ParameterizedType pt && GenericEvent.class.isAssignableFrom(type)) {
                Type arg = pt.getActualTypeArguments()[0];
                if (arg instanceof Class<?> gc) generic = gc;
                else if (arg instanceof ParameterizedType ap && ap.getRawType() instanceof Class<?> gc) generic = gc;
            }
            m.setAccessible(true);
            Class<?> g = generic;
            Consumer<Event> listener = event -> {
                if (g != null && ((GenericEvent<?>) event).getGenericType() != g) return;
                try {
                    m.invoke(null, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException re) throw re;
                    if (cause instanceof Error err) throw err;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            };
            bus.addListener(priority, receiveCanceled, (Class) type, (Consumer) listener);
        }
    }

    // ---- registration ----

    private static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(
            Registries.SOUND_EVENT, Registries.MOB_EFFECT, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM,
            Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB);

    private static void register(Start s) {
        // Registry by registry, both loaders' registers, so blocks precede items whichever loader declared them.
        List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>();
        for (ResourceKey<? extends Registry<?>> k : ORDER) {
            if (k.location().getPath().equals("block")) {
                // fluids come before blocks in the game; the Forge register orders them on its own
                net.minecraftforge.registries.DeferredRegister.fireFor(ResourceLocation.withDefaultNamespace("fluid"));
            }
            order.add(k);
        }
        for (ResourceKey<? extends Registry<?>> k : order) {
            guarded(s, "registering " + k.location(), () -> net.minecraftforge.registries.DeferredRegister.fireFor(k.location()));
            guarded(s, "registering " + k.location(), () -> net.neoforged.neoforge.registries.DeferredRegister.fillAttached(k));
        }
        guarded(s, "registering the rest", net.minecraftforge.registries.DeferredRegister::fireAll);
        guarded(s, "registering the rest", net.neoforged.neoforge.registries.DeferredRegister::fillAllAttached);
    }

    // ---- setup ----

    private static void setup(Start s, Game game) {
        postMod(s, net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent::new);
        postMod(s, net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent::new);
        postMod(s, net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent::new);
        postMod(s, net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent::new);
        // payloads are collected in common setup (BlockEffectMod.addNetworkMessage), then handed to the registrar
        postMod(s, net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent::new);
        postMod(s, net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent::new);
        postMod(s, net.neoforged.fml.event.lifecycle.FMLClientSetupEvent::new);
        postMod(s, net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent::new);
        postMod(s, net.neoforged.neoforge.client.event.RegisterMenuScreensEvent::new);
        postMod(s, net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers::new);
        postMod(s, net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers::new);
        postMod(s, net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent::new);
        creativeTabs(s);
        // game-bus events the game posts as its data loads
        int trades = 0;
        for (Field f : VillagerProfession.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != VillagerProfession.class) continue;
            try {
                VillagerProfession p = (VillagerProfession) f.get(null);
                net.minecraftforge.event.village.VillagerTradesEvent e = new net.minecraftforge.event.village.VillagerTradesEvent(p);
                guarded(s, "villager trades " + p, () -> MinecraftForge.EVENT_BUS.post(e));
                for (Map.Entry<Integer, List<net.minecraft.world.entity.npc.VillagerTrades.ItemListing>> t : e.getTrades().entrySet()) {
                    trades += t.getValue().size();
                    for (net.minecraft.world.entity.npc.VillagerTrades.ItemListing l : t.getValue()) s.trades.add(p + " " + t.getKey() + ": " + offer(l));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        net.minecraftforge.event.village.WandererTradesEvent w = new net.minecraftforge.event.village.WandererTradesEvent();
        guarded(s, "wandering trader trades", () -> MinecraftForge.EVENT_BUS.post(w));
        s.counts.put("villager trades", trades);
        s.counts.put("wandering trader trades", w.getGenericTrades().size() + w.getRareTrades().size());
        for (net.minecraft.world.entity.npc.VillagerTrades.ItemListing l : w.getGenericTrades()) s.trades.add("wandering trader: " + offer(l));
        for (net.minecraft.world.entity.npc.VillagerTrades.ItemListing l : w.getRareTrades()) s.trades.add("wandering trader (rare): " + offer(l));
        int features = 0;
        for (ResourceLocation biome : BuiltInRegistries.registry(net.minecraft.core.registries.Registries.BIOME).keySet()) {
            BiomeGenerationSettingsBuilder gen = new BiomeGenerationSettingsBuilder();
            guarded(s, "biome loading " + biome, () -> MinecraftForge.EVENT_BUS.post(
                    new net.minecraftforge.event.world.BiomeLoadingEvent(biome, gen)));
            List<String> ids = new ArrayList<>();
            for (List<net.minecraft.core.Holder<net.minecraft.world.level.levelgen.placement.PlacedFeature>> l : gen.getAllFeatures().values())
                for (net.minecraft.core.Holder<net.minecraft.world.level.levelgen.placement.PlacedFeature> h : l)
                    ids.add(h == null ? "null" : h.unwrapKey().map(k -> k.location().toString()).orElse(String.valueOf(h.value())));
            features += ids.size();
            if (!ids.isEmpty()) s.biomeFeatures.put(biome.toString(), ids);
        }
        s.counts.put("biome features added", features);
        s.counts.put("brewing recipes", BrewingRecipeRegistry.getRecipes().size());
    }

    private static String offer(net.minecraft.world.entity.npc.VillagerTrades.ItemListing listing) {
        try {
            net.minecraft.world.item.trading.MerchantOffer o = listing.getOffer(null, net.minecraft.util.RandomSource.create(0L));
            if (o == null) return "no offer";
            String cost = stack(o.getCostA()) + (o.getCostB().isEmpty() ? "" : " + " + stack(o.getCostB()));
            return cost + " -> " + stack(o.getResult());
        } catch (RuntimeException e) {
            return "offer failed: " + describe(e);
        }
    }

    private static String stack(net.minecraft.world.item.ItemStack st) {
        return st.getCount() + " " + BuiltInRegistries.ITEM.getKey(st.getItem());
    }

    /** The game's own biomes (the host registers them; a mod's biomes come from its data). */
    static final List<String> BIOMES = List.of("minecraft:plains", "minecraft:forest", "minecraft:birch_forest",
            "minecraft:taiga", "minecraft:desert", "minecraft:savanna", "minecraft:badlands", "minecraft:jungle",
            "minecraft:swamp", "minecraft:mountains", "minecraft:windswept_hills", "minecraft:snowy_plains",
            "minecraft:beach", "minecraft:river", "minecraft:ocean", "minecraft:savanna_plateau", "minecraft:wooded_badlands",
            "minecraft:sparse_jungle", "minecraft:snowy_slopes", "minecraft:stony_peaks", "minecraft:jagged_peaks",
            "minecraft:frozen_peaks", "minecraft:ice_spikes");

    private static void creativeTabs(Start s) {
        List<ResourceKey<CreativeModeTab>> keys = new ArrayList<>();
        for (Field f : CreativeModeTabs.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != ResourceKey.class) continue;
            try {
                @SuppressWarnings("unchecked") ResourceKey<CreativeModeTab> k = (ResourceKey<CreativeModeTab>) f.get(null);
                if (!keys.contains(k)) keys.add(k);
            } catch (IllegalAccessException ignored) {
            }
        }
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            ResourceKey<CreativeModeTab> k = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
            if (!keys.contains(k)) keys.add(k);
        }
        int stacks = 0;
        for (ResourceKey<CreativeModeTab> k : keys) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(k.location());
            if (tab != null) {
                guarded(s, "tab " + k.location(), () -> tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true)));
                stacks += tab.getDisplayItems().size();
            }
            net.minecraftforge.event.BuildCreativeModeTabContentsEvent fe = new net.minecraftforge.event.BuildCreativeModeTabContentsEvent(tab, k);
            net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent ne = new net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent(tab, k);
            for (LoadedMod m : s.mods) {
                guarded(s, "tab contents " + k.location(), () -> m.bus.post(fe));
                guarded(s, "tab contents " + k.location(), () -> m.bus.post(ne));
            }
            stacks += fe.getEntries().size() + ne.getEntries().size();
            List<net.minecraft.world.item.ItemStack> contents = new ArrayList<>();
            if (tab != null) contents.addAll(tab.getDisplayItems());
            contents.addAll(fe.getEntries());
            contents.addAll(ne.getEntries());
            if (!contents.isEmpty()) s.tabContents.put(k.location().toString(), contents);
        }
        s.counts.put("creative tab stacks", stacks);
    }

    /** Posts a fresh event of the kind on each mod bus; Forge setup work enqueued by listeners runs after. */
    private static void postMod(Start s, java.util.function.Supplier<? extends Event> factory) {
        for (LoadedMod m : s.mods) {
            Event e = factory.get();
            guarded(s, e.getClass().getName() + " on " + m.id, () -> m.bus.post(e));
            // Work enqueued by listeners runs right after each single mod's post, mod by mod,
            // whereas FML runs the enqueued work only once the event has reached all mods.
            if (e instanceof ParallelDispatchEvent p) guarded(s, "enqueued work of " + e.getClass().getSimpleName(), p::runEnqueuedWork);
        }
    }

    static void guarded(Start s, String what, Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            s.failures.add(what + ": " + describe(t));
            System.err.println("[error] " + what + ": " + describe(t));
            t.printStackTrace();
        }
    }

    static String describe(Throwable t) {
        while ((t instanceof InvocationTargetException || t instanceof ExceptionInInitializerError) && t.getCause() != null) t = t.getCause();
        return t.getClass().getSimpleName() + (t.getMessage() == null ? "" : ": " + t.getMessage());
    }

    // ---- summary ----

    private static void summary(Start s, PrintStream out) {
        List<String> ids = new ArrayList<>();
        for (LoadedMod m : s.mods) ids.add(m.id + " (" + m.entry.getClass().getSimpleName() + ")");
        out.println("[start] loader " + s.loader + ": mods started: " + (ids.isEmpty() ? "none" : String.join(", ", ids)));
        out.println("[start] subscriber classes: " + s.subscribers.size());
        List<String> modIds = new ArrayList<>();
        for (LoadedMod m : s.mods) modIds.add(m.id);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<ResourceKey<?>, Registry<?>> e : BuiltInRegistries.all().entrySet()) {
            int n = 0;
            for (ResourceLocation id : e.getValue().keySet()) if (modIds.contains(id.getNamespace())) n++;
            if (n > 0) sb.append(sb.length() == 0 ? "" : ", ").append(e.getKey().location().getPath()).append(' ').append(n);
        }
        out.println("[start] registered: " + (sb.length() == 0 ? "nothing" : sb));
        StringBuilder c = new StringBuilder();
        s.counts.put("key mappings", net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent.registered().size());
        for (Map.Entry<String, Integer> e : s.counts.entrySet())
            c.append(c.length() == 0 ? "" : ", ").append(e.getKey()).append(' ').append(e.getValue());
        out.println("[start] " + c);
        if (!s.tabContents.isEmpty()) {
            StringBuilder t = new StringBuilder();
            for (Map.Entry<String, List<net.minecraft.world.item.ItemStack>> e : s.tabContents.entrySet())
                t.append(t.length() == 0 ? "" : ", ").append(e.getKey()).append(' ').append(e.getValue().size());
            out.println("[start] creative tabs: " + t);
        }
        if (!s.trades.isEmpty()) out.println("[start] trades: " + String.join("; ", s.trades));
        if (!s.biomeFeatures.isEmpty()) {
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, List<String>> e : s.biomeFeatures.entrySet())
                b.append(b.length() == 0 ? "" : "; ").append(e.getKey()).append(": ").append(String.join(", ", e.getValue()));
            out.println("[start] biome features: " + b);
        }
        net.minecraft.world.level.chunk.ChunkGenerator overworld = s.game.level.getChunkSource().getGenerator();
        List<String> biomes = new ArrayList<>();
        for (net.minecraft.core.Holder<?> h : overworld.getBiomeSource().possibleBiomes()) biomes.add(h.unwrapKey().map(k -> k.location().toString()).orElse("?"));
        out.println("[start] overworld biome source: " + String.join(", ", biomes) + "; surface rule: "
                + (overworld instanceof net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator g ? g.generatorSettings().value().surfaceRule() : "none"));
        if (!s.failures.isEmpty()) out.println("[start] " + s.failures.size() + " failure(s) at start (see [error] lines)");
        out.println("[start] player at 0.5 64.0 0.5 on a flat overworld; type commands, one a line");
        out.flush();
    }
}
