/*
 * Gathers the mod's block handles in one class. Some blocks are queued here into a block register
 * for the "block_effect" namespace. The rest are references copied from BlockEffectCoreBlocks.
 * Each registering field passes a name and a constructor reference to REGISTRY.registerBlock,
 * which only records the entry; the block object is built later, when the register runs during
 * game registration. The aliased fields hold the same DeferredBlock objects as the core class, so
 * callers can use either class without creating a second entry. Field initializers run in source
 * order when the class first loads, so REGISTRY must be declared before any field that registers
 * through it.
 */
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
 * Holds only static final handles, so there is no per-instance state. The first access to any
 * field loads the class and runs every initializer below. Through the first alias, that access
 * also initializes BlockEffectCoreBlocks.
 */
public class BlockEffectModBlocks {
    /**
     * createBlocks gives the Blocks variant of DeferredRegister, whose registerBlock builds a
     * block properties object and passes it to the constructor. Entries queued here become real
     * blocks only once this register is attached to the mod event bus. Until registration has run,
     * calling get() on a handle from this register fails.
     */
    public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("block_effect");

    // === Blocs de Potion Core (références, définis dans BlockEffectCoreBlocks) ===
    public static final DeferredBlock<Block> SPEEDBLOCK = BlockEffectCoreBlocks.SPEEDBLOCK;
    /**
     * Alias fields register nothing. They copy the value of the core field at the moment this
     * class initializes, so the registry name set in BlockEffectCoreBlocks is the one the game
     * sees.
     */
    public static final DeferredBlock<Block> SLOWNESS_BLOCK = BlockEffectCoreBlocks.SLOWNESS_BLOCK;
    public static final DeferredBlock<Block> JUMPBOOST_BLOCK = BlockEffectCoreBlocks.JUMPBOOST_BLOCK;
    public static final DeferredBlock<Block> LEVITATION_BLOCK = BlockEffectCoreBlocks.LEVITATION_BLOCK;
    public static final DeferredBlock<Block> SLOWFALLINGBLOCK = BlockEffectCoreBlocks.SLOWFALLINGBLOCK;
    public static final DeferredBlock<Block> BLINDNESS_BLOCK = BlockEffectCoreBlocks.BLINDNESS_BLOCK;
    public static final DeferredBlock<Block> POISON_BLOCK = BlockEffectCoreBlocks.POISON_BLOCK;
    public static final DeferredBlock<Block> NAUSEA_BLOCK = BlockEffectCoreBlocks.NAUSEA_BLOCK;
    /**
     * Unlike its neighbours, this block goes through the local register. The string becomes the
     * path of its registry id under the register's namespace, giving
     * block_effect:miniaturizationblock. It must stay unique within REGISTRY and use only
     * lowercase resource-path characters.
     */
    public static final DeferredBlock<Block> MINIATURIZATIONBLOCK = REGISTRY.registerBlock("miniaturizationblock", MiniaturizationblockBlock::new);
    /**
     * The constructor reference is stored here, not called. ExpansionBlockBlock::new runs once,
     * when the register fires, and receives the properties the register prepares.
     */
    public static final DeferredBlock<Block> EXPANSION_BLOCK = REGISTRY.registerBlock("expansion_block", ExpansionBlockBlock::new);
    public static final DeferredBlock<Block> NIGHT_VISIONBLOCK = BlockEffectCoreBlocks.NIGHT_VISIONBLOCK;
    public static final DeferredBlock<Block> FIRE_RESISTANCEBLOCK = BlockEffectCoreBlocks.FIRE_RESISTANCEBLOCK;
    public static final DeferredBlock<Block> WATER_BREATHINGBLOCK = BlockEffectCoreBlocks.WATER_BREATHINGBLOCK;
    public static final DeferredBlock<Block> CONDUIT_POWERBLOCK = BlockEffectCoreBlocks.CONDUIT_POWERBLOCK;
    /**
     * Renaming the string changes the block's id, so saved worlds and data files keyed by
     * block_effect:freezeblock would no longer resolve to it. Renaming the Java field changes
     * nothing in game.
     */
    public static final DeferredBlock<Block> FREEZEBLOCK = REGISTRY.registerBlock("freezeblock", FreezeblockBlock::new);

