package net.pelvalin.init;

import net.pelvalin.block.AdobeBlockBlock;
import net.pelvalin.block.AnchorBlock;
import net.pelvalin.block.AntiGravityZoneBlock;
import net.pelvalin.block.AntiGravityblockBlock;
import net.pelvalin.block.ArcaneAdobeBlock;
import net.pelvalin.block.ArcaneGoldBlockBlock;
import net.pelvalin.block.ArcaneGoldOreBlock;
import net.pelvalin.block.BoostpadBlock;
import net.pelvalin.block.ChatMessageBlock;
import net.pelvalin.block.CheckpointBlock;
import net.pelvalin.block.ChoiceBubbleBlock;
import net.pelvalin.block.ClaimedCoinBlock;
import net.pelvalin.block.ClearzoneBlock;
import net.pelvalin.block.CoinBlock;
import net.pelvalin.block.DebugfallblockframeBlock;
import net.pelvalin.block.DebugzoneblockBlock;
import net.pelvalin.block.DebugzoneframeBlock;
import net.pelvalin.block.EffectzoneBlock;
import net.pelvalin.block.ExpansionBlockBlock;
import net.pelvalin.block.FallblockBlock;
import net.pelvalin.block.FeatherfallzoneBlock;
import net.pelvalin.block.FlightblockBlock;
import net.pelvalin.block.FreezeblockBlock;
import net.pelvalin.block.GivezoneBlock;
import net.pelvalin.block.GlueblockBlock;
import net.pelvalin.block.HealthBoostblockBlock;
import net.pelvalin.block.HeavyblockBlock;
import net.pelvalin.block.HologramBlock;
import net.pelvalin.block.IkaiteBlockBlock;
import net.pelvalin.block.IkaiteOreBlock;
import net.pelvalin.block.InfusedObsidianBlockBlock;
import net.pelvalin.block.JarrahButtonBlock;
import net.pelvalin.block.JarrahDoorBlock;
import net.pelvalin.block.JarrahFenceBlock;
import net.pelvalin.block.JarrahFenceGateBlock;
import net.pelvalin.block.JarrahLeavesBlock;
import net.pelvalin.block.JarrahLogBlock;
import net.pelvalin.block.JarrahPlanksBlock;
import net.pelvalin.block.JarrahPressurePlateBlock;
import net.pelvalin.block.JarrahSaplingBlock;
import net.pelvalin.block.JarrahSlabBlock;
import net.pelvalin.block.JarrahStairsBlock;
import net.pelvalin.block.JarrahTrapdoorBlock;
import net.pelvalin.block.JarrahWoodBlock;
import net.pelvalin.block.LightblockBlock;
import net.pelvalin.block.LoamblockBlock;
import net.pelvalin.block.MagicalAdobeBlock;
import net.pelvalin.block.MarketBlock;
import net.pelvalin.block.MiniaturizationblockBlock;
import net.pelvalin.block.ModularslimeblockBlock;
import net.pelvalin.block.MoveblockBlock;
import net.pelvalin.block.MoveblockbaseBlock;
import net.pelvalin.block.PixieBlockBlock;
import net.pelvalin.block.PortalBarrierBlock;
import net.pelvalin.block.PortalDoorBlock;
import net.pelvalin.block.QuestPnjBlock;
import net.pelvalin.block.RenforcedAdobeBlockBlock;
import net.pelvalin.block.ShadowblockBlock;
import net.pelvalin.block.SlimepadBlock;
import net.pelvalin.block.SpawnpointBlock;
import net.pelvalin.block.StrippedJarrahLogBlock;
import net.pelvalin.block.StrippedJarrahWoodBlock;
import net.pelvalin.block.SurgeblockBlock;
import net.pelvalin.block.TextbubbleBlock;
import net.pelvalin.block.TpblockBlock;
import net.pelvalin.block.TrampolineBlock;
import net.pelvalin.block.VampireblockBlock;
import net.pelvalin.block.VitalisblockBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds the DeferredBlock handle for every block the mod exposes, so callers can reach all of them
 * from one class. Entries become real only once REGISTRY has been registered on the mod event bus;
 * calling get() on a handle before that throws. The string names are stored in saved worlds and
 * used to look up models and loot tables, so renaming one leaves already placed blocks without a
 * match.
 */
