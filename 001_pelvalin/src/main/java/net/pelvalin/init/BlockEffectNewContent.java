/*
 * Registers the effect blocks, their block items, four tiers of orb items per catalog entry, one
 * shared block entity type, and a set of standalone tools and balloons, then places them in
 * creative tabs. Class initialisation builds every deferred entry: a loop over
 * CustomEffectCatalog.ENTRIES fills the keyed maps, and the block entity supplier later reads
 * those maps to collect its valid blocks. register must be called with the mod event bus so the
 * three registers fire and the tab and capability listeners are attached. Those listeners then
 * look entries up in the same maps by catalog id, in catalog order.
 */
package net.pelvalin.init;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.pelvalin.block.CustomMobEffectBlock;
import net.pelvalin.block.entity.CustomMobEffectBlockEntity;
import net.pelvalin.content.CustomEffectCatalog;
import net.pelvalin.content.CustomEffectEntry;
import net.pelvalin.content.CustomEffectPotionHelper;
import net.pelvalin.content.OrbTier;
import net.pelvalin.content.balloon.BalloonTier;
import net.pelvalin.item.BalloonItem;
import net.pelvalin.item.CheckpointFlagItem;
import net.pelvalin.item.CustomEffectOrbItem;
import net.pelvalin.item.GrapplingHookItem;
import net.pelvalin.item.MagnetItem;
import net.pelvalin.item.MarketPresetTicketItem;
import net.pelvalin.item.TickControllerClockItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state; loading the class is what creates every registration below.
 */
public final class BlockEffectNewContent {
    /**
     * All three registers use the namespace block_effect, so each name below becomes
     * block_effect:<name> and shares one id space with the other content classes.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
    /**
     * Block entity type suppliers run when that registry is filled, which comes after block
     * registration, so the supplier below can safely call get on the block holders.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            "block_effect"
    );

    /**
     * Keyed by the catalog entry id, not by the block id used for registration. LinkedHashMap
     * keeps catalog order, which sets both the creative tab order and the order of blocks handed
     * to the block entity type. A repeated entry id would replace the earlier holder here.
     */
    public static final Map<String, DeferredBlock<Block>> EFFECT_BLOCKS = new LinkedHashMap<>();
    public static final Map<String, DeferredItem<BlockItem>> EFFECT_BLOCK_ITEMS = new LinkedHashMap<>();
    /**
     * One map per orb tier, each keyed by the same catalog id as EFFECT_BLOCKS, so
     * fillCreativeTabs can list the four tiers of one effect side by side.
     */
    public static final Map<String, DeferredItem<Item>> ORB_COMMON = new LinkedHashMap<>();
    public static final Map<String, DeferredItem<Item>> ORB_UNCOMMON = new LinkedHashMap<>();
    public static final Map<String, DeferredItem<Item>> ORB_RARE = new LinkedHashMap<>();
    public static final Map<String, DeferredItem<Item>> ORB_EPIC = new LinkedHashMap<>();

