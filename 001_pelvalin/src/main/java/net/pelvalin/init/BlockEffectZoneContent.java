/*
 * Declares the registrations for four parkour zone blocks, one simple block item for each, a
 * single block-entity type shared by all four, and the zone configuration menu, all under the
 * block_effect namespace. Every block is a ParkourZoneBlock built from the same shared properties
 * and differs only by its ZoneKind. The static holders are created when the class loads, but
 * nothing reaches the game registries until register is given the mod event bus. zoneItem then
 * maps a ZoneKind back to its placeable item.
 */
package net.pelvalin.init;

import java.util.Set;

import net.pelvalin.block.ParkourZoneBlock;
import net.pelvalin.block.entity.ParkourZoneBlockEntity;
import net.pelvalin.content.zones.ZoneKind;
import net.pelvalin.world.inventory.ZoneConfigMenu;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Blocks, items, block entity, and menu for the parkour zone system. */
public final class BlockEffectZoneContent {

	private BlockEffectZoneContent() {
	}

	public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
			DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "block_effect");
	public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "block_effect");

	/** Unbreakable, non-solid, see-through zone block that never conducts redstone. */
	private static BlockBehaviour.Properties zoneProperties(BlockBehaviour.Properties properties) {
		// Builds on the properties the block register passes in, so each zone block gets these
		// settings on top of the register's defaults; the redstone predicate ignores state, level
		// and position and answers false everywhere.
		return properties
				.strength(-1.0F, 3_600_000.0F)
				.noCollission()
				.noOcclusion()
				.isRedstoneConductor((bs, br, bp) -> false);
	}

	public static final DeferredBlock<Block> COMMAND_ZONE = BLOCKS.registerBlock("commandzone",
			properties -> new ParkourZoneBlock(zoneProperties(properties), ZoneKind.COMMAND));
	public static final DeferredBlock<Block> DAMAGE_ZONE = BLOCKS.registerBlock("damagezone",
			properties -> new ParkourZoneBlock(zoneProperties(properties), ZoneKind.DAMAGE));
	public static final DeferredBlock<Block> TITLE_ZONE = BLOCKS.registerBlock("titlezone",
			properties -> new ParkourZoneBlock(zoneProperties(properties), ZoneKind.TITLE));
	public static final DeferredBlock<Block> SPECIFIC_CLEAR_ZONE = BLOCKS.registerBlock("specificclearzone",
			properties -> new ParkourZoneBlock(zoneProperties(properties), ZoneKind.SPECIFIC_CLEAR));

	public static final DeferredItem<BlockItem> COMMAND_ZONE_ITEM = ITEMS.registerSimpleBlockItem(COMMAND_ZONE);
	public static final DeferredItem<BlockItem> DAMAGE_ZONE_ITEM = ITEMS.registerSimpleBlockItem(DAMAGE_ZONE);
	public static final DeferredItem<BlockItem> TITLE_ZONE_ITEM = ITEMS.registerSimpleBlockItem(TITLE_ZONE);
	public static final DeferredItem<BlockItem> SPECIFIC_CLEAR_ZONE_ITEM = ITEMS.registerSimpleBlockItem(SPECIFIC_CLEAR_ZONE);

	/**
	 * One type serves all four zone blocks, and the set must list every block that should carry a
	 * ParkourZoneBlockEntity. The get() calls sit inside the supplier so they run at registration
	 * time, after the blocks are bound; read at class load, a DeferredBlock would not be bound
	 * yet.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ParkourZoneBlockEntity>> BLOCK_ENTITY =
			BLOCK_ENTITIES.register("parkour_zone",
					() -> new BlockEntityType<>(ParkourZoneBlockEntity::new,
							Set.of(COMMAND_ZONE.get(), DAMAGE_ZONE.get(), TITLE_ZONE.get(), SPECIFIC_CLEAR_ZONE.get())));

	/**
	 * IMenuTypeExtension.create builds a menu type whose client-side factory also receives a
	 * buffer of extra data sent when the menu opens.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<ZoneConfigMenu>> ZONE_CONFIG_MENU =
			MENUS.register("zone_config", () -> IMenuTypeExtension.create(ZoneConfigMenu::new));

	/**
	 * Must run during mod construction; until then the holders above stay unbound and calling
	 * get() on them fails.
	 */
	public static void register(IEventBus modEventBus) {
		BLOCKS.register(modEventBus);
		ITEMS.register(modEventBus);
		BLOCK_ENTITIES.register(modEventBus);
		MENUS.register(modEventBus);
	}

	/** Placeable item for a configure-able zone. */
	public static DeferredItem<BlockItem> zoneItem(ZoneKind kind) {
		// The switch expression covers every ZoneKind with no default, so a new kind stops
		// compilation here until it is given an item.
		return switch (kind) {
			case COMMAND -> COMMAND_ZONE_ITEM;
			case DAMAGE -> DAMAGE_ZONE_ITEM;
			case TITLE -> TITLE_ZONE_ITEM;
			case SPECIFIC_CLEAR -> SPECIFIC_CLEAR_ZONE_ITEM;
		};
	}
}