    // === 4 Blocs de Potion Extended ===
    public static final DeferredBlock<Block> HEAVYBLOCK = REGISTRY.registerBlock("heavyblock", HeavyblockBlock::new);
    public static final DeferredBlock<Block> LIGHTBLOCK = REGISTRY.registerBlock("lightblock", LightblockBlock::new);
    /**
     * Where a field is declared does not decide where its block is registered. Only the right-hand
     * side decides that, and this one stays owned by BlockEffectCoreBlocks even though it sits
     * among local registrations.
     */
    public static final DeferredBlock<Block> REGENERATIONBLOCK = BlockEffectCoreBlocks.REGENERATIONBLOCK;
    public static final DeferredBlock<Block> SURGEBLOCK = REGISTRY.registerBlock("surgeblock", SurgeblockBlock::new);

    // === 4 Blocs de Potion Mod-exclusive ===
    public static final DeferredBlock<Block> VAMPIREBLOCK = REGISTRY.registerBlock("vampireblock", VampireblockBlock::new);
    /**
     * The field type fixes the handle to Block, so Java infers Block for registerBlock here. Code
     * that needs members specific to HealthBoostblockBlock must cast the value that get() returns.
     */
    public static final DeferredBlock<Block> HEALTH_BOOSTBLOCK = REGISTRY.registerBlock("health_boostblock", HealthBoostblockBlock::new);
    public static final DeferredBlock<Block> DARKNESS_BLOCK = BlockEffectCoreBlocks.DARKNESS_BLOCK;
    public static final DeferredBlock<Block> SHADOWBLOCK = REGISTRY.registerBlock("shadowblock", ShadowblockBlock::new);

    // === Blocs Custom-exclusive ===
    public static final DeferredBlock<Block> VITALISBLOCK = REGISTRY.registerBlock("vitalisblock", VitalisblockBlock::new);
    public static final DeferredBlock<Block> FLIGHTBLOCK = REGISTRY.registerBlock("flightblock", FlightblockBlock::new);
    public static final DeferredBlock<Block> PIXIE_BLOCK = REGISTRY.registerBlock("pixie_block", PixieBlockBlock::new);
    /**
     * The field name and the registry string are spelled differently (ANTI_GRAVITYBLOCK versus
     * anti_gravityblock). The ANTIGRAVITY_ZONE field further down is a separate core alias, not
     * this block.
     */
    public static final DeferredBlock<Block> ANTI_GRAVITYBLOCK = REGISTRY.registerBlock("anti_gravityblock", AntiGravityblockBlock::new);
    // === 1 Bloc de Potion Extended ===
    public static final DeferredBlock<Block> RESISTANCEBLOCK = BlockEffectCoreBlocks.RESISTANCEBLOCK;

    // === Blocs Bouncy ===
    public static final DeferredBlock<Block> TRAMPOLINE = REGISTRY.registerBlock("trampoline", TrampolineBlock::new);
    public static final DeferredBlock<Block> SLIMEPAD = REGISTRY.registerBlock("slimepad", SlimepadBlock::new);

    // === Blocs Sticky ===
    public static final DeferredBlock<Block> ANCHOR = REGISTRY.registerBlock("anchor", AnchorBlock::new);
    /**
     * Handles in the same group are independent entries with no link between them. Their order in
     * the file only sets the order in which they are queued into REGISTRY.
     */
    public static final DeferredBlock<Block> MODULARSLIMEBLOCK = REGISTRY.registerBlock("modularslimeblock", ModularslimeblockBlock::new);
    public static final DeferredBlock<Block> GLUEBLOCK = REGISTRY.registerBlock("glueblock", GlueblockBlock::new);

    // === Blocs Boost ===
    public static final DeferredBlock<Block> BOOSTPAD = REGISTRY.registerBlock("boostpad", BoostpadBlock::new);

    // === 4 Blocs de Mouvement ===
    public static final DeferredBlock<Block> CHECKPOINT = REGISTRY.registerBlock("checkpoint", CheckpointBlock::new);
    /**
     * Each handle can be compared with == against the value held by a block state's block, because
     * a registered entry resolves to one block object.
     */
    public static final DeferredBlock<Block> FALLBLOCK = REGISTRY.registerBlock("fallblock", FallblockBlock::new);
    public static final DeferredBlock<Block> SPAWNPOINT = REGISTRY.registerBlock("spawnpoint", SpawnpointBlock::new);
    public static final DeferredBlock<Block> TPBLOCK = REGISTRY.registerBlock("tpblock", TpblockBlock::new);

