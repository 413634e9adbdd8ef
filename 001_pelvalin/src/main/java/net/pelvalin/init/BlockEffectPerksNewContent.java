/*
 * Registers one custom mob effect's content under the "block_effect" namespace: a placeable effect
 * block with its block item, four orb items (one per tier) and a block entity type tied to that
 * block. Everything goes through deferred registers, so the static holders only resolve after the
 * registry events run. register must be called with the mod event bus. It attaches the three
 * registers and adds two listeners: one exposes the block entity's inventory as an item-handler
 * capability, and one places the items into two creative tabs.
 */
package net.pelvalin.init;

import java.util.Set;

import net.pelvalin.block.CustomMobEffectBlock;
import net.pelvalin.block.entity.CustomMobEffectBlockEntity;
import net.pelvalin.content.CustomEffectEntry;
import net.pelvalin.content.EffectBlockTier;
import net.pelvalin.content.OrbTier;
import net.pelvalin.content.PlaceProfile;
import net.pelvalin.item.CustomEffectOrbItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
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

public final class BlockEffectPerksNewContent {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "block_effect");

    /**
     * The block and orb registrations below read their settings from this single entry through its
     * accessors. Changing a number here therefore changes the block and every orb at once.
     */
    public static final CustomEffectEntry FLIPPED_GRAVITY = new CustomEffectEntry(
            "flipped_gravity", BlockEffectPerksModMobEffects.FLIPPED_GRAVITY, PlaceProfile.DEFAULT_5_1, EffectBlockTier.EPIC, 3, 1800, 0, Items.PHANTOM_MEMBRANE,
            200, 0, 400, 1, 800, 2, 1200, 3
    );

    /**
     * The block's constructor arguments come from the entry: its effect, place profile, tier and
     * max block level. The entry's blockId() also names the simple block item registered next.
     */
    public static final DeferredBlock<Block> FLIPPED_GRAVITY_BLOCK = BLOCKS.registerBlock(FLIPPED_GRAVITY.blockId(), properties -> new CustomMobEffectBlock(properties, FLIPPED_GRAVITY.effect(), FLIPPED_GRAVITY.blockPlaceProfile(), FLIPPED_GRAVITY.blockTier(), FLIPPED_GRAVITY.maxBlockLevel()));
    public static final DeferredItem<BlockItem> FLIPPED_GRAVITY_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(FLIPPED_GRAVITY_BLOCK);

    /**
     * Each orb carries the same effect but takes its own tier's duration and amplifier from the
     * entry. The orbId suffix and the OrbTier constant are kept matching by hand.
     */
    public static final DeferredItem<Item> FLIPPED_GRAVITY_ORB_COMMON = ITEMS.registerItem(FLIPPED_GRAVITY.orbId("common"), properties -> new CustomEffectOrbItem(properties, FLIPPED_GRAVITY.effect(), FLIPPED_GRAVITY.orbCommonDuration(), FLIPPED_GRAVITY.orbCommonAmplifier(), OrbTier.COMMON));
    public static final DeferredItem<Item> FLIPPED_GRAVITY_ORB_UNCOMMON = ITEMS.registerItem(FLIPPED_GRAVITY.orbId("uncommon"), properties -> new CustomEffectOrbItem(properties, FLIPPED_GRAVITY.effect(), FLIPPED_GRAVITY.orbUncommonDuration(), FLIPPED_GRAVITY.orbUncommonAmplifier(), OrbTier.UNCOMMON));
    public static final DeferredItem<Item> FLIPPED_GRAVITY_ORB_RARE = ITEMS.registerItem(FLIPPED_GRAVITY.orbId("rare"), properties -> new CustomEffectOrbItem(properties, FLIPPED_GRAVITY.effect(), FLIPPED_GRAVITY.orbRareDuration(), FLIPPED_GRAVITY.orbRareAmplifier(), OrbTier.RARE));
    public static final DeferredItem<Item> FLIPPED_GRAVITY_ORB_EPIC = ITEMS.registerItem(FLIPPED_GRAVITY.orbId("epic"), properties -> new CustomEffectOrbItem(properties, FLIPPED_GRAVITY.effect(), FLIPPED_GRAVITY.orbEpicDuration(), FLIPPED_GRAVITY.orbEpicAmplifier(), OrbTier.EPIC));

    /**
     * The supplier calls FLIPPED_GRAVITY_BLOCK.get(), which only works because blocks are
     * registered before block entity types. The valid-block set contains just this one block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CustomMobEffectBlockEntity>> BLOCK_ENTITY_TYPE = BLOCK_ENTITIES.register("flipped_gravity_effect_block", () -> new BlockEntityType<>(CustomMobEffectBlockEntity::new, Set.of(FLIPPED_GRAVITY_BLOCK.get())));

    private BlockEffectPerksNewContent() {
    }

    /**
     * Attaching the registers to the bus is what makes the static holders above ever bind. The two
     * listeners then run during later mod-bus events.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        modBus.addListener(BlockEffectPerksNewContent::fillCreativeTabs);
        modBus.addListener(BlockEffectPerksNewContent::registerCapabilities);
    }

    /**
     * Every item-handler lookup wraps the block entity in a new SidedInvWrapper for the queried
     * side. Which slots are reachable therefore depends on the face being accessed.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                BLOCK_ENTITY_TYPE.get(),
                (blockEntity, side) -> new SidedInvWrapper(blockEntity, side)
        );
    }

    /**
     * Runs once per tab being built. Only the two block_effect tabs receive entries, and the
     * accept order puts the orbs in tier order, common to epic.
     */
    public static void fillCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        ResourceLocation tab = event.getTabKey().location();
        if (tab.equals(perksTab("effect_block"))) {
            acceptBlockItem(event, FLIPPED_GRAVITY_BLOCK_ITEM);
        }
        if (tab.equals(perksTab("orbs"))) {
            acceptItem(event, FLIPPED_GRAVITY_ORB_COMMON);
            acceptItem(event, FLIPPED_GRAVITY_ORB_UNCOMMON);
            acceptItem(event, FLIPPED_GRAVITY_ORB_RARE);
            acceptItem(event, FLIPPED_GRAVITY_ORB_EPIC);
        }
    }

    private static ResourceLocation perksTab(String path) {
        return ResourceLocation.fromNamespaceAndPath("block_effect", path);
    }

    /**
     * Skips holders that are null, unbound or resolve to air. A missing registration then just
     * leaves the entry out of the tab instead of throwing.
     */
    private static void acceptItem(BuildCreativeModeTabContentsEvent event, DeferredHolder<Item, ? extends Item> item) {
        if (item != null && item.isBound() && item.get() != Items.AIR) {
            event.accept(new ItemStack(item.get()));
        }
    }

    /**
     * Only narrows the accepted holder type to block items; the work is done in acceptItem.
     */
    private static void acceptBlockItem(BuildCreativeModeTabContentsEvent event, DeferredHolder<Item, ? extends BlockItem> item) {
        acceptItem(event, item);
    }
}