public class BlockEffectModBlocks {
    /**
     * Must stay above every field that calls registerBlock. Static fields initialize in source
     * order, so if this moved lower, REGISTRY would still be null during those calls and loading
     * the class would fail with a NullPointerException. The "block_effect" namespace must match
     * the prefix written into the coin block ids below.
     */
    public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("block_effect");

    // === Blocs de Potion Core (références, définis dans BlockEffectCoreBlocks) ===
    public static final DeferredBlock<Block> SPEEDBLOCK = BlockEffectCoreBlocks.SPEEDBLOCK;
    /**
     * These are aliases, not registrations. Each one returns the same DeferredBlock handle as
     * BlockEffectCoreBlocks, and reading it initializes that class. Registering the same name
     * again through REGISTRY would clash with the id that already exists.
     */
    public static final DeferredBlock<Block> SLOWNESS_BLOCK = BlockEffectCoreBlocks.SLOWNESS_BLOCK;
    public static final DeferredBlock<Block> JUMPBOOST_BLOCK = BlockEffectCoreBlocks.JUMPBOOST_BLOCK;
    public static final DeferredBlock<Block> LEVITATION_BLOCK = BlockEffectCoreBlocks.LEVITATION_BLOCK;
    public static final DeferredBlock<Block> SLOWFALLINGBLOCK = BlockEffectCoreBlocks.SLOWFALLINGBLOCK;
    public static final DeferredBlock<Block> BLINDNESS_BLOCK = BlockEffectCoreBlocks.BLINDNESS_BLOCK;
    public static final DeferredBlock<Block> POISON_BLOCK = BlockEffectCoreBlocks.POISON_BLOCK;
    public static final DeferredBlock<Block> NAUSEA_BLOCK = BlockEffectCoreBlocks.NAUSEA_BLOCK;
    /**
     * The two-argument registerBlock passes the constructor a default Properties. For every entry
     * built this way, hardness, sound, collision and light come only from the block class itself.
     */
    public static final DeferredBlock<Block> MINIATURIZATIONBLOCK = REGISTRY.registerBlock("miniaturizationblock", MiniaturizationblockBlock::new);
    public static final DeferredBlock<Block> EXPANSION_BLOCK = REGISTRY.registerBlock("expansion_block", ExpansionBlockBlock::new);
    public static final DeferredBlock<Block> NIGHT_VISIONBLOCK = BlockEffectCoreBlocks.NIGHT_VISIONBLOCK;
    public static final DeferredBlock<Block> FIRE_RESISTANCEBLOCK = BlockEffectCoreBlocks.FIRE_RESISTANCEBLOCK;
    public static final DeferredBlock<Block> WATER_BREATHINGBLOCK = BlockEffectCoreBlocks.WATER_BREATHINGBLOCK;
    public static final DeferredBlock<Block> CONDUIT_POWERBLOCK = BlockEffectCoreBlocks.CONDUIT_POWERBLOCK;
    public static final DeferredBlock<Block> FREEZEBLOCK = REGISTRY.registerBlock("freezeblock", FreezeblockBlock::new);

    // === 4 Blocs de Potion Extended ===
    public static final DeferredBlock<Block> HEAVYBLOCK = REGISTRY.registerBlock("heavyblock", HeavyblockBlock::new);
    public static final DeferredBlock<Block> LIGHTBLOCK = REGISTRY.registerBlock("lightblock", LightblockBlock::new);
    /**
     * This is an alias into BlockEffectCoreBlocks, but the section heading still counts it among
     * its four blocks.
     */
    public static final DeferredBlock<Block> REGENERATIONBLOCK = BlockEffectCoreBlocks.REGENERATIONBLOCK;
    public static final DeferredBlock<Block> SURGEBLOCK = REGISTRY.registerBlock("surgeblock", SurgeblockBlock::new);