    // === Blocs de Déplacement ===
    public static final DeferredBlock<Block> MOVEBLOCK = REGISTRY.registerBlock("moveblock", MoveblockBlock::new);
    /**
     * MOVEBLOCK and MOVEBLOCKBASE are two distinct registry entries. Nothing in this class ties
     * one to the other.
     */
    public static final DeferredBlock<Block> MOVEBLOCKBASE = REGISTRY.registerBlock("moveblockbase", MoveblockbaseBlock::new);

	// === Blocs de Terre ===
    public static final DeferredBlock<Block> LOAMBLOCK = BlockEffectCoreBlocks.LOAMBLOCK;
	// === Blocs de décors ===
	public static final DeferredBlock<Block> ADOBE_BLOCK = BlockEffectCoreBlocks.ADOBE_BLOCK;
	/**
	 * From the loam block to the end of the class, no field registers locally; each one only
	 * re-exposes a core handle. A new block in these groups must therefore be declared in
	 * BlockEffectCoreBlocks first and then aliased here.
	 */
	public static final DeferredBlock<Block> RENFORCED_ADOBE_BLOCK = BlockEffectCoreBlocks.RENFORCED_ADOBE_BLOCK;

	// === Blocs de Minerai d'Ikaite ===
	public static final DeferredBlock<Block> IKAITE_ORE = BlockEffectCoreBlocks.IKAITE_ORE;

	// === Blocs d'Ikaite ===
	public static final DeferredBlock<Block> IKAITE_BLOCK = BlockEffectCoreBlocks.IKAITE_BLOCK;

	// === Blocs de Bureaucracy ===
	public static final DeferredBlock<Block> ARCANE_ADOBE = BlockEffectCoreBlocks.ARCANE_ADOBE;
	public static final DeferredBlock<Block> MAGICAL_ADOBE = BlockEffectCoreBlocks.MAGICAL_ADOBE;
	/**
	 * Aliases keep the core field names unchanged, so code written against either class reads the
	 * same name for the same block.
	 */
	public static final DeferredBlock<Block> MARKET = BlockEffectCoreBlocks.MARKET;
	public static final DeferredBlock<Block> TEXTBUBBLE = BlockEffectCoreBlocks.TEXTBUBBLE;
	public static final DeferredBlock<Block> HOLOGRAM = BlockEffectCoreBlocks.HOLOGRAM;
	public static final DeferredBlock<Block> CHAT_MESSAGE = BlockEffectCoreBlocks.CHAT_MESSAGE;
	public static final DeferredBlock<Block> CHOICE_BUBBLE = BlockEffectCoreBlocks.CHOICE_BUBBLE;
	public static final DeferredBlock<Block> QUEST_PNJ = BlockEffectCoreBlocks.QUEST_PNJ;

	// === Block de téléportation de dimensions ===
	public static final DeferredBlock<Block> PORTAL_DOOR = BlockEffectCoreBlocks.PORTAL_DOOR;
	/**
	 * Both portal handles come from the core class, so any registration or creation order between
	 * them is set there, not by their order in this file.
	 */
	public static final DeferredBlock<Block> PORTAL_BARRIER = BlockEffectCoreBlocks.PORTAL_BARRIER;

