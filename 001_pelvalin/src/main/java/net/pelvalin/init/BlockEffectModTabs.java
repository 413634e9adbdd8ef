/*
 * Registers six creative-mode tabs under the block_effect namespace and hooks the event that fills
 * vanilla tabs. Each tab gets a translated title, a lazily built icon and a contents callback that
 * delegates to a contents class. The withTabsBefore calls chain the tabs into a fixed order, from
 * effect blocks through to materials.
 */
package net.pelvalin.init;

import net.pelvalin.block.WoodCrateWood;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * No value is set here, so unlike the screen class this subscriber is active on both client and
 * server.
 */
@EventBusSubscriber
public class BlockEffectModTabs
{
    /**
     * The holders below resolve only after this register has been attached to the mod event bus
     * and registration has run. Their ids, however, are fixed when they are declared, which is
     * what lets withTabsBefore read them early.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "block_effect");

    /**
     * The icon and displayItems lambdas run only when the tab is drawn or its contents are
     * rebuilt, so the item holders they read are resolved after the items exist.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EFFECT_BLOCK = REGISTRY.register("effect_block", () -> CreativeModeTab.builder().title(Component.translatable("item_group.block_effect.effect_block")).icon(() -> new ItemStack(BlockEffectCoreBlocks.SPEEDBLOCK.get())).displayItems((parameters, output) ->
    {
        BlockEffectParkourCreativeTabContents.populateEffectBlocks(output);
    }).build());

    /**
     * The withTabsBefore call names the previous tab's id, so each field must stay declared after
     * the one it names; reordering the fields would break static initialization.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ORBS = REGISTRY.register("orbs", () -> CreativeModeTab.builder().title(Component.translatable("item_group.block_effect.orbs")).icon(() -> new ItemStack(BlockEffectModItems.EMPTYORB.get())).displayItems((parameters, output) ->
    {
        BlockEffectParkourCreativeTabContents.populateOrbs(output);
    }).withTabsBefore(EFFECT_BLOCK.getId()).build());

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> PARKOUR = REGISTRY.register("parkour", () -> CreativeModeTab.builder().title(Component.translatable("item_group.block_effect.parkour")).icon(() -> new ItemStack(BlockEffectModBlocks.TRAMPOLINE.get())).displayItems((parameters, output) ->
    {
        BlockEffectParkourCreativeTabContents.populateParkour(output);
    }).withTabsBefore(ORBS.getId()).build());

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WOOD_BUILDING = REGISTRY.register("wood_building", () -> CreativeModeTab.builder().title(Component.translatable("item_group.block_effect.wood_building")).icon(() -> new ItemStack(BlockEffectWoodCrateContent.PANEL_ITEMS.get(WoodCrateWood.OAK).get())).displayItems((parameters, output) ->
    {
        BlockEffectParkourCreativeTabContents.populateWoodBuilding(output);
    }).withTabsBefore(PARKOUR.getId()).build());

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TOOLS = REGISTRY.register("tools", () -> CreativeModeTab.builder().title(Component.translatable("item_group.block_effect.world_tools")).icon(() -> new ItemStack(BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get())).displayItems((parameters, output) ->
    {
        // Adding the Patchouli books before the world tools puts them first in this tab.
        PatchouliBooks.addToCreativeTab(output);
        BlockEffectParkourCreativeTabContents.populateWorldTools(output);
    }).withTabsBefore(WOOD_BUILDING.getId()).build());

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BLOCK_EFFECT_MISC = REGISTRY.register("block_effect_misc", () -> CreativeModeTab.builder().title(Component.translatable("item_group.block_effect.materials")).icon(() -> new ItemStack(BlockEffectModBlocks.JARRAH_PLANKS.get())).displayItems((parameters, output) ->
    {
        BlockEffectParkourCreativeTabContents.populateMaterials(output);
    }).withTabsBefore(TOOLS.getId()).build());

    /**
     * This event fires for every tab as it is built, vanilla ones included; the delegate decides
     * which tabs receive entries.
     */
    @SubscribeEvent
    public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent event)
    {
        BlockEffectCreativeTabContents.populateVanillaTabs(event);
    }
}
