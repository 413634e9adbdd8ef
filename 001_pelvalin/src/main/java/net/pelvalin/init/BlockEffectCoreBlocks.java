/*
 * Declares the blocks of the block_effect namespace as deferred registrations. Each static field
 * pairs a registry path with a supplier that builds the block, and the returned RegistryObject is
 * the handle other code uses to reach that block. No block is built while this class initialises.
 * Forge runs each supplier during block registration once REGISTRY has been attached to the mod
 * event bus, and only after that does a handle's get() return a block. The only ordering rule
 * inside the class is that REGISTRY has to exist before the first field calls register on it.
 */
package net.pelvalin.init;

import net.pelvalin.block.AdobeBlockBlock;
import net.pelvalin.block.AntiGravityZoneBlock;
import net.pelvalin.block.ArcaneAdobeBlock;
import net.pelvalin.block.ArcaneGoldBlockBlock;
import net.pelvalin.block.ArcaneGoldOreBlock;
import net.pelvalin.block.BlindnessBlockBlock;
import net.pelvalin.block.ChatMessageBlock;
import net.pelvalin.block.ChoiceBubbleBlock;
import net.pelvalin.block.ClaimedCoinBlock;
import net.pelvalin.block.ClearzoneBlock;
import net.pelvalin.block.CoinBlock;
import net.pelvalin.block.ConduitPowerblockBlock;
import net.pelvalin.block.DarknessBlockBlock;
import net.pelvalin.block.DebugfallblockframeBlock;
import net.pelvalin.block.DebugzoneblockBlock;
import net.pelvalin.block.DebugzoneframeBlock;
import net.pelvalin.block.EffectzoneBlock;
import net.pelvalin.block.FeatherfallzoneBlock;
import net.pelvalin.block.FireResistanceblockBlock;
import net.pelvalin.block.GivezoneBlock;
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
import net.pelvalin.block.JumpboostBlockBlock;
import net.pelvalin.block.LevitationBlockBlock;
import net.pelvalin.block.LoamblockBlock;
import net.pelvalin.block.MagicalAdobeBlock;
import net.pelvalin.block.MarketBlock;
import net.pelvalin.block.NauseaBlockBlock;
import net.pelvalin.block.NightVisionblockBlock;
import net.pelvalin.block.PoisonBlockBlock;
import net.pelvalin.block.PortalBarrierBlock;
import net.pelvalin.block.PortalDoorBlock;
import net.pelvalin.block.QuestPnjBlock;
import net.pelvalin.block.RegenerationblockBlock;
import net.pelvalin.block.RenforcedAdobeBlockBlock;
import net.pelvalin.block.ResistanceblockBlock;
import net.pelvalin.block.SlowfallingblockBlock;
import net.pelvalin.block.SlownessBlockBlock;
import net.pelvalin.block.SpeedblockBlock;
import net.pelvalin.block.StrippedJarrahLogBlock;
import net.pelvalin.block.StrippedJarrahWoodBlock;
import net.pelvalin.block.TextbubbleBlock;
import net.pelvalin.block.WaterBreathingblockBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All state is static. Reading any field makes the JVM initialise the class, which runs every
 * register call below in declaration order.
 */