	// === Blocs de Jarrah ===
	public static final DeferredBlock<Block> JARRAH_LOG = BlockEffectCoreBlocks.JARRAH_LOG;
	public static final DeferredBlock<Block> JARRAH_WOOD = BlockEffectCoreBlocks.JARRAH_WOOD;
	public static final DeferredBlock<Block> STRIPPED_JARRAH_LOG = BlockEffectCoreBlocks.STRIPPED_JARRAH_LOG;
	public static final DeferredBlock<Block> STRIPPED_JARRAH_WOOD = BlockEffectCoreBlocks.STRIPPED_JARRAH_WOOD;
	public static final DeferredBlock<Block> JARRAH_PLANKS = BlockEffectCoreBlocks.JARRAH_PLANKS;
	public static final DeferredBlock<Block> JARRAH_LEAVES = BlockEffectCoreBlocks.JARRAH_LEAVES;
	public static final DeferredBlock<Block> JARRAH_SAPLING = BlockEffectCoreBlocks.JARRAH_SAPLING;
	public static final DeferredBlock<Block> JARRAH_STAIRS = BlockEffectCoreBlocks.JARRAH_STAIRS;
	public static final DeferredBlock<Block> JARRAH_SLAB = BlockEffectCoreBlocks.JARRAH_SLAB;
	public static final DeferredBlock<Block> JARRAH_FENCE = BlockEffectCoreBlocks.JARRAH_FENCE;
	public static final DeferredBlock<Block> JARRAH_FENCE_GATE = BlockEffectCoreBlocks.JARRAH_FENCE_GATE;
	public static final DeferredBlock<Block> JARRAH_DOOR = BlockEffectCoreBlocks.JARRAH_DOOR;
	public static final DeferredBlock<Block> JARRAH_TRAPDOOR = BlockEffectCoreBlocks.JARRAH_TRAPDOOR;
	public static final DeferredBlock<Block> JARRAH_PRESSURE_PLATE = BlockEffectCoreBlocks.JARRAH_PRESSURE_PLATE;
	/**
	 * The whole wood set, from logs to button, is aliased here without changes, so each field
	 * resolves to exactly the block its core counterpart resolves to.
	 */
	public static final DeferredBlock<Block> JARRAH_BUTTON = BlockEffectCoreBlocks.JARRAH_BUTTON;

	// === Blocs d'Or Arcanique ===
	public static final DeferredBlock<Block> ARCANE_GOLD_BLOCK = BlockEffectCoreBlocks.ARCANE_GOLD_BLOCK;

	// === Blocs d'Obsidienne Infusée ===
	public static final DeferredBlock<Block> INFUSED_OBSIDIAN_BLOCK = BlockEffectCoreBlocks.INFUSED_OBSIDIAN_BLOCK;

	// === Minerai d'Or Arcanique ===
	public static final DeferredBlock<Block> ARCANE_GOLD_ORE = BlockEffectCoreBlocks.ARCANE_GOLD_ORE;

	// === Blocs de zone d'effet ===
	public static final DeferredBlock<Block> CLEARZONE = BlockEffectCoreBlocks.CLEARZONE;
	public static final DeferredBlock<Block> DEBUGZONEFRAME = BlockEffectCoreBlocks.DEBUGZONEFRAME;
	public static final DeferredBlock<Block> GIVEZONE = BlockEffectCoreBlocks.GIVEZONE;
	public static final DeferredBlock<Block> DEBUGFALLBLOCKFRAME = BlockEffectCoreBlocks.DEBUGFALLBLOCKFRAME;
	public static final DeferredBlock<Block> FEATHERFALLZONE = BlockEffectCoreBlocks.FEATHERFALLZONE;
	public static final DeferredBlock<Block> DEBUGZONEBLOCK = BlockEffectCoreBlocks.DEBUGZONEBLOCK;
    /**
     * EFFECTZONE shares its core handle like its neighbours, so equality checks between a handle
     * from this class and one from BlockEffectCoreBlocks hold, since both fields hold the same
     * object.
     */
    public static final DeferredBlock<Block> EFFECTZONE = BlockEffectCoreBlocks.EFFECTZONE;
	public static final DeferredBlock<Block> ANTIGRAVITY_ZONE = BlockEffectCoreBlocks.ANTIGRAVITY_ZONE;

	// === Blocs de Pièces ===
public static final DeferredBlock<Block> BRONZE_COIN_BLOCK = BlockEffectCoreBlocks.BRONZE_COIN_BLOCK;
public static final DeferredBlock<Block> SILVER_COIN_BLOCK = BlockEffectCoreBlocks.SILVER_COIN_BLOCK;
public static final DeferredBlock<Block> GOLD_COIN_BLOCK = BlockEffectCoreBlocks.GOLD_COIN_BLOCK;
public static final DeferredBlock<Block> DIAMOND_COIN_BLOCK = BlockEffectCoreBlocks.DIAMOND_COIN_BLOCK;
/**
 * Like every alias, this final field keeps whatever reference the core field held when this class
 * initialized. It never picks up a later reassignment of that field.
 */
public static final DeferredBlock<Block> ULTIMIUM_COIN_BLOCK = BlockEffectCoreBlocks.ULTIMIUM_COIN_BLOCK;

// === Bloc de pièce convertie ===
public static final DeferredBlock<Block> CLAIMED_COIN_BLOCK = BlockEffectCoreBlocks.CLAIMED_COIN_BLOCK;
}