    static {
        // Runs during class initialisation, so ENTRIES must already be populated when this class
        // loads; each entry yields one block, one block item and four orbs.
        for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES) {
            // The lambda captures entry and builds the block only when the register fires, passing
            // the entry's effect, place profile, tier and maximum level.
            DeferredBlock<Block> blockHolder = BLOCKS.registerBlock(
                    entry.blockId(),
                    properties -> new CustomMobEffectBlock(
                            properties,
                            entry.effect(),
                            entry.blockPlaceProfile(),
                            entry.blockTier(),
                            entry.maxBlockLevel()
                    )
            );
            EFFECT_BLOCKS.put(entry.id(), blockHolder);

            // registerSimpleBlockItem names the item after its block, so the block item id matches
            // entry.blockId().
            DeferredItem<BlockItem> blockItem = ITEMS.registerSimpleBlockItem(blockHolder);
            EFFECT_BLOCK_ITEMS.put(entry.id(), blockItem);

            // Each tier reads its own duration and amplifier from the entry, so the four orbs
            // differ only in those numbers and their OrbTier; the item id comes from entry.orbId
            // with the tier name.
            ORB_COMMON.put(
                    entry.id(),
                    ITEMS.registerItem(
                            entry.orbId("common"),
                            properties -> new CustomEffectOrbItem(
                                    properties,
                                    entry.effect(),
                                    entry.orbCommonDuration(),
                                    entry.orbCommonAmplifier(),
                                    OrbTier.COMMON
                            )
                    )
            );

            ORB_UNCOMMON.put(
                    entry.id(),
                    ITEMS.registerItem(
                            entry.orbId("uncommon"),
                            properties -> new CustomEffectOrbItem(
                                    properties,
                                    entry.effect(),
                                    entry.orbUncommonDuration(),
                                    entry.orbUncommonAmplifier(),
                                    OrbTier.UNCOMMON
                            )
                    )
            );

            ORB_RARE.put(
                    entry.id(),
                    ITEMS.registerItem(
                            entry.orbId("rare"),
                            properties -> new CustomEffectOrbItem(
                                    properties,
                                    entry.effect(),
                                    entry.orbRareDuration(),
                                    entry.orbRareAmplifier(),
                                    OrbTier.RARE
                            )
                    )
            );

            ORB_EPIC.put(
                    entry.id(),
                    ITEMS.registerItem(
                            entry.orbId("epic"),
                            properties -> new CustomEffectOrbItem(
                                    properties,
                                    entry.effect(),
                                    entry.orbEpicDuration(),
                                    entry.orbEpicAmplifier(),
                                    OrbTier.EPIC
                            )
                    )
            );
        }
    }

    /**
     * Declared after the static loop, so the maps are filled when this initialiser runs; the
     * supplier itself is only invoked at registration time.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CustomMobEffectBlockEntity>> BLOCK_ENTITY_TYPE = BLOCK_ENTITIES.register(
            "custom_mob_effect_block",
            () -> {
                // Collects every effect block into one array so a single block entity type serves
                // all of them; three catalog entries give a three-element array. Set.of rejects
                // duplicate elements, and each holder here is a different block.
                Block[] blocks = EFFECT_BLOCKS.values().stream()
                        .map(DeferredHolder::get)
                        .toArray(Block[]::new);
                return new BlockEntityType<>(CustomMobEffectBlockEntity::new, Set.of(blocks));
            }
    );

    /**
     * The standalone items below set limits on the supplied properties before the item is built.
     * For example, durability(128) gives the hook 128 uses and also caps its stack at 1.
     */
    public static final DeferredItem<Item> TICK_CONTROLLER_CLOCK = ITEMS.registerItem(
            "tick_controller_clock",
            properties -> new TickControllerClockItem(properties.stacksTo(1))
    );

    public static final DeferredItem<Item> MAGNET = ITEMS.registerItem(
            "magnet",
            properties -> new MagnetItem(properties.stacksTo(1))
    );

    public static final DeferredItem<Item> CHECKPOINT_FLAG = ITEMS.registerItem(
            "checkpoint_flag",
            properties -> new CheckpointFlagItem(properties.stacksTo(16))
    );

    public static final DeferredItem<Item> MARKET_PRESET_TICKET = ITEMS.registerItem(
            "market_preset_ticket",
            properties -> new MarketPresetTicketItem(properties.stacksTo(8))
    );

    public static final DeferredItem<Item> GRAPPLING_HOOK = ITEMS.registerItem(
            "grappling_hook",
            properties -> new GrapplingHookItem(properties.durability(128))
    );

    /**
     * Six balloon items share one class and differ only by their BalloonTier.
     */
    public static final DeferredItem<Item> RED_BALLOON = ITEMS.registerItem(
            "red_balloon",
            properties -> new BalloonItem(properties, BalloonTier.RED)
    );

    public static final DeferredItem<Item> ORANGE_BALLOON = ITEMS.registerItem(
            "orange_balloon",
            properties -> new BalloonItem(properties, BalloonTier.ORANGE)
    );

    public static final DeferredItem<Item> YELLOW_BALLOON = ITEMS.registerItem(
            "yellow_balloon",
            properties -> new BalloonItem(properties, BalloonTier.YELLOW)
    );

    public static final DeferredItem<Item> GREEN_BALLOON = ITEMS.registerItem(
            "green_balloon",
            properties -> new BalloonItem(properties, BalloonTier.GREEN)
    );

    public static final DeferredItem<Item> BLUE_BALLOON = ITEMS.registerItem(
            "blue_balloon",
            properties -> new BalloonItem(properties, BalloonTier.BLUE)
    );

    public static final DeferredItem<Item> PURPLE_BALLOON = ITEMS.registerItem(
            "purple_balloon",
            properties -> new BalloonItem(properties, BalloonTier.PURPLE)
    );

    static {
        // A second static block, so PortalKeys.init runs during this class's initialisation after
        // every field above is assigned; fillCreativeTabs later reads the PortalKeys holders.
        PortalKeys.init();
    }

    private BlockEffectNewContent() {
    }

    /**
     * Must receive the mod event bus. Attaching the registers here is what makes the deferred
     * entries above get created, and the two listeners run later when their events fire.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        modBus.addListener(BlockEffectNewContent::fillCreativeTabs);
        modBus.addListener(BlockEffectNewContent::registerCapabilities);
    }

    /**
     * Exposes the item handler capability for every effect block through their shared block entity
     * type. The lambda casts each block entity to WorldlyContainer, so CustomMobEffectBlockEntity
     * has to implement it; SidedInvWrapper then offers only the slots that side allows.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                BLOCK_ENTITY_TYPE.get(),
                (be, side) -> new SidedInvWrapper(
                        (WorldlyContainer) be, side
                )
        );
    }

    /**
     * Called once for each creative tab being built. Each key check below matches one tab, so an
     * item lands only in the tab it tests for; potions go first and only act on the vanilla food
     * and drinks tab.
     */
    public static void fillCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        addPotionCreativeItems(event);

        if (event.getTabKey().equals(BlockEffectModTabs.PARKOUR.getKey())) {
            acceptItem(event, GRAPPLING_HOOK);
            acceptItem(event, CHECKPOINT_FLAG);
            acceptItem(event, RED_BALLOON);
            acceptItem(event, ORANGE_BALLOON);
            acceptItem(event, YELLOW_BALLOON);
            acceptItem(event, GREEN_BALLOON);
            acceptItem(event, BLUE_BALLOON);
            acceptItem(event, PURPLE_BALLOON);
        }

        if (event.getTabKey().equals(BlockEffectModTabs.TOOLS.getKey())) {
            acceptItem(event, TICK_CONTROLLER_CLOCK);
            acceptItem(event, MAGNET);
            acceptItem(event, MARKET_PRESET_TICKET);
            acceptItem(event, PortalKeys.BRONZE_KEY);
            acceptItem(event, PortalKeys.GOLD_KEY);
            acceptItem(event, PortalKeys.LIGHT_KEY);
            acceptItem(event, PortalKeys.DARK_KEY);
            acceptItem(event, PortalKeys.IRON_KEY);
            acceptItem(event, PortalKeys.SKULL_KEY);
        }

        if (event.getTabKey().equals(BlockEffectModTabs.EFFECT_BLOCK.getKey())) {
            // Iterates the catalog rather than the map and looks up by id; a missing key gives
            // null, which acceptBlockItem skips.
            for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES) {
                acceptBlockItem(event, EFFECT_BLOCK_ITEMS.get(entry.id()));
            }
        }

        // For each effect, common, uncommon, rare and epic orbs are added in that order, so the
        // tab is grouped by effect, not by tier.
        if (event.getTabKey().equals(BlockEffectModTabs.ORBS.getKey())) {
            for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES) {
                acceptItem(event, ORB_COMMON.get(entry.id()));
                acceptItem(event, ORB_UNCOMMON.get(entry.id()));
                acceptItem(event, ORB_RARE.get(entry.id()));
                acceptItem(event, ORB_EPIC.get(entry.id()));
            }
        }
    }

    /**
     * Adds one potion per catalog entry, built from the entry's potion duration in ticks and its
     * amplifier.
     */
    public static void addPotionCreativeItems(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES) {
                ItemStack effectPotion = CustomEffectPotionHelper.effectPotion(
                        entry.effect(),
                        entry.potionDurationTicks(),
                        entry.potionAmplifier()
                );
                acceptStack(event, effectPotion);
            }
        }
    }

    /**
     * Skips a null holder, as from a map miss, and a holder not bound to a registered item, so an
     * absent entry leaves the tab unchanged rather than failing.
     */
    private static void acceptItem(BuildCreativeModeTabContentsEvent event, DeferredHolder<Item, Item> item) {
        if (item != null && item.isBound()) {
            acceptItem(event, item.get());
        }
    }

    /**
     * Final filter shared by both holder overloads; air is never added to a tab.
     */
    private static void acceptItem(BuildCreativeModeTabContentsEvent event, Item item) {
        if (item != null && item != Items.AIR) {
            event.accept(item);
        }
    }

    /**
     * A separate overload is needed because a DeferredHolder<Item, BlockItem> is not a
     * DeferredHolder<Item, Item> in Java generics; item.get() returns a BlockItem, which then
     * resolves to the Item overload.
     */
    private static void acceptBlockItem(BuildCreativeModeTabContentsEvent event, DeferredHolder<Item, BlockItem> item) {
        if (item != null && item.isBound()) {
            acceptItem(event, item.get());
        }
    }

    /**
     * Reduces each potion stack to a single item: an empty or air stack is dropped, and a stack of
     * 3 is replaced by a new copy with count 1 before it reaches the tab.
     */
    private static void acceptStack(BuildCreativeModeTabContentsEvent event, ItemStack stack) {
        if (stack == null || stack.isEmpty() || stack.getItem() == Items.AIR) {
            return;
        }
        if (stack.getCount() != 1) {
            stack = stack.copyWithCount(1);
        }
        event.accept(stack);
    }

}