    // === 4 Blocs de Potion Mod-exclusive ===
    public static final DeferredBlock<Block> VAMPIREBLOCK = REGISTRY.registerBlock("vampireblock", VampireblockBlock::new);
    public static final DeferredBlock<Block> HEALTH_BOOSTBLOCK = REGISTRY.registerBlock("health_boostblock", HealthBoostblockBlock::new);
    /**
     * This is an alias into BlockEffectCoreBlocks, not a registration made here.
     */
    public static final DeferredBlock<Block> DARKNESS_BLOCK = BlockEffectCoreBlocks.DARKNESS_BLOCK;
    public static final DeferredBlock<Block> SHADOWBLOCK = REGISTRY.registerBlock("shadowblock", ShadowblockBlock::new);

    // === Blocs Custom-exclusive ===
    public static final DeferredBlock<Block> VITALISBLOCK = REGISTRY.registerBlock("vitalisblock", VitalisblockBlock::new);
    public static final DeferredBlock<Block> FLIGHTBLOCK = REGISTRY.registerBlock("flightblock", FlightblockBlock::new);
    public static final DeferredBlock<Block> PIXIE_BLOCK = REGISTRY.registerBlock("pixie_block", PixieBlockBlock::new);
    public static final DeferredBlock<Block> ANTI_GRAVITYBLOCK = REGISTRY.registerBlock("anti_gravityblock", AntiGravityblockBlock::new);
    // === 1 Bloc de Potion Extended ===
    public static final DeferredBlock<Block> RESISTANCEBLOCK = BlockEffectCoreBlocks.RESISTANCEBLOCK;

    // === Blocs Bouncy ===
    public static final DeferredBlock<Block> TRAMPOLINE = REGISTRY.registerBlock("trampoline", TrampolineBlock::new);
    public static final DeferredBlock<Block> SLIMEPAD = REGISTRY.registerBlock("slimepad", SlimepadBlock::new);

    // === Blocs Sticky ===
    public static final DeferredBlock<Block> ANCHOR = REGISTRY.registerBlock("anchor", AnchorBlock::new);
    public static final DeferredBlock<Block> MODULARSLIMEBLOCK = REGISTRY.registerBlock("modularslimeblock", ModularslimeblockBlock::new);
    public static final DeferredBlock<Block> GLUEBLOCK = REGISTRY.registerBlock("glueblock", GlueblockBlock::new);

    // === Blocs Boost ===
    public static final DeferredBlock<Block> BOOSTPAD = REGISTRY.registerBlock("boostpad", BoostpadBlock::new);

    // === 4 Blocs de Mouvement ===
    public static final DeferredBlock<Block> CHECKPOINT = REGISTRY.registerBlock("checkpoint", CheckpointBlock::new);
    public static final DeferredBlock<Block> FALLBLOCK = REGISTRY.registerBlock("fallblock", FallblockBlock::new);
    public static final DeferredBlock<Block> SPAWNPOINT = REGISTRY.registerBlock("spawnpoint", SpawnpointBlock::new);
    public static final DeferredBlock<Block> TPBLOCK = REGISTRY.registerBlock("tpblock", TpblockBlock::new);

    // === Blocs de Déplacement ===
    public static final DeferredBlock<Block> MOVEBLOCK = REGISTRY.registerBlock("moveblock", MoveblockBlock::new);
    public static final DeferredBlock<Block> MOVEBLOCKBASE = REGISTRY.registerBlock("moveblockbase", MoveblockbaseBlock::new);

	// === Blocs de Terre ===
    public static final DeferredBlock<Block> LOAMBLOCK = REGISTRY.registerBlock("loamblock", LoamblockBlock::new, BlockBehaviour.Properties.of().sound(SoundType.SAND).strength(0.5f));
	// === Blocs de décors ===
	public static final DeferredBlock<Block> ADOBE_BLOCK = REGISTRY.registerBlock("adobe_block", AdobeBlockBlock::new, BlockBehaviour.Properties.of().strength(0.5f));
	/**
	 * strength(3f, 5f) sets a destroy time of 3 and an explosion resistance of 5. The
	 * single-argument strength(0.5f) used above sets both values to 0.5.
	 */
	public static final DeferredBlock<Block> RENFORCED_ADOBE_BLOCK = REGISTRY.registerBlock("renforced_adobe_block", RenforcedAdobeBlockBlock::new, BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(3f, 5f));

