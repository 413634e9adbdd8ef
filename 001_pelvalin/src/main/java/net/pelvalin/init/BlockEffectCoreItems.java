/*
 * Declares the items of the block_effect namespace through one Forge DeferredRegister and keeps
 * each as a RegistryObject that other code reads with get(). Registration happens in two phases.
 * The static initializers below only record a name and a supplier, and Forge calls each supplier
 * later, during item registration, so no Item is built when this class loads. Most entries wrap a
 * block from BlockEffectCoreBlocks in a BlockItem and read that block's RegistryObject inside the
 * supplier, so they rely on blocks being registered before items, which is the order Forge uses.
 * The other entries build mod item classes directly; the five coins share one class and differ
 * only by an int argument.
 */
package net.pelvalin.init;

import net.pelvalin.item.ArcaneGoldArmorItem;
import net.pelvalin.item.ArcaneGoldAxeItem;
import net.pelvalin.item.ArcaneGoldHoeItem;
import net.pelvalin.item.ArcaneGoldIngotItem;
import net.pelvalin.item.ArcaneGoldPickaxeItem;
import net.pelvalin.item.ArcaneGoldShovelItem;
import net.pelvalin.item.ArcaneGoldSwordItem;
import net.pelvalin.item.BlockeffectModifierItem;
import net.pelvalin.item.ConduitpowerorbcommonItem;
import net.pelvalin.item.ConduitpowerorbepicItem;
import net.pelvalin.item.ConduitpowerorbrareItem;
import net.pelvalin.item.ConduitpowerorbuncommonItem;
import net.pelvalin.item.ConsumableCoinItem;
import net.pelvalin.item.DraconicorbItem;
import net.pelvalin.item.EmptyorbItem;
import net.pelvalin.item.EnderHardenedorbItem;
import net.pelvalin.item.FireresistanceOrbepicItem;
import net.pelvalin.item.FireresistanceorbcommonItem;
import net.pelvalin.item.FireresistanceorbrareItem;
import net.pelvalin.item.FireresistanceorbuncommonItem;
import net.pelvalin.item.HardenedEmptyorbItem;
import net.pelvalin.item.HotReinforcedEmptyorbItem;
import net.pelvalin.item.IkaiteArmorItem;
import net.pelvalin.item.IkaiteAxeItem;
import net.pelvalin.item.IkaiteHoeItem;
import net.pelvalin.item.IkaiteItem;
import net.pelvalin.item.IkaitePickaxeItem;
import net.pelvalin.item.IkaiteShovelItem;
import net.pelvalin.item.IkaiteSwordItem;
import net.pelvalin.item.JumpboostOrbUncommonItem;
import net.pelvalin.item.JumpboostOrbcommonItem;
import net.pelvalin.item.JumpboostOrbepicItem;
import net.pelvalin.item.JumpboostorbrareItem;
import net.pelvalin.item.LevOrbUncommonItem;
import net.pelvalin.item.LevOrbcommonItem;
import net.pelvalin.item.LevOrbepicItem;
import net.pelvalin.item.LevorbrareItem;
import net.pelvalin.item.MagicalEmptyorbItem;
import net.pelvalin.item.MarketTicketItem;
import net.pelvalin.item.MilkyorbItem;
import net.pelvalin.item.NightvisionorbcommonItem;
import net.pelvalin.item.NightvisionorbepicItem;
import net.pelvalin.item.NightvisionorbrareItem;
import net.pelvalin.item.NightvisionorbuncommonItem;
import net.pelvalin.item.RegenerationorbcommonItem;
import net.pelvalin.item.RegenerationorbepicItem;
import net.pelvalin.item.RegenerationorbrareItem;
import net.pelvalin.item.RegenerationorbuncommonItem;
import net.pelvalin.item.RenforcedEmptyorbItem;
import net.pelvalin.item.ResistanceorbcommonItem;
import net.pelvalin.item.ResistanceorbepicItem;
import net.pelvalin.item.ResistanceorbrareItem;
import net.pelvalin.item.ResistanceorbuncommonItem;
import net.pelvalin.item.SFOrbUncommonItem;
import net.pelvalin.item.SFOrbcommonItem;
import net.pelvalin.item.SFOrbepicItem;
import net.pelvalin.item.SFOrbrareItem;
import net.pelvalin.item.SaturationorbcommonItem;
import net.pelvalin.item.SaturationorbepicItem;
import net.pelvalin.item.SaturationorbrareItem;
import net.pelvalin.item.SaturationorbuncommonItem;
import net.pelvalin.item.SpeedorbcommonItem;
import net.pelvalin.item.SpeedorbepicItem;
import net.pelvalin.item.SpeedorbrareItem;
import net.pelvalin.item.SpeedorbuncommonItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static fields and no methods. REGISTRY is the one object that has to be attached to
 * the mod event bus; until then, none of the RegistryObject fields below can resolve to an item.
 */