public class BlockEffectCoreBlocks {
	/**
	 * The namespace given here becomes the prefix of every id in this class, so loamblock below
	 * ends up as block_effect:loamblock. REGISTRY has to stay above the fields that use it,
	 * because static fields initialise top to bottom. Moving it below the first register call is
	 * rejected by the compiler as an illegal forward reference.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "block_effect");
	/**
	 * Each supplier builds a fresh block on every call, so only the registry should invoke it.
	 * Code that needs the block calls LOAMBLOCK.get() after registration instead of constructing
	 * LoamblockBlock again, because a second instance would not be the registered one.
	 */
	public static final RegistryObject<Block> LOAMBLOCK = REGISTRY.register("loamblock", () -> new LoamblockBlock());
	public static final RegistryObject<Block> ADOBE_BLOCK = REGISTRY.register("adobe_block", () -> new AdobeBlockBlock());
	/**
	 * The path string is independent of the field name and the class name. Renaming either of
	 * those leaves the stored id renforced_adobe_block unchanged. Editing the path changes the id
	 * that saved worlds and resource files refer to.
	 */
	public static final RegistryObject<Block> RENFORCED_ADOBE_BLOCK = REGISTRY.register("renforced_adobe_block", () -> new RenforcedAdobeBlockBlock());
	public static final RegistryObject<Block> IKAITE_ORE = REGISTRY.register("ikaite_ore", () -> new IkaiteOreBlock());
	public static final RegistryObject<Block> IKAITE_BLOCK = REGISTRY.register("ikaite_block", () -> new IkaiteBlockBlock());
	public static final RegistryObject<Block> ARCANE_ADOBE = REGISTRY.register("arcane_adobe", () -> new ArcaneAdobeBlock());
	public static final RegistryObject<Block> MAGICAL_ADOBE = REGISTRY.register("magical_adobe", () -> new MagicalAdobeBlock());
	/**
	 * Block ids and menu ids live in separate registries. So this market path could share a name
	 * with a menu entry without a clash; the menu register uses marketconfig and marketgeneral.
	 */
	public static final RegistryObject<Block> MARKET = REGISTRY.register("market", () -> new MarketBlock());
	public static final RegistryObject<Block> TEXTBUBBLE = REGISTRY.register("textbubble", () -> new TextbubbleBlock());
	public static final RegistryObject<Block> HOLOGRAM = REGISTRY.register("hologram", () -> new HologramBlock());
	public static final RegistryObject<Block> CHAT_MESSAGE = REGISTRY.register("chat_message", () -> new ChatMessageBlock());
	public static final RegistryObject<Block> CHOICE_BUBBLE = REGISTRY.register("choice_bubble", () -> new ChoiceBubbleBlock());
	public static final RegistryObject<Block> QUEST_PNJ = REGISTRY.register("quest_pnj", () -> new QuestPnjBlock());
	public static final RegistryObject<Block> PORTAL_DOOR = REGISTRY.register("portal_door", () -> new PortalDoorBlock());
	public static final RegistryObject<Block> PORTAL_BARRIER = REGISTRY.register("portal_barrier", () -> new PortalBarrierBlock());
	/**
	 * Every path in this register has to be unique, and DeferredRegister rejects a second
	 * registration under a path it already holds. That rule applies to this run of jarrah entries
	 * as much as to the rest.
	 */
	public static final RegistryObject<Block> JARRAH_LOG = REGISTRY.register("jarrah_log", () -> new JarrahLogBlock());
	public static final RegistryObject<Block> JARRAH_WOOD = REGISTRY.register("jarrah_wood", () -> new JarrahWoodBlock());
	public static final RegistryObject<Block> STRIPPED_JARRAH_LOG = REGISTRY.register("stripped_jarrah_log", () -> new StrippedJarrahLogBlock());
	public static final RegistryObject<Block> STRIPPED_JARRAH_WOOD = REGISTRY.register("stripped_jarrah_wood", () -> new StrippedJarrahWoodBlock());
	public static final RegistryObject<Block> JARRAH_PLANKS = REGISTRY.register("jarrah_planks", () -> new JarrahPlanksBlock());
	public static final RegistryObject<Block> JARRAH_LEAVES = REGISTRY.register("jarrah_leaves", () -> new JarrahLeavesBlock());
	public static final RegistryObject<Block> JARRAH_SAPLING = REGISTRY.register("jarrah_sapling", () -> new JarrahSaplingBlock());
	public static final RegistryObject<Block> JARRAH_STAIRS = REGISTRY.register("jarrah_stairs", () -> new JarrahStairsBlock());
	public static final RegistryObject<Block> JARRAH_SLAB = REGISTRY.register("jarrah_slab", () -> new JarrahSlabBlock());
	public static final RegistryObject<Block> JARRAH_FENCE = REGISTRY.register("jarrah_fence", () -> new JarrahFenceBlock());
	public static final RegistryObject<Block> JARRAH_FENCE_GATE = REGISTRY.register("jarrah_fence_gate", () -> new JarrahFenceGateBlock());
	public static final RegistryObject<Block> JARRAH_DOOR = REGISTRY.register("jarrah_door", () -> new JarrahDoorBlock());
	public static final RegistryObject<Block> JARRAH_TRAPDOOR = REGISTRY.register("jarrah_trapdoor", () -> new JarrahTrapdoorBlock());
	public static final RegistryObject<Block> JARRAH_PRESSURE_PLATE = REGISTRY.register("jarrah_pressure_plate", () -> new JarrahPressurePlateBlock());
	public static final RegistryObject<Block> JARRAH_BUTTON = REGISTRY.register("jarrah_button", () -> new JarrahButtonBlock());
	public static final RegistryObject<Block> ARCANE_GOLD_BLOCK = REGISTRY.register("arcane_gold_block", () -> new ArcaneGoldBlockBlock());
	public static final RegistryObject<Block> INFUSED_OBSIDIAN_BLOCK = REGISTRY.register("infused_obsidian_block", () -> new InfusedObsidianBlockBlock());
	public static final RegistryObject<Block> ARCANE_GOLD_ORE = REGISTRY.register("arcane_gold_ore", () -> new ArcaneGoldOreBlock());
	public static final RegistryObject<Block> CLEARZONE = REGISTRY.register("clearzone", () -> new ClearzoneBlock());
	public static final RegistryObject<Block> DEBUGZONEFRAME = REGISTRY.register("debugzoneframe", () -> new DebugzoneframeBlock());
	public static final RegistryObject<Block> GIVEZONE = REGISTRY.register("givezone", () -> new GivezoneBlock());
	public static final RegistryObject<Block> DEBUGFALLBLOCKFRAME = REGISTRY.register("debugfallblockframe", () -> new DebugfallblockframeBlock());
	public static final RegistryObject<Block> FEATHERFALLZONE = REGISTRY.register("featherfallzone", () -> new FeatherfallzoneBlock());
	public static final RegistryObject<Block> DEBUGZONEBLOCK = REGISTRY.register("debugzoneblock", () -> new DebugzoneblockBlock());
	public static final RegistryObject<Block> EFFECTZONE = REGISTRY.register("effectzone", () -> new EffectzoneBlock());
	public static final RegistryObject<Block> ANTIGRAVITY_ZONE = REGISTRY.register("antigravity_zone", () -> new AntiGravityZoneBlock());
	/**
	 * CoinBlock is the only class in this register built with arguments, and the five coin entries
	 * share it. The string passed is exactly the full id this entry receives: namespace
	 * block_effect plus path bronze_coin_block gives block_effect:bronze_coin_block. Changing a
	 * path here therefore means changing the matching string too, or the two stop agreeing.
	 */
	public static final RegistryObject<Block> BRONZE_COIN_BLOCK = REGISTRY.register("bronze_coin_block", () -> new CoinBlock("block_effect:bronze_coin_block", 1, 600, 64));
	/**
	 * All three numbers rise with each tier, going bronze, silver, gold, diamond, ultimium. The
	 * first runs 1, 5, 15, 50, 200 and the third 64, 96, 128, 160, 220. The second steps by 600
	 * (600, 1200, 1800, 2400) and then jumps by 1200 to 3600 for ultimium.
	 */
	public static final RegistryObject<Block> SILVER_COIN_BLOCK = REGISTRY.register("silver_coin_block", () -> new CoinBlock("block_effect:silver_coin_block", 5, 1200, 96));
	public static final RegistryObject<Block> GOLD_COIN_BLOCK = REGISTRY.register("gold_coin_block", () -> new CoinBlock("block_effect:gold_coin_block", 15, 1800, 128));
	public static final RegistryObject<Block> DIAMOND_COIN_BLOCK = REGISTRY.register("diamond_coin_block", () -> new CoinBlock("block_effect:diamond_coin_block", 50, 2400, 160));
	public static final RegistryObject<Block> ULTIMIUM_COIN_BLOCK = REGISTRY.register("ultimium_coin_block", () -> new CoinBlock("block_effect:ultimium_coin_block", 200, 3600, 220));
	/**
	 * The claimed coin uses its own class with no arguments, so it is given none of the id string
	 * and three numbers that the CoinBlock tiers above receive.
	 */
	public static final RegistryObject<Block> CLAIMED_COIN_BLOCK = REGISTRY.register("claimed_coin_block", () -> new ClaimedCoinBlock());
	/**
	 * The remaining entries each have a dedicated no-argument class, so any setting they carry
	 * lives in that class rather than here. Adding another one takes a new class plus one line of
	 * the same shape with a unique path.
	 */
	public static final RegistryObject<Block> SPEEDBLOCK = REGISTRY.register("speedblock", () -> new SpeedblockBlock());
	public static final RegistryObject<Block> SLOWNESS_BLOCK = REGISTRY.register("slowness_block", () -> new SlownessBlockBlock());
	public static final RegistryObject<Block> JUMPBOOST_BLOCK = REGISTRY.register("jumpboost_block", () -> new JumpboostBlockBlock());
	public static final RegistryObject<Block> LEVITATION_BLOCK = REGISTRY.register("levitation_block", () -> new LevitationBlockBlock());
	public static final RegistryObject<Block> SLOWFALLINGBLOCK = REGISTRY.register("slowfallingblock", () -> new SlowfallingblockBlock());
	public static final RegistryObject<Block> BLINDNESS_BLOCK = REGISTRY.register("blindness_block", () -> new BlindnessBlockBlock());
	public static final RegistryObject<Block> POISON_BLOCK = REGISTRY.register("poison_block", () -> new PoisonBlockBlock());
	public static final RegistryObject<Block> NAUSEA_BLOCK = REGISTRY.register("nausea_block", () -> new NauseaBlockBlock());
	public static final RegistryObject<Block> NIGHT_VISIONBLOCK = REGISTRY.register("night_visionblock", () -> new NightVisionblockBlock());
	public static final RegistryObject<Block> FIRE_RESISTANCEBLOCK = REGISTRY.register("fire_resistanceblock", () -> new FireResistanceblockBlock());
	public static final RegistryObject<Block> WATER_BREATHINGBLOCK = REGISTRY.register("water_breathingblock", () -> new WaterBreathingblockBlock());
	public static final RegistryObject<Block> CONDUIT_POWERBLOCK = REGISTRY.register("conduit_powerblock", () -> new ConduitPowerblockBlock());
	public static final RegistryObject<Block> RESISTANCEBLOCK = REGISTRY.register("resistanceblock", () -> new ResistanceblockBlock());
	public static final RegistryObject<Block> DARKNESS_BLOCK = REGISTRY.register("darkness_block", () -> new DarknessBlockBlock());
	public static final RegistryObject<Block> REGENERATIONBLOCK = REGISTRY.register("regenerationblock", () -> new RegenerationblockBlock());
}