	// === Blocs de Minerai d'Ikaite ===
	public static final DeferredBlock<Block> IKAITE_ORE = REGISTRY.registerBlock("ikaite_ore", IkaiteOreBlock::new, BlockBehaviour.Properties.of().strength(5f, 30f).requiresCorrectToolForDrops().instrument(NoteBlockInstrument.BASEDRUM));

	// === Blocs d'Ikaite ===
	public static final DeferredBlock<Block> IKAITE_BLOCK = REGISTRY.registerBlock("ikaite_block", IkaiteBlockBlock::new, BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(5f, 6f).requiresCorrectToolForDrops());

	// === Blocs de Bureaucracy ===
	public static final DeferredBlock<Block> ARCANE_ADOBE = REGISTRY.registerBlock("arcane_adobe", ArcaneAdobeBlock::new, BlockBehaviour.Properties.of().sound(SoundType.BONE_BLOCK).strength(4f, 7f));
	/**
	 * This entry uses the same strength as arcane_adobe and differs only in its sound type.
	 */
	public static final DeferredBlock<Block> MAGICAL_ADOBE = REGISTRY.registerBlock("magical_adobe", MagicalAdobeBlock::new, BlockBehaviour.Properties.of().sound(SoundType.LODESTONE).strength(4f, 7f));
	/**
	 * The light function ignores the state, so every state of the market emits level 10. Its
	 * explosion resistance of 10 is ten times its destroy time of 1, so it mines quickly but holds
	 * up against blasts.
	 */
	public static final DeferredBlock<Block> MARKET = REGISTRY.registerBlock("market", MarketBlock::new, BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(1f, 10f).lightLevel(s -> 10));
	/**
	 * noOcclusion keeps neighbouring faces visible behind the transparent or partial models of the
	 * bubble, hologram and NPC blocks. Without it, those faces would be culled and show as holes.
	 */
	public static final DeferredBlock<Block> TEXTBUBBLE = REGISTRY.registerBlock("textbubble", TextbubbleBlock::new, BlockBehaviour.Properties.of().strength(1f, 4f).sound(SoundType.WOOL).noOcclusion());
	public static final DeferredBlock<Block> HOLOGRAM = REGISTRY.registerBlock("hologram", HologramBlock::new, BlockBehaviour.Properties.of().strength(1f, 4f).sound(SoundType.GLASS).noOcclusion());
	public static final DeferredBlock<Block> CHAT_MESSAGE = REGISTRY.registerBlock("chat_message", ChatMessageBlock::new, BlockBehaviour.Properties.of().strength(1f, 4f).sound(SoundType.WOOL).noOcclusion());
	/**
	 * This entry has the same strength, sound and occlusion settings as the textbubble and
	 * chat_message blocks.
	 */
	public static final DeferredBlock<Block> CHOICE_BUBBLE = REGISTRY.registerBlock("choice_bubble", ChoiceBubbleBlock::new, BlockBehaviour.Properties.of().strength(1f, 4f).sound(SoundType.WOOL).noOcclusion());
	/**
	 * This entry has a higher blast resistance than the bubble blocks (6 instead of 4) and uses
	 * wood sounds.
	 */
	public static final DeferredBlock<Block> QUEST_PNJ = REGISTRY.registerBlock("quest_pnj", QuestPnjBlock::new, BlockBehaviour.Properties.of().strength(1f, 6f).sound(SoundType.WOOD).noOcclusion());

