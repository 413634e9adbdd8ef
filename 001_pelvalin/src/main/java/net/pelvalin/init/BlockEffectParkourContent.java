/*
 * Registers the parkour blocks, their items, one block entity type per block and one menu type. It
 * uses the same block_effect namespace as the other content classes but its own four registers.
 * Block entity suppliers call get on block holders from this class and from BlockEffectModBlocks,
 * so those blocks must be registered before block entity types are created. The effect pad type
 * lists thirteen blocks, and Set.of would reject any block listed twice. register must be called
 * with the mod event bus, or none of these entries are created.
 */
package net.pelvalin.init;

import java.util.Set;

import net.pelvalin.block.BlinderBlock;
import net.pelvalin.block.BlinkBlock;
import net.pelvalin.block.BrittleBlock;
import net.pelvalin.block.CourseBorderFallBlock;
import net.pelvalin.block.GhostBlock;
import net.pelvalin.block.ProximityBlock;
import net.pelvalin.block.entity.AnchorBlockEntity;
import net.pelvalin.block.entity.BlinderBlockEntity;
import net.pelvalin.block.entity.BlinkBlockEntity;
import net.pelvalin.block.entity.BrittleBlockEntity;
import net.pelvalin.block.entity.CourseBorderFallBlockEntity;
import net.pelvalin.block.entity.EffectPadBlockEntity;
import net.pelvalin.block.entity.GhostBlockEntity;
import net.pelvalin.block.entity.ModularslimeblockBlockEntity;
import net.pelvalin.block.entity.MoveblockbaseBlockEntity;
import net.pelvalin.block.entity.ProximityBlockEntity;
import net.pelvalin.block.entity.SlimepadBlockEntity;
import net.pelvalin.block.entity.TpblockBlockEntity;
import net.pelvalin.item.CourseBorderWandItem;
import net.pelvalin.item.GhostBlockItem;
import net.pelvalin.world.inventory.ParkourSliderConfigMenu;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Only static registration state; loading the class builds every holder below.
 */
public final class BlockEffectParkourContent {
    /**
     * These are separate register instances from the other content classes, but names still share
     * the block_effect id space with them.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            "block_effect"
    );
    /**
     * Menu types are only created once register attaches MENUS to the bus.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "block_effect");

    /**
     * Each block's constructor is passed as the factory and receives the properties the register
     * supplies.
     */
    public static final DeferredBlock<Block> BRITTLE_BLOCK = BLOCKS.registerBlock("brittle_block", BrittleBlock::new);
    public static final DeferredBlock<Block> PROXIMITY_BLOCK = BLOCKS.registerBlock("proximity_block", ProximityBlock::new);
    public static final DeferredBlock<Block> BLINK_BLOCK = BLOCKS.registerBlock("blink_block", BlinkBlock::new);
    public static final DeferredBlock<Block> GHOST_BLOCK = BLOCKS.registerBlock("ghost_block", GhostBlock::new);
    public static final DeferredBlock<Block> BLINDER_BLOCK = BLOCKS.registerBlock("blinder_block", BlinderBlock::new);
    public static final DeferredBlock<Block> COURSE_BORDER_FALL_BLOCK = BLOCKS.registerBlock("course_border_fall_block", CourseBorderFallBlock::new);

    /**
     * registerSimpleBlockItem names each item after its block, so these items share the block ids.
     */
    public static final DeferredItem<BlockItem> BRITTLE_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(BRITTLE_BLOCK);
    public static final DeferredItem<BlockItem> PROXIMITY_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(PROXIMITY_BLOCK);
    public static final DeferredItem<BlockItem> BLINK_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(BLINK_BLOCK);
    /**
     * The ghost block uses its own item class, so it is registered by hand under the block's id.
     * Calling GHOST_BLOCK.get() inside the factory works only because items are built after blocks
     * are registered.
     */
    public static final DeferredItem<BlockItem> GHOST_BLOCK_ITEM = ITEMS.registerItem("ghost_block", properties -> new GhostBlockItem(GHOST_BLOCK.get(), properties));
    public static final DeferredItem<BlockItem> BLINDER_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(BLINDER_BLOCK);
    /**
     * One wand per stack; the wand has no block of its own.
     */
    public static final DeferredItem<Item> COURSE_BORDER_WAND = ITEMS.registerItem("course_border_wand", properties -> new CourseBorderWandItem(properties.stacksTo(1)));