public class BlockEffectCoreItems {
	/**
	 * Built for the ITEMS registry under the namespace "block_effect", so each name passed to
	 * register becomes the ID block_effect:<name>, for example block_effect:loamblock. This field
	 * must stay first. Static fields initialize in textual order, and every later field calls
	 * REGISTRY.register, which would hit a null REGISTRY if this line moved below them.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "block_effect");
	/**
	 * Each name must be a valid resource-location path (lowercase letters, digits, underscores and
	 * a few symbols) and must be unique within this register, because DeferredRegister rejects a
	 * second entry under the same name. The string, not the Java field name, is the ID stored in
	 * saved worlds and matched by models, recipes, loot tables and language keys. Renaming a
	 * string therefore orphans stacks that already exist in worlds, while renaming a field only
	 * changes source code.
	 */
	public static final RegistryObject<Item> BLOCKEFFECT_MODIFIER = REGISTRY.register("blockeffect_modifier", () -> new BlockeffectModifierItem());
	/**
	 * Every block item follows this shape. The supplier calls get() on the matching block's
	 * RegistryObject, which only succeeds after that block is registered, so the lookup must stay
	 * inside the lambda and not be hoisted into an eagerly evaluated value. A fresh
	 * Item.Properties keeps the defaults, such as a stack size of 64.
	 */
	public static final RegistryObject<Item> LOAMBLOCK = REGISTRY.register("loamblock", () -> new BlockItem(BlockEffectCoreBlocks.LOAMBLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> ADOBE_BLOCK = REGISTRY.register("adobe_block", () -> new BlockItem(BlockEffectCoreBlocks.ADOBE_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> RENFORCED_ADOBE_BLOCK = REGISTRY.register("renforced_adobe_block", () -> new BlockItem(BlockEffectCoreBlocks.RENFORCED_ADOBE_BLOCK.get(), new Item.Properties()));
	/**
	 * Items with their own class are built with no constructor arguments here, so their stats and
	 * behavior live entirely in those classes. This register only decides the ID under which each
	 * one is stored.
	 */
	public static final RegistryObject<Item> IKAITE = REGISTRY.register("ikaite", () -> new IkaiteItem());
	public static final RegistryObject<Item> IKAITE_ORE = REGISTRY.register("ikaite_ore", () -> new BlockItem(BlockEffectCoreBlocks.IKAITE_ORE.get(), new Item.Properties()));
	public static final RegistryObject<Item> IKAITE_BLOCK = REGISTRY.register("ikaite_block", () -> new BlockItem(BlockEffectCoreBlocks.IKAITE_BLOCK.get(), new Item.Properties()));
	/**
	 * Each tool is a separate registry entry and a separate Item instance, even though all five
	 * share the ikaite material in their names. Adding or removing a tool means adding or removing
	 * its line here as well as its class.
	 */
	public static final RegistryObject<Item> IKAITE_PICKAXE = REGISTRY.register("ikaite_pickaxe", () -> new IkaitePickaxeItem());
	public static final RegistryObject<Item> IKAITE_AXE = REGISTRY.register("ikaite_axe", () -> new IkaiteAxeItem());
	public static final RegistryObject<Item> IKAITE_SWORD = REGISTRY.register("ikaite_sword", () -> new IkaiteSwordItem());
	public static final RegistryObject<Item> IKAITE_SHOVEL = REGISTRY.register("ikaite_shovel", () -> new IkaiteShovelItem());
	public static final RegistryObject<Item> IKAITE_HOE = REGISTRY.register("ikaite_hoe", () -> new IkaiteHoeItem());
	/**
	 * The four armor pieces are four nested classes of IkaiteArmorItem. Each supplier builds its
	 * own instance, so helmet, chestplate, leggings and boots are distinct items that share
	 * whatever their outer class defines.
	 */
	public static final RegistryObject<Item> IKAITE_ARMOR_HELMET = REGISTRY.register("ikaite_armor_helmet", () -> new IkaiteArmorItem.Helmet());
	public static final RegistryObject<Item> IKAITE_ARMOR_CHESTPLATE = REGISTRY.register("ikaite_armor_chestplate", () -> new IkaiteArmorItem.Chestplate());
	public static final RegistryObject<Item> IKAITE_ARMOR_LEGGINGS = REGISTRY.register("ikaite_armor_leggings", () -> new IkaiteArmorItem.Leggings());
	public static final RegistryObject<Item> IKAITE_ARMOR_BOOTS = REGISTRY.register("ikaite_armor_boots", () -> new IkaiteArmorItem.Boots());
	/**
	 * The adobe variants are plain BlockItems. Placing and behavior come from the block classes in
	 * BlockEffectCoreBlocks; the item adds nothing beyond placing its block.
	 */
	public static final RegistryObject<Item> ARCANE_ADOBE = REGISTRY.register("arcane_adobe", () -> new BlockItem(BlockEffectCoreBlocks.ARCANE_ADOBE.get(), new Item.Properties()));
	public static final RegistryObject<Item> MAGICAL_ADOBE = REGISTRY.register("magical_adobe", () -> new BlockItem(BlockEffectCoreBlocks.MAGICAL_ADOBE.get(), new Item.Properties()));
	/**
	 * Market through quest_pnj are plain BlockItems with default properties. Whatever these blocks
	 * do once placed is defined by their blocks, not by anything in this register.
	 */
	public static final RegistryObject<Item> MARKET = REGISTRY.register("market", () -> new BlockItem(BlockEffectCoreBlocks.MARKET.get(), new Item.Properties()));
	public static final RegistryObject<Item> TEXTBUBBLE = REGISTRY.register("textbubble", () -> new BlockItem(BlockEffectCoreBlocks.TEXTBUBBLE.get(), new Item.Properties()));
	public static final RegistryObject<Item> HOLOGRAM = REGISTRY.register("hologram", () -> new BlockItem(BlockEffectCoreBlocks.HOLOGRAM.get(), new Item.Properties()));
	public static final RegistryObject<Item> CHAT_MESSAGE = REGISTRY.register("chat_message", () -> new BlockItem(BlockEffectCoreBlocks.CHAT_MESSAGE.get(), new Item.Properties()));
	public static final RegistryObject<Item> CHOICE_BUBBLE = REGISTRY.register("choice_bubble", () -> new BlockItem(BlockEffectCoreBlocks.CHOICE_BUBBLE.get(), new Item.Properties()));
	public static final RegistryObject<Item> QUEST_PNJ = REGISTRY.register("quest_pnj", () -> new BlockItem(BlockEffectCoreBlocks.QUEST_PNJ.get(), new Item.Properties()));
	/**
	 * DoubleHighBlockItem is the vanilla item class used for two-block-tall blocks such as doors.
	 * When placing, it first clears the position directly above, leaving water if water was there,
	 * and then places the block. That is why both door entries use it instead of BlockItem.
	 */
	public static final RegistryObject<Item> PORTAL_DOOR = REGISTRY.register("portal_door", () -> new DoubleHighBlockItem(BlockEffectCoreBlocks.PORTAL_DOOR.get(), new Item.Properties()));
	public static final RegistryObject<Item> PORTAL_BARRIER = REGISTRY.register("portal_barrier", () -> new BlockItem(BlockEffectCoreBlocks.PORTAL_BARRIER.get(), new Item.Properties()));
	/**
	 * Each jarrah shape (log, wood, stripped variants, planks, leaves, sapling and the building
	 * pieces) is a separate block in BlockEffectCoreBlocks and gets a separate item here. A block
	 * registered there without a line here gets no item from this register.
	 */
	public static final RegistryObject<Item> JARRAH_LOG = REGISTRY.register("jarrah_log", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_LOG.get(), new Item.Properties()));
	public static final RegistryObject<Item> JARRAH_WOOD = REGISTRY.register("jarrah_wood", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_WOOD.get(), new Item.Properties()));
	public static final RegistryObject<Item> STRIPPED_JARRAH_LOG = REGISTRY.register("stripped_jarrah_log", () -> new BlockItem(BlockEffectCoreBlocks.STRIPPED_JARRAH_LOG.get(), new Item.Properties()));
	public static final RegistryObject<Item> STRIPPED_JARRAH_WOOD = REGISTRY.register("stripped_jarrah_wood", () -> new BlockItem(BlockEffectCoreBlocks.STRIPPED_JARRAH_WOOD.get(), new Item.Properties()));
	public static final RegistryObject<Item> JARRAH_PLANKS = REGISTRY.register("jarrah_planks", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_PLANKS.get(), new Item.Properties()));
	public static final RegistryObject<Item> JARRAH_LEAVES = REGISTRY.register("jarrah_leaves", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_LEAVES.get(), new Item.Properties()));
	public static final RegistryObject<Item> JARRAH_SAPLING = REGISTRY.register("jarrah_sapling", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_SAPLING.get(), new Item.Properties()));
	public static final RegistryObject<Item> JARRAH_STAIRS = REGISTRY.register("jarrah_stairs", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_STAIRS.get(), new Item.Properties()));
	public static final RegistryObject<Item> JARRAH_SLAB = REGISTRY.register("jarrah_slab", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_SLAB.get(), new Item.Properties()));
	public static final RegistryObject<Item> JARRAH_FENCE = REGISTRY.register("jarrah_fence", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_FENCE.get(), new Item.Properties()));
	public static final RegistryObject<Item> JARRAH_FENCE_GATE = REGISTRY.register("jarrah_fence_gate", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_FENCE_GATE.get(), new Item.Properties()));
	/**
	 * Like portal_door, the jarrah door is two blocks tall and so uses DoubleHighBlockItem. The
	 * trapdoor, pressure plate and button that follow are single blocks and use a plain BlockItem.
	 */
	public static final RegistryObject<Item> JARRAH_DOOR = REGISTRY.register("jarrah_door", () -> new DoubleHighBlockItem(BlockEffectCoreBlocks.JARRAH_DOOR.get(), new Item.Properties()));
	public static final RegistryObject<Item> JARRAH_TRAPDOOR = REGISTRY.register("jarrah_trapdoor", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_TRAPDOOR.get(), new Item.Properties()));
	public static final RegistryObject<Item> JARRAH_PRESSURE_PLATE = REGISTRY.register("jarrah_pressure_plate", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_PRESSURE_PLATE.get(), new Item.Properties()));
	public static final RegistryObject<Item> JARRAH_BUTTON = REGISTRY.register("jarrah_button", () -> new BlockItem(BlockEffectCoreBlocks.JARRAH_BUTTON.get(), new Item.Properties()));
	/**
	 * The arcane gold set repeats the ikaite layout entry for entry: a material item, a storage
	 * block, five tools and four armor pieces from nested classes. Only the ore and its block item
	 * sit apart from the set, two lines further down.
	 */
	public static final RegistryObject<Item> ARCANE_GOLD_INGOT = REGISTRY.register("arcane_gold_ingot", () -> new ArcaneGoldIngotItem());
	public static final RegistryObject<Item> ARCANE_GOLD_BLOCK = REGISTRY.register("arcane_gold_block", () -> new BlockItem(BlockEffectCoreBlocks.ARCANE_GOLD_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> ARCANE_GOLD_PICKAXE = REGISTRY.register("arcane_gold_pickaxe", () -> new ArcaneGoldPickaxeItem());
	public static final RegistryObject<Item> ARCANE_GOLD_AXE = REGISTRY.register("arcane_gold_axe", () -> new ArcaneGoldAxeItem());
	public static final RegistryObject<Item> ARCANE_GOLD_SWORD = REGISTRY.register("arcane_gold_sword", () -> new ArcaneGoldSwordItem());
	public static final RegistryObject<Item> ARCANE_GOLD_SHOVEL = REGISTRY.register("arcane_gold_shovel", () -> new ArcaneGoldShovelItem());
	public static final RegistryObject<Item> ARCANE_GOLD_HOE = REGISTRY.register("arcane_gold_hoe", () -> new ArcaneGoldHoeItem());
	public static final RegistryObject<Item> ARCANE_GOLD_ARMOR_HELMET = REGISTRY.register("arcane_gold_armor_helmet", () -> new ArcaneGoldArmorItem.Helmet());
	public static final RegistryObject<Item> ARCANE_GOLD_ARMOR_CHESTPLATE = REGISTRY.register("arcane_gold_armor_chestplate", () -> new ArcaneGoldArmorItem.Chestplate());
	public static final RegistryObject<Item> ARCANE_GOLD_ARMOR_LEGGINGS = REGISTRY.register("arcane_gold_armor_leggings", () -> new ArcaneGoldArmorItem.Leggings());
	public static final RegistryObject<Item> ARCANE_GOLD_ARMOR_BOOTS = REGISTRY.register("arcane_gold_armor_boots", () -> new ArcaneGoldArmorItem.Boots());
	public static final RegistryObject<Item> INFUSED_OBSIDIAN_BLOCK = REGISTRY.register("infused_obsidian_block", () -> new BlockItem(BlockEffectCoreBlocks.INFUSED_OBSIDIAN_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> ARCANE_GOLD_ORE = REGISTRY.register("arcane_gold_ore", () -> new BlockItem(BlockEffectCoreBlocks.ARCANE_GOLD_ORE.get(), new Item.Properties()));
	/**
	 * The zone and debug-frame blocks are registered as ordinary BlockItems, so they can be held
	 * and placed like any other block. Their effects come from the blocks themselves.
	 */
	public static final RegistryObject<Item> CLEARZONE = REGISTRY.register("clearzone", () -> new BlockItem(BlockEffectCoreBlocks.CLEARZONE.get(), new Item.Properties()));
	public static final RegistryObject<Item> DEBUGZONEFRAME = REGISTRY.register("debugzoneframe", () -> new BlockItem(BlockEffectCoreBlocks.DEBUGZONEFRAME.get(), new Item.Properties()));
	public static final RegistryObject<Item> GIVEZONE = REGISTRY.register("givezone", () -> new BlockItem(BlockEffectCoreBlocks.GIVEZONE.get(), new Item.Properties()));
	public static final RegistryObject<Item> DEBUGFALLBLOCKFRAME = REGISTRY.register("debugfallblockframe", () -> new BlockItem(BlockEffectCoreBlocks.DEBUGFALLBLOCKFRAME.get(), new Item.Properties()));
	public static final RegistryObject<Item> FEATHERFALLZONE = REGISTRY.register("featherfallzone", () -> new BlockItem(BlockEffectCoreBlocks.FEATHERFALLZONE.get(), new Item.Properties()));
	public static final RegistryObject<Item> DEBUGZONEBLOCK = REGISTRY.register("debugzoneblock", () -> new BlockItem(BlockEffectCoreBlocks.DEBUGZONEBLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> EFFECTZONE = REGISTRY.register("effectzone", () -> new BlockItem(BlockEffectCoreBlocks.EFFECTZONE.get(), new Item.Properties()));
	/**
	 * Six coin blocks are registered here but only five coin items below; claimed_coin_block has
	 * no matching coin entry. Each block item wraps its own block and has no link to the coin
	 * items in this class.
	 */
	public static final RegistryObject<Item> BRONZE_COIN_BLOCK = REGISTRY.register("bronze_coin_block", () -> new BlockItem(BlockEffectCoreBlocks.BRONZE_COIN_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> SILVER_COIN_BLOCK = REGISTRY.register("silver_coin_block", () -> new BlockItem(BlockEffectCoreBlocks.SILVER_COIN_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> GOLD_COIN_BLOCK = REGISTRY.register("gold_coin_block", () -> new BlockItem(BlockEffectCoreBlocks.GOLD_COIN_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> DIAMOND_COIN_BLOCK = REGISTRY.register("diamond_coin_block", () -> new BlockItem(BlockEffectCoreBlocks.DIAMOND_COIN_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> ULTIMIUM_COIN_BLOCK = REGISTRY.register("ultimium_coin_block", () -> new BlockItem(BlockEffectCoreBlocks.ULTIMIUM_COIN_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> CLAIMED_COIN_BLOCK = REGISTRY.register("claimed_coin_block", () -> new BlockItem(BlockEffectCoreBlocks.CLAIMED_COIN_BLOCK.get(), new Item.Properties()));
	/**
	 * All five coins use ConsumableCoinItem and differ only by the int they are built with: 1, 5,
	 * 15, 50 and 200 in that order. Silver's 5 is five times bronze's 1, and ultimium's 200 is
	 * four times diamond's 50. What the number controls is decided inside ConsumableCoinItem, so a
	 * new coin tier needs only a new line with its own value.
	 */
	public static final RegistryObject<Item> BRONZE_COIN = REGISTRY.register("bronze_coin", () -> new ConsumableCoinItem(1));
	public static final RegistryObject<Item> SILVER_COIN = REGISTRY.register("silver_coin", () -> new ConsumableCoinItem(5));
	public static final RegistryObject<Item> GOLD_COIN = REGISTRY.register("gold_coin", () -> new ConsumableCoinItem(15));
	public static final RegistryObject<Item> DIAMOND_COIN = REGISTRY.register("diamond_coin", () -> new ConsumableCoinItem(50));
	public static final RegistryObject<Item> ULTIMIUM_COIN = REGISTRY.register("ultimium_coin", () -> new ConsumableCoinItem(200));
	/**
	 * The market ticket has its own class and no arguments, unlike the coins above it.
	 */
	public static final RegistryObject<Item> MARKET_TICKET = REGISTRY.register("market_ticket", () -> new MarketTicketItem());
	/**
	 * Fifteen block items follow, from speedblock to regenerationblock, each a plain BlockItem
	 * over the block of the same name in BlockEffectCoreBlocks. What each block applies is defined
	 * in the block class.
	 */
	public static final RegistryObject<Item> SPEEDBLOCK = REGISTRY.register("speedblock", () -> new BlockItem(BlockEffectCoreBlocks.SPEEDBLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> SLOWNESS_BLOCK = REGISTRY.register("slowness_block", () -> new BlockItem(BlockEffectCoreBlocks.SLOWNESS_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> JUMPBOOST_BLOCK = REGISTRY.register("jumpboost_block", () -> new BlockItem(BlockEffectCoreBlocks.JUMPBOOST_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> LEVITATION_BLOCK = REGISTRY.register("levitation_block", () -> new BlockItem(BlockEffectCoreBlocks.LEVITATION_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> SLOWFALLINGBLOCK = REGISTRY.register("slowfallingblock", () -> new BlockItem(BlockEffectCoreBlocks.SLOWFALLINGBLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> BLINDNESS_BLOCK = REGISTRY.register("blindness_block", () -> new BlockItem(BlockEffectCoreBlocks.BLINDNESS_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> POISON_BLOCK = REGISTRY.register("poison_block", () -> new BlockItem(BlockEffectCoreBlocks.POISON_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> NAUSEA_BLOCK = REGISTRY.register("nausea_block", () -> new BlockItem(BlockEffectCoreBlocks.NAUSEA_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> NIGHT_VISIONBLOCK = REGISTRY.register("night_visionblock", () -> new BlockItem(BlockEffectCoreBlocks.NIGHT_VISIONBLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> FIRE_RESISTANCEBLOCK = REGISTRY.register("fire_resistanceblock", () -> new BlockItem(BlockEffectCoreBlocks.FIRE_RESISTANCEBLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> WATER_BREATHINGBLOCK = REGISTRY.register("water_breathingblock", () -> new BlockItem(BlockEffectCoreBlocks.WATER_BREATHINGBLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> CONDUIT_POWERBLOCK = REGISTRY.register("conduit_powerblock", () -> new BlockItem(BlockEffectCoreBlocks.CONDUIT_POWERBLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> RESISTANCEBLOCK = REGISTRY.register("resistanceblock", () -> new BlockItem(BlockEffectCoreBlocks.RESISTANCEBLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> DARKNESS_BLOCK = REGISTRY.register("darkness_block", () -> new BlockItem(BlockEffectCoreBlocks.DARKNESS_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> REGENERATIONBLOCK = REGISTRY.register("regenerationblock", () -> new BlockItem(BlockEffectCoreBlocks.REGENERATIONBLOCK.get(), new Item.Properties()));
	/**
	 * The eight orb items from emptyorb to draconicorb each have their own class with no
	 * constructor arguments. Nothing in this register connects them to the effect orbs that
	 * follow; any crafting or upgrade path between them lives outside this class.
	 */
	public static final RegistryObject<Item> EMPTYORB = REGISTRY.register("emptyorb", () -> new EmptyorbItem());
	public static final RegistryObject<Item> RENFORCED_EMPTYORB = REGISTRY.register("renforced_emptyorb", () -> new RenforcedEmptyorbItem());
	public static final RegistryObject<Item> HARDENED_EMPTYORB = REGISTRY.register("hardened_emptyorb", () -> new HardenedEmptyorbItem());
	public static final RegistryObject<Item> MAGICAL_EMPTYORB = REGISTRY.register("magical_emptyorb", () -> new MagicalEmptyorbItem());
	public static final RegistryObject<Item> MILKYORB = REGISTRY.register("milkyorb", () -> new MilkyorbItem());
	public static final RegistryObject<Item> HOT_REINFORCED_EMPTYORB = REGISTRY.register("hot_reinforced_emptyorb", () -> new HotReinforcedEmptyorbItem());
	public static final RegistryObject<Item> ENDER_HARDENEDORB = REGISTRY.register("ender_hardenedorb", () -> new EnderHardenedorbItem());
	public static final RegistryObject<Item> DRACONICORB = REGISTRY.register("draconicorb", () -> new DraconicorbItem());
	/**
	 * The effect orbs come in ten groups of four, always in the order common, uncommon, rare,
	 * epic, with one class per tier. The registry names do not follow one pattern: compare
	 * jumpboost_orbcommon, jumpboost_orb_uncommon and jumpboostorbrare. Any data file or lookup
	 * for a tier must therefore use the exact string written here, not one built from the effect
	 * name and tier.
	 */
	public static final RegistryObject<Item> SPEEDORBCOMMON = REGISTRY.register("speedorbcommon", () -> new SpeedorbcommonItem());
	public static final RegistryObject<Item> SPEEDORBUNCOMMON = REGISTRY.register("speedorbuncommon", () -> new SpeedorbuncommonItem());
	public static final RegistryObject<Item> SPEEDORBRARE = REGISTRY.register("speedorbrare", () -> new SpeedorbrareItem());
	public static final RegistryObject<Item> SPEEDORBEPIC = REGISTRY.register("speedorbepic", () -> new SpeedorbepicItem());
	/**
	 * Within this group only the uncommon tier has an underscore before its tier word, and only
	 * the rare tier has none after jumpboost. Each field name follows its own string, so these
	 * irregularities carry through into code that refers to the fields.
	 */
	public static final RegistryObject<Item> JUMPBOOST_ORBCOMMON = REGISTRY.register("jumpboost_orbcommon", () -> new JumpboostOrbcommonItem());
	public static final RegistryObject<Item> JUMPBOOST_ORB_UNCOMMON = REGISTRY.register("jumpboost_orb_uncommon", () -> new JumpboostOrbUncommonItem());
	public static final RegistryObject<Item> JUMPBOOSTORBRARE = REGISTRY.register("jumpboostorbrare", () -> new JumpboostorbrareItem());
	public static final RegistryObject<Item> JUMPBOOST_ORBEPIC = REGISTRY.register("jumpboost_orbepic", () -> new JumpboostOrbepicItem());
	/**
	 * The lev and sf groups keep the four-tier order, with the underscore placement varying from
	 * tier to tier as in the jumpboost group.
	 */
	public static final RegistryObject<Item> LEV_ORBCOMMON = REGISTRY.register("lev_orbcommon", () -> new LevOrbcommonItem());
	public static final RegistryObject<Item> LEV_ORB_UNCOMMON = REGISTRY.register("lev_orb_uncommon", () -> new LevOrbUncommonItem());
	public static final RegistryObject<Item> LEVORBRARE = REGISTRY.register("levorbrare", () -> new LevorbrareItem());
	public static final RegistryObject<Item> LEV_ORBEPIC = REGISTRY.register("lev_orbepic", () -> new LevOrbepicItem());
	public static final RegistryObject<Item> SF_ORBCOMMON = REGISTRY.register("sf_orbcommon", () -> new SFOrbcommonItem());
	public static final RegistryObject<Item> SF_ORB_UNCOMMON = REGISTRY.register("sf_orb_uncommon", () -> new SFOrbUncommonItem());
	public static final RegistryObject<Item> SF_ORBRARE = REGISTRY.register("sf_orbrare", () -> new SFOrbrareItem());
	public static final RegistryObject<Item> SF_ORBEPIC = REGISTRY.register("sf_orbepic", () -> new SFOrbepicItem());
	/**
	 * From here the night vision, fire resistance, resistance, regeneration, conduit power and
	 * saturation groups mostly join effect, orb and tier into one word. The one exception is
	 * marked below.
	 */
	public static final RegistryObject<Item> NIGHTVISIONORBCOMMON = REGISTRY.register("nightvisionorbcommon", () -> new NightvisionorbcommonItem());
	public static final RegistryObject<Item> NIGHTVISIONORBUNCOMMON = REGISTRY.register("nightvisionorbuncommon", () -> new NightvisionorbuncommonItem());
	public static final RegistryObject<Item> NIGHTVISIONORBRARE = REGISTRY.register("nightvisionorbrare", () -> new NightvisionorbrareItem());
	public static final RegistryObject<Item> NIGHTVISIONORBEPIC = REGISTRY.register("nightvisionorbepic", () -> new NightvisionorbepicItem());
	public static final RegistryObject<Item> FIRERESISTANCEORBCOMMON = REGISTRY.register("fireresistanceorbcommon", () -> new FireresistanceorbcommonItem());
	public static final RegistryObject<Item> FIRERESISTANCEORBUNCOMMON = REGISTRY.register("fireresistanceorbuncommon", () -> new FireresistanceorbuncommonItem());
	public static final RegistryObject<Item> FIRERESISTANCEORBRARE = REGISTRY.register("fireresistanceorbrare", () -> new FireresistanceorbrareItem());
	/**
	 * Epic fire resistance is the exception in its group: both its name and its field have an
	 * underscore before orbepic, while the three tiers above it have none.
	 */
	public static final RegistryObject<Item> FIRERESISTANCE_ORBEPIC = REGISTRY.register("fireresistance_orbepic", () -> new FireresistanceOrbepicItem());
	public static final RegistryObject<Item> RESISTANCEORBCOMMON = REGISTRY.register("resistanceorbcommon", () -> new ResistanceorbcommonItem());
	public static final RegistryObject<Item> RESISTANCEORBUNCOMMON = REGISTRY.register("resistanceorbuncommon", () -> new ResistanceorbuncommonItem());
	public static final RegistryObject<Item> RESISTANCEORBRARE = REGISTRY.register("resistanceorbrare", () -> new ResistanceorbrareItem());
	public static final RegistryObject<Item> RESISTANCEORBEPIC = REGISTRY.register("resistanceorbepic", () -> new ResistanceorbepicItem());
	/**
	 * Regeneration orbs follow the joined-word pattern in all four tiers, so their names can be
	 * matched by a single template, unlike the jumpboost, lev and sf groups.
	 */
	public static final RegistryObject<Item> REGENERATIONORBCOMMON = REGISTRY.register("regenerationorbcommon", () -> new RegenerationorbcommonItem());
	public static final RegistryObject<Item> REGENERATIONORBUNCOMMON = REGISTRY.register("regenerationorbuncommon", () -> new RegenerationorbuncommonItem());
	public static final RegistryObject<Item> REGENERATIONORBRARE = REGISTRY.register("regenerationorbrare", () -> new RegenerationorbrareItem());
	public static final RegistryObject<Item> REGENERATIONORBEPIC = REGISTRY.register("regenerationorbepic", () -> new RegenerationorbepicItem());
	/**
	 * The conduit power tiers use the same joined-word form. Each tier is a separate class, so
	 * tiers share nothing unless those classes share a parent.
	 */
	public static final RegistryObject<Item> CONDUITPOWERORBCOMMON = REGISTRY.register("conduitpowerorbcommon", () -> new ConduitpowerorbcommonItem());
	public static final RegistryObject<Item> CONDUITPOWERORBUNCOMMON = REGISTRY.register("conduitpowerorbuncommon", () -> new ConduitpowerorbuncommonItem());
	public static final RegistryObject<Item> CONDUITPOWERORBRARE = REGISTRY.register("conduitpowerorbrare", () -> new ConduitpowerorbrareItem());
	public static final RegistryObject<Item> CONDUITPOWERORBEPIC = REGISTRY.register("conduitpowerorbepic", () -> new ConduitpowerorbepicItem());
	/**
	 * The saturation group ends the register. A new item added below becomes part of the same
	 * DeferredRegister with no other step in this class, provided its name is unused and any block
	 * it wraps is registered in BlockEffectCoreBlocks.
	 */
	public static final RegistryObject<Item> SATURATIONORBCOMMON = REGISTRY.register("saturationorbcommon", () -> new SaturationorbcommonItem());
	public static final RegistryObject<Item> SATURATIONORBUNCOMMON = REGISTRY.register("saturationorbuncommon", () -> new SaturationorbuncommonItem());
	public static final RegistryObject<Item> SATURATIONORBRARE = REGISTRY.register("saturationorbrare", () -> new SaturationorbrareItem());
	public static final RegistryObject<Item> SATURATIONORBEPIC = REGISTRY.register("saturationorbepic", () -> new SaturationorbepicItem());
}