	// === Block de téléportation de dimensions ===
	public static final DeferredBlock<Block> PORTAL_DOOR = REGISTRY.registerBlock("portal_door", PortalDoorBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_CYAN).strength(-1f, 3600000f).sound(SoundType.GLASS).noOcclusion());
	/**
	 * A destroy time of -1 makes the block impossible to mine in survival, like bedrock, and
	 * 3600000 matches bedrock's explosion resistance. With isRedstoneConductor returning false,
	 * the block never passes redstone power through to its neighbours.
	 */
	public static final DeferredBlock<Block> PORTAL_BARRIER = REGISTRY.registerBlock("portal_barrier", PortalBarrierBlock::new, BlockBehaviour.Properties.of().strength(-1f, 3600000f).noOcclusion().isRedstoneConductor((bs, br, bp) -> false));

	// === Blocs de Jarrah ===
	public static final DeferredBlock<Block> JARRAH_LOG = REGISTRY.registerBlock("jarrah_log", JarrahLogBlock::new);
	/**
	 * The jarrah set uses default Properties, so its wood sounds, flammability and shapes must
	 * come from each block class.
	 */
	public static final DeferredBlock<Block> JARRAH_WOOD = REGISTRY.registerBlock("jarrah_wood", JarrahWoodBlock::new);
	public static final DeferredBlock<Block> STRIPPED_JARRAH_LOG = REGISTRY.registerBlock("stripped_jarrah_log", StrippedJarrahLogBlock::new);
	public static final DeferredBlock<Block> STRIPPED_JARRAH_WOOD = REGISTRY.registerBlock("stripped_jarrah_wood", StrippedJarrahWoodBlock::new);
	public static final DeferredBlock<Block> JARRAH_PLANKS = REGISTRY.registerBlock("jarrah_planks", JarrahPlanksBlock::new);
	public static final DeferredBlock<Block> JARRAH_LEAVES = REGISTRY.registerBlock("jarrah_leaves", JarrahLeavesBlock::new);
	public static final DeferredBlock<Block> JARRAH_SAPLING = REGISTRY.registerBlock("jarrah_sapling", JarrahSaplingBlock::new);
	public static final DeferredBlock<Block> JARRAH_STAIRS = REGISTRY.registerBlock("jarrah_stairs", JarrahStairsBlock::new);
	public static final DeferredBlock<Block> JARRAH_SLAB = REGISTRY.registerBlock("jarrah_slab", JarrahSlabBlock::new);
	public static final DeferredBlock<Block> JARRAH_FENCE = REGISTRY.registerBlock("jarrah_fence", JarrahFenceBlock::new);
	public static final DeferredBlock<Block> JARRAH_FENCE_GATE = REGISTRY.registerBlock("jarrah_fence_gate", JarrahFenceGateBlock::new);
	public static final DeferredBlock<Block> JARRAH_DOOR = REGISTRY.registerBlock("jarrah_door", JarrahDoorBlock::new);
	public static final DeferredBlock<Block> JARRAH_TRAPDOOR = REGISTRY.registerBlock("jarrah_trapdoor", JarrahTrapdoorBlock::new);
	public static final DeferredBlock<Block> JARRAH_PRESSURE_PLATE = REGISTRY.registerBlock("jarrah_pressure_plate", JarrahPressurePlateBlock::new);
	public static final DeferredBlock<Block> JARRAH_BUTTON = REGISTRY.registerBlock("jarrah_button", JarrahButtonBlock::new);

	// === Blocs d'Or Arcanique ===
	public static final DeferredBlock<Block> ARCANE_GOLD_BLOCK = REGISTRY.registerBlock("arcane_gold_block", ArcaneGoldBlockBlock::new, BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(5f, 6f).requiresCorrectToolForDrops());

	// === Blocs d'Obsidienne Infusée ===
	public static final DeferredBlock<Block> INFUSED_OBSIDIAN_BLOCK = REGISTRY.registerBlock("infused_obsidian_block", InfusedObsidianBlockBlock::new, BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(5f, 50f).lightLevel(s -> 2).requiresCorrectToolForDrops());

	// === Minerai d'Or Arcanique ===
	public static final DeferredBlock<Block> ARCANE_GOLD_ORE = REGISTRY.registerBlock("arcane_gold_ore", ArcaneGoldOreBlock::new, BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(5f, 6f).requiresCorrectToolForDrops());

	// === Blocs de zone d'effet ===
	public static final DeferredBlock<Block> CLEARZONE = REGISTRY.registerBlock("clearzone", ClearzoneBlock::new, BlockBehaviour.Properties.of().strength(-1f, 3600000f).noCollission().noOcclusion().isRedstoneConductor((bs, br, bp) -> false));
	/**
	 * The zone blocks share the portal blocks' unbreakable strength. noCollission lets entities
	 * pass through them, noOcclusion keeps adjacent faces from being culled, and SoundType.EMPTY
	 * gives these frames no step or break sound.
	 */
	public static final DeferredBlock<Block> DEBUGZONEFRAME = REGISTRY.registerBlock("debugzoneframe", DebugzoneframeBlock::new, BlockBehaviour.Properties.of().sound(SoundType.EMPTY).strength(-1f, 3600000f).noCollission().noOcclusion().isRedstoneConductor((bs, br, bp) -> false));
	public static final DeferredBlock<Block> GIVEZONE = REGISTRY.registerBlock("givezone", GivezoneBlock::new, BlockBehaviour.Properties.of().strength(-1f, 3600000f).noCollission().noOcclusion().isRedstoneConductor((bs, br, bp) -> false));
	public static final DeferredBlock<Block> DEBUGFALLBLOCKFRAME = REGISTRY.registerBlock("debugfallblockframe", DebugfallblockframeBlock::new, BlockBehaviour.Properties.of().sound(SoundType.EMPTY).strength(-1f, 3600000f).noCollission().noOcclusion().isRedstoneConductor((bs, br, bp) -> false));
	public static final DeferredBlock<Block> FEATHERFALLZONE = REGISTRY.registerBlock("featherfallzone", FeatherfallzoneBlock::new, BlockBehaviour.Properties.of().strength(-1f, 3600000f).noCollission().noOcclusion().isRedstoneConductor((bs, br, bp) -> false));
	/**
	 * This block leaves out noOcclusion and the redstone override, so unlike the zones around it,
	 * it culls adjacent faces and keeps the default conductor test.
	 */
	public static final DeferredBlock<Block> DEBUGZONEBLOCK = REGISTRY.registerBlock("debugzoneblock", DebugzoneblockBlock::new, BlockBehaviour.Properties.of().sound(SoundType.EMPTY).strength(-1f, 3600000f).noCollission());
    public static final DeferredBlock<Block> EFFECTZONE = REGISTRY.registerBlock("effectzone", EffectzoneBlock::new, BlockBehaviour.Properties.of().strength(-1f, 3600000f).noCollission().noOcclusion().isRedstoneConductor((bs, br, bp) -> false));
	/**
	 * This zone can be broken, with 0.5 hardness and 0.5 resistance, and noLootTable means it
	 * drops nothing. emissiveRendering returns true for every state, so the block is drawn at full
	 * brightness whatever the surrounding light.
	 */
	public static final DeferredBlock<Block> ANTIGRAVITY_ZONE = REGISTRY.registerBlock("antigravity_zone", AntiGravityZoneBlock::new, BlockBehaviour.Properties.of().strength(0.5f, 0.5f).noLootTable().hasPostProcess((bs, br, bp) -> true).emissiveRendering((bs, br, bp) -> true));

	// === Blocs de Pièces ===