    /**
     * Each type from here to the blinder lists exactly one valid block from this class, resolved
     * through get when the supplier runs.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BrittleBlockEntity>> BRITTLE_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "brittle_block",
            () -> new BlockEntityType<>(BrittleBlockEntity::new, Set.of(BRITTLE_BLOCK.get()))
    );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlinkBlockEntity>> BLINK_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "blink_block",
            () -> new BlockEntityType<>(BlinkBlockEntity::new, Set.of(BLINK_BLOCK.get()))
    );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GhostBlockEntity>> GHOST_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "ghost_block",
            () -> new BlockEntityType<>(GhostBlockEntity::new, Set.of(GHOST_BLOCK.get()))
    );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ProximityBlockEntity>> PROXIMITY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "proximity_block",
            () -> new BlockEntityType<>(ProximityBlockEntity::new, Set.of(PROXIMITY_BLOCK.get()))
    );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CourseBorderFallBlockEntity>> COURSE_BORDER_FALL_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "course_border_fall_block",
            () -> new BlockEntityType<>(CourseBorderFallBlockEntity::new, Set.of(COURSE_BORDER_FALL_BLOCK.get()))
    );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlinderBlockEntity>> BLINDER_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "blinder_block",
            () -> new BlockEntityType<>(BlinderBlockEntity::new, Set.of(BLINDER_BLOCK.get()))
    );
    /**
     * The move-block base's block is registered in BlockEffectModBlocks; its block entity carries
     * the route and the items while the block steps around.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MoveblockbaseBlockEntity>> MOVEBLOCKBASE_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "moveblockbase",
            () -> new BlockEntityType<>(MoveblockbaseBlockEntity::new, Set.of(BlockEffectModBlocks.MOVEBLOCKBASE.get()))
    );
    /**
     * Likewise for the pads of BlockEffectModBlocks whose menus save settings on the block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SlimepadBlockEntity>> SLIMEPAD_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "slimepad",
            () -> new BlockEntityType<>(SlimepadBlockEntity::new, Set.of(BlockEffectModBlocks.SLIMEPAD.get()))
    );
    /**
     * Anchor, modularslimeblock and tpblock types follow the same one-block pattern with blocks
     * from BlockEffectModBlocks, whose holders must be bound when these suppliers run.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AnchorBlockEntity>> ANCHOR_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "anchor",
            () -> new BlockEntityType<>(AnchorBlockEntity::new, Set.of(BlockEffectModBlocks.ANCHOR.get()))
    );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ModularslimeblockBlockEntity>> MODULARSLIMEBLOCK_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "modularslimeblock",
            () -> new BlockEntityType<>(ModularslimeblockBlockEntity::new, Set.of(BlockEffectModBlocks.MODULARSLIMEBLOCK.get()))
    );
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TpblockBlockEntity>> TPBLOCK_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "tpblock",
            () -> new BlockEntityType<>(TpblockBlockEntity::new, Set.of(BlockEffectModBlocks.TPBLOCK.get()))
    );
    /**
     * The custom-effect pads of BlockEffectModBlocks share one type; their Effectconfig menus save level, time and
     * particles on it.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EffectPadBlockEntity>> EFFECT_PAD_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "effect_pad",
            () -> new BlockEntityType<>(EffectPadBlockEntity::new, Set.of(BlockEffectModBlocks.MINIATURIZATIONBLOCK.get(),
                    BlockEffectModBlocks.EXPANSION_BLOCK.get(), BlockEffectModBlocks.FREEZEBLOCK.get(), BlockEffectModBlocks.HEAVYBLOCK.get(),
                    BlockEffectModBlocks.LIGHTBLOCK.get(), BlockEffectModBlocks.SURGEBLOCK.get(), BlockEffectModBlocks.VAMPIREBLOCK.get(),
                    BlockEffectModBlocks.HEALTH_BOOSTBLOCK.get(), BlockEffectModBlocks.SHADOWBLOCK.get(), BlockEffectModBlocks.FLIGHTBLOCK.get(),
                    BlockEffectModBlocks.ANTI_GRAVITYBLOCK.get(), BlockEffectModBlocks.VITALISBLOCK.get(), BlockEffectModBlocks.PIXIE_BLOCK.get()))
    );

    /**
     * IMenuTypeExtension.create takes a factory that also receives a buffer, so the client-side
     * menu can read the data the server writes when it opens the screen.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ParkourSliderConfigMenu>> PARKOUR_SLIDER_CONFIG_MENU = MENUS.register(
            "parkour_slider_config",
            () -> IMenuTypeExtension.create(ParkourSliderConfigMenu::new)
    );

    /**
     * No instances; every member is static.
     */
    private BlockEffectParkourContent() {
    }

    /**
     * Attaches all four registers; call this once with the mod event bus during mod setup, since a
     * deferred register can be attached to only one bus.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
    }

}
