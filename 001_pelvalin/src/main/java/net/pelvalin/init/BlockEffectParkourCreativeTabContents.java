/*
 * Fills the mod's creative tabs through six static methods, each taking a tab's
 * CreativeModeTab.Output and handing entries to CreativeTabOutputHelper in call order. The effect
 * block, orb, world tool and material methods first call the same-named method on
 * BlockEffectCreativeTabContents, so that shared list comes first and the entries listed here
 * follow it. The parkour and wood building methods list everything themselves. Every entry is read
 * from a deferred holder in the block, item and content classes, so those registers must be
 * attached to the mod bus before any tab is filled.
 */
package net.pelvalin.init;

import java.util.function.Supplier;

import net.pelvalin.block.WoodCrateWood;
import net.minecraft.world.item.CreativeModeTab;

/**
 * Keeps no state, so what each method hands over depends only on the registered holders it reads,
 * and repeated calls produce the same entries in the same order.
 */
public final class BlockEffectParkourCreativeTabContents {
    private BlockEffectParkourCreativeTabContents() {
    }

    /**
     * Effect blocks: the shared list comes first, then thirteen more blocks are added through
     * acceptBlock, which takes holders from BlockEffectModBlocks rather than registered block
     * items.
     */
    public static void populateEffectBlocks(CreativeModeTab.Output output) {
        // Runs first so the shared effect blocks lead and the ones below are appended; moving this
        // call down would change the order of the tab.
        BlockEffectCreativeTabContents.populateEffectBlocks(output);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.FLIGHTBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.ANTI_GRAVITYBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.HEAVYBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.HEALTH_BOOSTBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.SURGEBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.VAMPIREBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.VITALISBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.LIGHTBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.PIXIE_BLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.SHADOWBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.FREEZEBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.MINIATURIZATIONBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.EXPANSION_BLOCK);
    }

    /**
     * After the shared orbs come twenty orb sets. Every acceptOrbSet call passes its four tiers as
     * common, uncommon, rare, epic, so a new orb type must keep that argument order to line up
     * with the others.
     */
    public static void populateOrbs(CreativeModeTab.Output output) {
        BlockEffectCreativeTabContents.populateOrbs(output);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.FLYINGORBCOMMON, BlockEffectModItems.FLYINGORBUNCOMMON,
                BlockEffectModItems.FLYINGORBRARE, BlockEffectModItems.FLYINGORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.ANTIGRAVITYORBCOMMON,
                BlockEffectModItems.ANTIGRAVITYORBUNCOMMON, BlockEffectModItems.ANTIGRAVITYORBRARE,
                BlockEffectModItems.ANTIGRAVITYORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.HEALTHBOOSTORBCOMMON,
                BlockEffectModItems.HEALTHBOOSTORBUNCOMMON, BlockEffectModItems.HEALTHBOOSTORBRARE,
                BlockEffectModItems.HEALTHBOOSTORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.SURGEORBCOMMON,
                BlockEffectModItems.SURGEORBUNCOMMON, BlockEffectModItems.SURGEORBRARE,
                BlockEffectModItems.SURGEORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.VAMPIREORBCOMMON,
                BlockEffectModItems.VAMPIREORBUNCOMMON, BlockEffectModItems.VAMPIREORBRARE,
                BlockEffectModItems.VAMPIREORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.VITALISORBCOMMON,
                BlockEffectModItems.VITALISORBUNCOMMON, BlockEffectModItems.VITALISORBRARE,
                BlockEffectModItems.VITALISORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.HEAVYORBCOMMON,
                BlockEffectModItems.HEAVYORBUNCOMMON, BlockEffectModItems.HEAVYORBRARE,
                BlockEffectModItems.HEAVYORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.LIGHTORBCOMMON,
                BlockEffectModItems.LIGHTORBUNCOMMON, BlockEffectModItems.LIGHTORBRARE,
                BlockEffectModItems.LIGHTORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.SHADOWORBCOMMON,
                BlockEffectModItems.SHADOWORBUNCOMMON, BlockEffectModItems.SHADOWORBRARE,
                BlockEffectModItems.SHADOWORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.PIXIEORBCOMMON,
                BlockEffectModItems.PIXIEORBUNCOMMON, BlockEffectModItems.PIXIEORBRARE,
                BlockEffectModItems.PIXIEORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.KNOCKBACKORBCOMMON,
                BlockEffectModItems.KNOCKBACKORBUNCOMMON, BlockEffectModItems.KNOCKBACKORBRARE,
                BlockEffectModItems.KNOCKBACKORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.DUELISTORBCOMMON,
                BlockEffectModItems.DUELISTORBUNCOMMON, BlockEffectModItems.DUELISTORBRARE,
                BlockEffectModItems.DUELIST_ORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.BERSERKERORBCOMMON,
                BlockEffectModItems.BERSERKERORBUNCOMMON, BlockEffectModItems.BERSERKERORBRARE,
                BlockEffectModItems.BERSERKERORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.WRATHORBCOMMON,
                BlockEffectModItems.WRATHORBUNCOMMON, BlockEffectModItems.WRATHORBRARE,
                BlockEffectModItems.WRATHORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.PREDATORORBCOMMON,
                BlockEffectModItems.PREDATORORBUNCOMMON, BlockEffectModItems.PREDATORORBRARE,
                BlockEffectModItems.PREDATORORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.MN_ORBCOMMON,
                BlockEffectModItems.MN_ORB_UNCOMMON, BlockEffectModItems.MN_ORBRARE, BlockEffectModItems.MN_ORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.EX_ORBCOMMON,
                BlockEffectModItems.EX_ORB_UNCOMMON, BlockEffectModItems.EX_ORBRARE, BlockEffectModItems.EX_ORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.MADNESSORBCOMMON,
                BlockEffectModItems.MADNESSORBUNCOMMON, BlockEffectModItems.MADNESSORBRARE,
                BlockEffectModItems.MADNESSORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.FREEZERORBCOMMON,
                BlockEffectModItems.FREEZERORBUNCOMMON, BlockEffectModItems.FREEZERORBRARE,
                BlockEffectModItems.FREEZERORBEPIC);
        CreativeTabOutputHelper.acceptOrbSet(output, BlockEffectModItems.STARFLAREORBCOMMON,
                BlockEffectModItems.STARFLAREORBUNCOMMON, BlockEffectModItems.STARFLAREORBRARE,
                BlockEffectModItems.STARFLAREORBEPIC);
    }

    /**
     * Parkour tab, built entirely here with no shared list in front. It mixes three kinds of
     * entry: plain items through accept, blocks from BlockEffectModBlocks through acceptBlock, and
     * block items from the content classes through acceptBlockItem. Each holder goes through the
     * helper that matches where it comes from.
     */
    public static void populateParkour(CreativeModeTab.Output output) {
        CreativeTabOutputHelper.accept(output, BlockEffectParkourContent.COURSE_BORDER_WAND);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.FALLBLOCK);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectParkourContent.BRITTLE_BLOCK_ITEM);
        // Brittle, blink and proximity each appear as the block item followed by the climbing hold
        // item with the same prefix from BlockEffectWoodCrateContent. Ghost and blinder have no
        // hold listed.
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.BRITTLE_CLIMBING_HOLD_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectParkourContent.BLINK_BLOCK_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.BLINK_CLIMBING_HOLD_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectParkourContent.PROXIMITY_BLOCK_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.PROXIMITY_CLIMBING_HOLD_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectParkourContent.GHOST_BLOCK_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectParkourContent.BLINDER_BLOCK_ITEM);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.TRAMPOLINE);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.BOOSTPAD);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.SLIMEPAD);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.MODULARSLIMEBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.ANCHOR);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.GLUEBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.MOVEBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.MOVEBLOCKBASE);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectKineticContent.FAN_BLOCK_ITEM);
        // The five thrusters are plain items, so they go through accept rather than one of the
        // block helpers.
        CreativeTabOutputHelper.accept(output, BlockEffectModItems.BASIC_THRUSTER);
        CreativeTabOutputHelper.accept(output, BlockEffectModItems.STEADY_THRUSTER);
        CreativeTabOutputHelper.accept(output, BlockEffectModItems.CONTROLLED_THRUSTER);
        CreativeTabOutputHelper.accept(output, BlockEffectModItems.ARCANE_THRUSTER);
        CreativeTabOutputHelper.accept(output, BlockEffectModItems.OVERDRIVE_THRUSTER);
        // These four block items are the ones registered by BlockEffectParkourRunContent.ITEMS, so
        // they only resolve once that class's register method has attached its registers to the
        // mod bus.
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectParkourRunContent.LEADERBOARD_BLOCK_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectParkourRunContent.WORLD_ENTRY_BLOCK_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectParkourRunContent.FINISH_ZONE_BLOCK_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectParkourRunContent.CHECKPOINT_ZONE_BLOCK_ITEM);
        CreativeTabOutputHelper.accept(output, BlockEffectModItems.CHECKPOINTTELEPORTER);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.TPBLOCK);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.CHECKPOINT);
        CreativeTabOutputHelper.acceptBlock(output, BlockEffectModBlocks.SPAWNPOINT);
    }

    /**
     * World tools: the shared list, then the five wrenches in a single acceptAll call, then four
     * zone block items.
     */
    public static void populateWorldTools(CreativeModeTab.Output output) {
        BlockEffectCreativeTabContents.populateWorldTools(output);
        // The suppliers are collected in an array literal so one acceptAll call takes all five, in
        // array order.
        CreativeTabOutputHelper.acceptAll(output, new Supplier[]{BlockEffectModItems.TWIG_WRENCH,
                BlockEffectModItems.PALEBONE_WRENCH, BlockEffectModItems.SMELTED_IRON_WRENCH,
                BlockEffectModItems.ARCANE_WRENCH, BlockEffectModItems.MAGICAL_WRENCH});
        // Zone entries are block items from BlockEffectZoneContent and come after the wrenches.
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectZoneContent.COMMAND_ZONE_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectZoneContent.DAMAGE_ZONE_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectZoneContent.TITLE_ZONE_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectZoneContent.SPECIFIC_CLEAR_ZONE_ITEM);
    }

    /**
     * Materials: the shared list, then five jetpack items in array order after it.
     */
    public static void populateMaterials(CreativeModeTab.Output output) {
        BlockEffectCreativeTabContents.populateMaterials(output);
        CreativeTabOutputHelper.acceptAll(output, new Supplier[]{BlockEffectModItems.IRON_JETPACK,
                BlockEffectModItems.STEAM_JETPACK, BlockEffectModItems.ADVANCED_JETPACK,
                BlockEffectModItems.QUANTUM_JETPACK, BlockEffectModItems.ARCANE_JETPACK});
    }

    /**
     * Wood building tab: the two construction items come first, then twelve entries for each wood
     * type.
     */
    public static void populateWoodBuilding(CreativeModeTab.Output output) {
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.CONSTRUCTION_BLOCK_ITEM);
        CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.CONSTRUCTION_PANEL_ITEM);
        // Walks the WoodCrateWood constants in declaration order, so entries are grouped by wood
        // rather than by shape. With two woods, for example, the tab shows the twelve pieces of
        // the first wood, then the twelve of the second, for 2 + 24 = 26 entries in all. Every one
        // of the twelve maps is read with every constant, so each map needs an entry for every
        // WoodCrateWood value, and adding a constant means adding it to all twelve maps.
        for (WoodCrateWood wood : WoodCrateWood.values()) {
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.CRATE_ITEMS.get(wood));
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.LIGHT_CRATE_ITEMS.get(wood));
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.REINFORCED_CRATE_ITEMS.get(wood));
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.PANEL_ITEMS.get(wood));
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.PLATE_ITEMS.get(wood));
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.BEAM_ITEMS.get(wood));
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.POST_ITEMS.get(wood));
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.CORNER_ITEMS.get(wood));
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.CLIMBING_HOLD_ITEMS.get(wood));
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.THIN_CLIMBING_HOLD_ITEMS.get(wood));
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.LARGE_CLIMBING_HOLD_ITEMS.get(wood));
            CreativeTabOutputHelper.acceptBlockItem(output, BlockEffectWoodCrateContent.WAXED_PLANKS_ITEMS.get(wood));
        }
    }
}
