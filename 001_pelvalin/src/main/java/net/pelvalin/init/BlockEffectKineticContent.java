/*
 * Declares deferred registers for the block_effect namespace and fills them with eight blocks,
 * seven block items, seven block entity types and two menu types. Each is kept as a static handle
 * that other code reads through get(). Nothing is built when the class loads. Each entry is a
 * supplier that the game calls during its own registry events, and those events reach these
 * registers only after register(modBus) attaches them to the mod event bus. Block entity types
 * look up their block handles, so the block registry must be filled before them.
 */
package net.pelvalin.init;

import java.util.Set;

import net.pelvalin.block.CarryCubeBlock;
import net.pelvalin.block.FanBlock;
import net.pelvalin.block.KineticPlatformBlock;
import net.pelvalin.block.KineticPlatformSlabBlock;
import net.pelvalin.block.PropellerBlock;
import net.pelvalin.block.RopeAnchorBlock;
import net.pelvalin.block.VortexBlock;
import net.pelvalin.block.ZiplineAnchorBlock;
import net.pelvalin.block.entity.CarryCubeBlockEntity;
import net.pelvalin.block.entity.FanBlockEntity;
import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.block.entity.PropellerBlockEntity;
import net.pelvalin.block.entity.RopeAnchorBlockEntity;
import net.pelvalin.block.entity.VortexBlockEntity;
import net.pelvalin.block.entity.ZiplineAnchorBlockEntity;
import net.pelvalin.world.inventory.KineticPlatformConfigMenu;
import net.pelvalin.world.inventory.KineticWindConfigMenu;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the kinetic blocks, block entities, items and menus.
 */
public final class BlockEffectKineticContent {
    /**
     * Holds only static registration state, so it is never instantiated.
     */
    private BlockEffectKineticContent() {}

    /**
     * All four registers share one namespace, so an entry named propeller_block becomes
     * block_effect:propeller_block in its registry. The same path may repeat across registers
     * because each registry keeps its own ids.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "block_effect");
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "block_effect");

    /**
     * registerBlock passes the block properties built by the register to the constructor
     * reference, so each block class needs a constructor that takes properties.
     */
    public static final DeferredBlock<Block> PROPELLER_BLOCK = BLOCKS.registerBlock("propeller_block", PropellerBlock::new);
    public static final DeferredBlock<Block> KINETIC_PLATFORM_BLOCK = BLOCKS.registerBlock("kinetic_platform_block", KineticPlatformBlock::new);
    /**
     * The slab block is registered without a matching block item in this class.
     */
    public static final DeferredBlock<Block> KINETIC_PLATFORM_SLAB = BLOCKS.registerBlock(
            "kinetic_platform_slab", KineticPlatformSlabBlock::new);
    public static final DeferredBlock<Block> ROPE_ANCHOR_BLOCK = BLOCKS.registerBlock("rope_anchor_block", RopeAnchorBlock::new);
    public static final DeferredBlock<Block> ZIPLINE_ANCHOR_BLOCK = BLOCKS.registerBlock("zipline_anchor_block", ZiplineAnchorBlock::new);
    public static final DeferredBlock<Block> FAN_BLOCK = BLOCKS.registerBlock("fan_block", FanBlock::new);
    public static final DeferredBlock<Block> VORTEX_BLOCK = BLOCKS.registerBlock("vortex_block", VortexBlock::new);
    public static final DeferredBlock<Block> CARRY_CUBE_BLOCK = BLOCKS.registerBlock("carry_cube_block", CarryCubeBlock::new);

    /**
     * Each simple block item takes its block's registry name and default item properties.
     */
    public static final DeferredItem<BlockItem> PROPELLER_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(PROPELLER_BLOCK);
    public static final DeferredItem<BlockItem> KINETIC_PLATFORM_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(KINETIC_PLATFORM_BLOCK);
    public static final DeferredItem<BlockItem> ROPE_ANCHOR_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(ROPE_ANCHOR_BLOCK);
    public static final DeferredItem<BlockItem> ZIPLINE_ANCHOR_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(ZIPLINE_ANCHOR_BLOCK);
    public static final DeferredItem<BlockItem> FAN_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(FAN_BLOCK);
    public static final DeferredItem<BlockItem> VORTEX_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(VORTEX_BLOCK);
    public static final DeferredItem<BlockItem> CARRY_CUBE_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(CARRY_CUBE_BLOCK);

    /**
     * The supplier calls PROPELLER_BLOCK.get() only when the block entity registry is filled,
     * which is after blocks are registered. Calling get() at class load would fail because the
     * block does not exist yet. The set lists the only block this type may be attached to.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PropellerBlockEntity>> PROPELLER_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("propeller_block",
                    () -> new BlockEntityType<>(PropellerBlockEntity::new, Set.of(PROPELLER_BLOCK.get())));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KineticPlatformBlockEntity>> KINETIC_PLATFORM_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("kinetic_platform_block",
                    () -> new BlockEntityType<>(KineticPlatformBlockEntity::new, Set.of(KINETIC_PLATFORM_BLOCK.get())));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RopeAnchorBlockEntity>> ROPE_ANCHOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("rope_anchor_block",
                    () -> new BlockEntityType<>(RopeAnchorBlockEntity::new, Set.of(ROPE_ANCHOR_BLOCK.get())));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ZiplineAnchorBlockEntity>> ZIPLINE_ANCHOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("zipline_anchor_block",
                    () -> new BlockEntityType<>(ZiplineAnchorBlockEntity::new, Set.of(ZIPLINE_ANCHOR_BLOCK.get())));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FanBlockEntity>> FAN_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("fan_block",
                    () -> new BlockEntityType<>(FanBlockEntity::new, Set.of(FAN_BLOCK.get())));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<VortexBlockEntity>> VORTEX_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("vortex_block",
                    () -> new BlockEntityType<>(VortexBlockEntity::new, Set.of(VORTEX_BLOCK.get())));
    /**
     * Same pattern as above: the block entity path repeats the block's name, which is allowed
     * because it lives in a different registry.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CarryCubeBlockEntity>> CARRY_CUBE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("carry_cube_block",
                    () -> new BlockEntityType<>(CarryCubeBlockEntity::new, Set.of(CARRY_CUBE_BLOCK.get())));

    /**
     * IMenuTypeExtension.create lets the menu constructor receive the container id and player
     * inventory, plus an extra data buffer that the server writes when the menu opens.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<KineticPlatformConfigMenu>> KINETIC_PLATFORM_CONFIG_MENU =
            MENUS.register("kinetic_platform_config",
                    () -> IMenuTypeExtension.create(KineticPlatformConfigMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<KineticWindConfigMenu>> KINETIC_WIND_CONFIG_MENU =
            MENUS.register("kinetic_wind_config",
                    () -> IMenuTypeExtension.create(KineticWindConfigMenu::new));

    /**
     * Must be called once with the mod event bus before registration starts. The order of calls
     * here does not decide registry order, since the game fires the registry events in its own
     * sequence.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
    }
}