public static final DeferredBlock<Block> BRONZE_COIN_BLOCK = REGISTRY.registerBlock("bronze_coin_block", props -> new CoinBlock(props, "block_effect:bronze_coin_block", 1, 600, 64));
/**
 * Like the bronze entry, the string argument repeats the registry id with its namespace, so
 * renaming an entry means changing both. The three ints rise with each tier: 1 to 200, 600 to
 * 3600, and 64 to 220.
 */
public static final DeferredBlock<Block> SILVER_COIN_BLOCK = REGISTRY.registerBlock("silver_coin_block", props -> new CoinBlock(props, "block_effect:silver_coin_block", 5, 1200, 96));
public static final DeferredBlock<Block> GOLD_COIN_BLOCK = REGISTRY.registerBlock("gold_coin_block", props -> new CoinBlock(props, "block_effect:gold_coin_block", 15, 1800, 128));
public static final DeferredBlock<Block> DIAMOND_COIN_BLOCK = REGISTRY.registerBlock("diamond_coin_block", props -> new CoinBlock(props, "block_effect:diamond_coin_block", 50, 2400, 160));
public static final DeferredBlock<Block> ULTIMIUM_COIN_BLOCK = REGISTRY.registerBlock("ultimium_coin_block", props -> new CoinBlock(props, "block_effect:ultimium_coin_block", 200, 3600, 220));

// === Bloc de pièce convertie ===
public static final DeferredBlock<Block> CLAIMED_COIN_BLOCK = REGISTRY.registerBlock("claimed_coin_block", ClaimedCoinBlock::new, BlockBehaviour.Properties.of().strength(0.2f, 0.2f).noOcclusion());
}
