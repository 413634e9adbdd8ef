/*
 * Fills creative tab outputs with this mod's items and blocks, with one static method per tab
 * group. Each method passes supplier fields from BlockEffectCoreItems and BlockEffectCoreBlocks to
 * CreativeTabOutputHelper. The helper skips a null supplier, and it also skips a result that is
 * null or Items.f_41852_, so such an entry leaves no slot instead of failing the whole tab.
 * Entries reach the output in call order, which is the order players see them in the tab. Every
 * supplier is resolved with get() during the populate call itself, so these methods only work once
 * those suppliers can produce their objects.
 */
package net.pelvalin.init;

import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public final class BlockEffectCreativeTabContents {
	/**
	 * The private constructor blocks instances; every member is static and is reached by method
	 * reference or a direct call.
	 */
	private BlockEffectCreativeTabContents() {
	}

	/**
	 * Zone and world tools tab. It adds three loose items, then thirteen blocks by their item
	 * form, then five coin items and six coin blocks, for at most 27 slots.
	 */
	public static void populateWorldTools(CreativeModeTab.Output output) {
		CreativeTabOutputHelper.accept(output, BlockEffectCoreItems.BLOCKEFFECT_MODIFIER);
		CreativeTabOutputHelper.accept(output, BlockEffectCoreItems.MARKET_TICKET);
		CreativeTabOutputHelper.accept(output, BlockEffectCoreItems.MARKET);
		// Block fields go through acceptBlock, which turns each block into its item before the
		// shared null check, so a block with no item form adds nothing.
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.EFFECTZONE);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.CLEARZONE);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.GIVEZONE);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.FEATHERFALLZONE);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.ANTIGRAVITY_ZONE);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.DEBUGZONEFRAME);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.DEBUGZONEBLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.DEBUGFALLBLOCKFRAME);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.HOLOGRAM);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.TEXTBUBBLE);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.CHOICE_BUBBLE);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.CHAT_MESSAGE);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.QUEST_PNJ);
		// The five coins are listed lowest to highest tier, bronze through ultimium, and that
		// order carries into the tab.
		CreativeTabOutputHelper.acceptAll(output, BlockEffectCoreItems.BRONZE_COIN, BlockEffectCoreItems.SILVER_COIN,
				BlockEffectCoreItems.GOLD_COIN, BlockEffectCoreItems.DIAMOND_COIN, BlockEffectCoreItems.ULTIMIUM_COIN);
		// The coin blocks are read from BlockEffectCoreItems rather than BlockEffectCoreBlocks, so
		// they take the item path through acceptAll, not acceptBlock; the claimed block comes
		// last, after the five tiers.
		CreativeTabOutputHelper.acceptAll(output,
				BlockEffectCoreItems.BRONZE_COIN_BLOCK,
				BlockEffectCoreItems.SILVER_COIN_BLOCK,
				BlockEffectCoreItems.GOLD_COIN_BLOCK,
				BlockEffectCoreItems.DIAMOND_COIN_BLOCK,
				BlockEffectCoreItems.ULTIMIUM_COIN_BLOCK,
				BlockEffectCoreItems.CLAIMED_COIN_BLOCK);
	}

	/**
	 * Materials tab, built as five batches in a fixed order: adobe-type blocks, the fifteen-entry
	 * jarrah wood set, ikaite and arcane gold ores, materials and storage blocks, and then the two
	 * gear sets.
	 */
	public static void populateMaterials(CreativeModeTab.Output output) {
		CreativeTabOutputHelper.acceptAll(output, BlockEffectCoreItems.LOAMBLOCK, BlockEffectCoreItems.ADOBE_BLOCK,
				BlockEffectCoreItems.RENFORCED_ADOBE_BLOCK, BlockEffectCoreItems.ARCANE_ADOBE,
				BlockEffectCoreItems.MAGICAL_ADOBE);
		CreativeTabOutputHelper.acceptAll(output, BlockEffectCoreItems.JARRAH_LOG,
				BlockEffectCoreItems.STRIPPED_JARRAH_LOG, BlockEffectCoreItems.JARRAH_WOOD,
				BlockEffectCoreItems.STRIPPED_JARRAH_WOOD, BlockEffectCoreItems.JARRAH_PLANKS,
				BlockEffectCoreItems.JARRAH_STAIRS, BlockEffectCoreItems.JARRAH_SLAB, BlockEffectCoreItems.JARRAH_FENCE,
				BlockEffectCoreItems.JARRAH_FENCE_GATE, BlockEffectCoreItems.JARRAH_DOOR,
				BlockEffectCoreItems.JARRAH_TRAPDOOR, BlockEffectCoreItems.JARRAH_PRESSURE_PLATE,
				BlockEffectCoreItems.JARRAH_BUTTON, BlockEffectCoreItems.JARRAH_LEAVES,
				BlockEffectCoreItems.JARRAH_SAPLING);
		// Each material's ore, raw item and storage block are listed together (ikaite, then arcane
		// gold), and infused obsidian closes the batch.
		CreativeTabOutputHelper.acceptAll(output, BlockEffectCoreItems.IKAITE_ORE, BlockEffectCoreItems.IKAITE,
				BlockEffectCoreItems.IKAITE_BLOCK, BlockEffectCoreItems.ARCANE_GOLD_ORE,
				BlockEffectCoreItems.ARCANE_GOLD_INGOT, BlockEffectCoreItems.ARCANE_GOLD_BLOCK,
				BlockEffectCoreItems.INFUSED_OBSIDIAN_BLOCK);
		// Nine entries: five tools, then helmet, chestplate, leggings and boots. The arcane gold
		// batch below uses the same order, so the two sets line up slot for slot.
		CreativeTabOutputHelper.acceptAll(output, BlockEffectCoreItems.IKAITE_SWORD, BlockEffectCoreItems.IKAITE_PICKAXE,
				BlockEffectCoreItems.IKAITE_AXE, BlockEffectCoreItems.IKAITE_SHOVEL, BlockEffectCoreItems.IKAITE_HOE,
				BlockEffectCoreItems.IKAITE_ARMOR_HELMET, BlockEffectCoreItems.IKAITE_ARMOR_CHESTPLATE,
				BlockEffectCoreItems.IKAITE_ARMOR_LEGGINGS, BlockEffectCoreItems.IKAITE_ARMOR_BOOTS);
		CreativeTabOutputHelper.acceptAll(output, BlockEffectCoreItems.ARCANE_GOLD_SWORD,
				BlockEffectCoreItems.ARCANE_GOLD_PICKAXE, BlockEffectCoreItems.ARCANE_GOLD_AXE,
				BlockEffectCoreItems.ARCANE_GOLD_SHOVEL, BlockEffectCoreItems.ARCANE_GOLD_HOE,
				BlockEffectCoreItems.ARCANE_GOLD_ARMOR_HELMET, BlockEffectCoreItems.ARCANE_GOLD_ARMOR_CHESTPLATE,
				BlockEffectCoreItems.ARCANE_GOLD_ARMOR_LEGGINGS, BlockEffectCoreItems.ARCANE_GOLD_ARMOR_BOOTS);
	}

	/**
	 * Unlike its siblings, this method receives the whole BuildCreativeModeTabContentsEvent rather
	 * than a single Output.
	 */
	public static void populateVanillaTabs(BuildCreativeModeTabContentsEvent event) {
	}

	/**
	 * Effect blocks tab, with fifteen blocks each added by item form through acceptBlock; a null
	 * supplier field is skipped, and the rest keep their order.
	 */
	public static void populateEffectBlocks(CreativeModeTab.Output output) {
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.SPEEDBLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.JUMPBOOST_BLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.SLOWFALLINGBLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.LEVITATION_BLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.RESISTANCEBLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.FIRE_RESISTANCEBLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.WATER_BREATHINGBLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.REGENERATIONBLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.NIGHT_VISIONBLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.CONDUIT_POWERBLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.SLOWNESS_BLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.BLINDNESS_BLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.NAUSEA_BLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.DARKNESS_BLOCK);
		CreativeTabOutputHelper.acceptBlock(output, BlockEffectCoreBlocks.POISON_BLOCK);
	}

	/**
	 * Orbs tab. It adds the eight empty or base orbs first, then ten effect families of four tiers
	 * each, for at most 48 slots.
	 */
	public static void populateOrbs(CreativeModeTab.Output output) {
		CreativeTabOutputHelper.acceptAll(output, BlockEffectCoreItems.EMPTYORB, BlockEffectCoreItems.RENFORCED_EMPTYORB,
				BlockEffectCoreItems.HARDENED_EMPTYORB, BlockEffectCoreItems.MAGICAL_EMPTYORB,
				BlockEffectCoreItems.MILKYORB, BlockEffectCoreItems.HOT_REINFORCED_EMPTYORB,
				BlockEffectCoreItems.ENDER_HARDENEDORB, BlockEffectCoreItems.DRACONICORB);
		// acceptOrbSet fixes the tier order common, uncommon, rare, epic. Field spellings differ
		// between families (for example JUMPBOOSTORBRARE beside JUMPBOOST_ORB_UNCOMMON), so each
		// argument must be matched to its tier by hand.
		CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectCoreItems.SPEEDORBCOMMON,
				BlockEffectCoreItems.SPEEDORBUNCOMMON, BlockEffectCoreItems.SPEEDORBRARE,
				BlockEffectCoreItems.SPEEDORBEPIC);
		CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectCoreItems.JUMPBOOST_ORBCOMMON,
				BlockEffectCoreItems.JUMPBOOST_ORB_UNCOMMON, BlockEffectCoreItems.JUMPBOOSTORBRARE,
				BlockEffectCoreItems.JUMPBOOST_ORBEPIC);
		CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectCoreItems.LEV_ORBCOMMON,
				BlockEffectCoreItems.LEV_ORB_UNCOMMON, BlockEffectCoreItems.LEVORBRARE,
				BlockEffectCoreItems.LEV_ORBEPIC);
		CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectCoreItems.SF_ORBCOMMON,
				BlockEffectCoreItems.SF_ORB_UNCOMMON, BlockEffectCoreItems.SF_ORBRARE,
				BlockEffectCoreItems.SF_ORBEPIC);
		CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectCoreItems.NIGHTVISIONORBCOMMON,
				BlockEffectCoreItems.NIGHTVISIONORBUNCOMMON, BlockEffectCoreItems.NIGHTVISIONORBRARE,
				BlockEffectCoreItems.NIGHTVISIONORBEPIC);
		CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectCoreItems.FIRERESISTANCEORBCOMMON,
				BlockEffectCoreItems.FIRERESISTANCEORBUNCOMMON, BlockEffectCoreItems.FIRERESISTANCEORBRARE,
				BlockEffectCoreItems.FIRERESISTANCE_ORBEPIC);
		CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectCoreItems.RESISTANCEORBCOMMON,
				BlockEffectCoreItems.RESISTANCEORBUNCOMMON, BlockEffectCoreItems.RESISTANCEORBRARE,
				BlockEffectCoreItems.RESISTANCEORBEPIC);
		CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectCoreItems.REGENERATIONORBCOMMON,
				BlockEffectCoreItems.REGENERATIONORBUNCOMMON, BlockEffectCoreItems.REGENERATIONORBRARE,
				BlockEffectCoreItems.REGENERATIONORBEPIC);
		CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectCoreItems.CONDUITPOWERORBCOMMON,
				BlockEffectCoreItems.CONDUITPOWERORBUNCOMMON, BlockEffectCoreItems.CONDUITPOWERORBRARE,
				BlockEffectCoreItems.CONDUITPOWERORBEPIC);
		CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectCoreItems.SATURATIONORBCOMMON,
				BlockEffectCoreItems.SATURATIONORBUNCOMMON, BlockEffectCoreItems.SATURATIONORBRARE,
				BlockEffectCoreItems.SATURATIONORBEPIC);
	}

	public static void populateParkour(CreativeModeTab.Output output) {
	}

	public static void populateWoodBuilding(CreativeModeTab.Output output) {
	}
}
