/*
 * Declares the block_effect blocks, items and block-entity types for the wooden crates, shapes,
 * climbing holds and construction pieces through three deferred registers, which register(modBus)
 * attaches to the mod event bus. Each crate or shape block is registered once, and the wood
 * variant lives on the item instead. The static block creates one item per WoodCrateWood value for
 * each shape, stores them in EnumMaps, and hands lazy per-wood item suppliers to WoodCrateReg and
 * WoodShapeReg. Static initialisers run in textual order, so the registers and maps must be
 * declared above that block. No holder's get() may run before its registry fires.
 */
package net.pelvalin.init;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.pelvalin.block.BlinkClimbingHoldBlock;
import net.pelvalin.block.BrittleClimbingHoldBlock;
import net.pelvalin.block.ConstructionBlock;
import net.pelvalin.block.ConstructionPanelBlock;
import net.pelvalin.block.LightWoodCrateBlock;
import net.pelvalin.block.ProximityClimbingHoldBlock;
import net.pelvalin.block.ReinforcedWoodCrateBlock;
import net.pelvalin.block.WaxedPlanksBlock;
import net.pelvalin.block.WoodCrateBlock;
import net.pelvalin.block.WoodCrateWood;
import net.pelvalin.block.WoodenBeamBlock;
import net.pelvalin.block.WoodenClimbingHoldBlock;
import net.pelvalin.block.WoodenCornerBlock;
import net.pelvalin.block.WoodenLargeClimbingHoldBlock;
import net.pelvalin.block.WoodenPanelBlock;
import net.pelvalin.block.WoodenPlateBlock;
import net.pelvalin.block.WoodenPostBlock;
import net.pelvalin.block.WoodenThinClimbingHoldBlock;
import net.pelvalin.block.entity.BlinkClimbingHoldBlockEntity;
import net.pelvalin.block.entity.BrittleClimbingHoldBlockEntity;
import net.pelvalin.block.entity.ProximityClimbingHoldBlockEntity;
import net.pelvalin.item.ClimbingHoldItem;
import net.pelvalin.item.ConstructionPanelItem;
import net.pelvalin.item.LayeredWoodShapeItem;
import net.pelvalin.item.LightWoodCrateItem;
import net.pelvalin.item.ReinforcedWoodCrateItem;
import net.pelvalin.item.WaxedPlanksItem;
import net.pelvalin.item.WoodCrateItem;
import net.pelvalin.item.WoodenPanelItem;
import net.pelvalin.network.WoodCrateCarrySyncMessage;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class BlockEffectWoodCrateContent {
	/**
	 * Every name below becomes an id in the block_effect namespace, so names must be unique within
	 * one register. The same name may appear in two registers, as construction_block does for its
	 * block and its item.
	 */
	public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE,
			"block_effect");

	/**
	 * One crate block serves every wood: the wood is given to each WoodCrateItem in the static
	 * block, not to the block.
	 */
	public static final DeferredBlock<Block> WOOD_CRATE = BLOCKS.registerBlock("wood_crate", WoodCrateBlock::new);
	public static final DeferredBlock<Block> LIGHT_WOOD_CRATE = BLOCKS.registerBlock("light_wood_crate", LightWoodCrateBlock::new);
	public static final DeferredBlock<Block> REINFORCED_WOOD_CRATE =
			BLOCKS.registerBlock("reinforced_wood_crate", ReinforcedWoodCrateBlock::new);
	public static final DeferredBlock<Block> WOODEN_PANEL = BLOCKS.registerBlock("wooden_panel", WoodenPanelBlock::new);
	public static final DeferredBlock<Block> WOODEN_PLATE = BLOCKS.registerBlock("wooden_plate", WoodenPlateBlock::new);
	public static final DeferredBlock<Block> WOODEN_BEAM = BLOCKS.registerBlock("wooden_beam", WoodenBeamBlock::new);
	public static final DeferredBlock<Block> WOODEN_POST = BLOCKS.registerBlock("wooden_post", WoodenPostBlock::new);
	public static final DeferredBlock<Block> WOODEN_CORNER = BLOCKS.registerBlock("wooden_corner", WoodenCornerBlock::new);
	public static final DeferredBlock<Block> WOODEN_CLIMBING_HOLD =
			BLOCKS.registerBlock("wooden_climbing_hold", WoodenClimbingHoldBlock::new);
	public static final DeferredBlock<Block> WOODEN_THIN_CLIMBING_HOLD =
			BLOCKS.registerBlock("wooden_thin_climbing_hold", WoodenThinClimbingHoldBlock::new);
	public static final DeferredBlock<Block> WOODEN_LARGE_CLIMBING_HOLD =
			BLOCKS.registerBlock("wooden_large_climbing_hold", WoodenLargeClimbingHoldBlock::new);
	public static final DeferredBlock<Block> BRITTLE_CLIMBING_HOLD =
			BLOCKS.registerBlock("brittle_climbing_hold", BrittleClimbingHoldBlock::new);
	public static final DeferredBlock<Block> BLINK_CLIMBING_HOLD =
			BLOCKS.registerBlock("blink_climbing_hold", BlinkClimbingHoldBlock::new);
	public static final DeferredBlock<Block> PROXIMITY_CLIMBING_HOLD =
			BLOCKS.registerBlock("proximity_climbing_hold", ProximityClimbingHoldBlock::new);
	public static final DeferredBlock<Block> WAXED_PLANKS = BLOCKS.registerBlock("waxed_planks", WaxedPlanksBlock::new);
	public static final DeferredBlock<Block> CONSTRUCTION_BLOCK = BLOCKS.registerBlock("construction_block", ConstructionBlock::new);
	public static final DeferredBlock<Block> CONSTRUCTION_PANEL = BLOCKS.registerBlock("construction_panel", ConstructionPanelBlock::new);
	/**
	 * The factory lambda calls CONSTRUCTION_BLOCK.get() only when the item registry fires, after
	 * blocks are registered. Calling it eagerly during class initialisation would fail, because
	 * the holder is not bound yet.
	 */
	public static final DeferredItem<BlockItem> CONSTRUCTION_BLOCK_ITEM = ITEMS.registerItem("construction_block",
			properties -> new BlockItem(CONSTRUCTION_BLOCK.get(), properties));
	public static final DeferredItem<BlockItem> CONSTRUCTION_PANEL_ITEM = ITEMS.registerItem("construction_panel",
			properties -> new ConstructionPanelItem(CONSTRUCTION_PANEL.get(), properties));

	/**
	 * Each of these maps gets exactly one entry per WoodCrateWood value in the static block below,
	 * so a lookup by any wood returns a holder once the class has initialised. They must stay
	 * declared above that block, or it would find them still null.
	 */
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> CRATE_ITEMS = new EnumMap<>(WoodCrateWood.class);
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> LIGHT_CRATE_ITEMS = new EnumMap<>(WoodCrateWood.class);
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> REINFORCED_CRATE_ITEMS = new EnumMap<>(WoodCrateWood.class);
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> PANEL_ITEMS = new EnumMap<>(WoodCrateWood.class);
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> PLATE_ITEMS = new EnumMap<>(WoodCrateWood.class);
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> BEAM_ITEMS = new EnumMap<>(WoodCrateWood.class);
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> POST_ITEMS = new EnumMap<>(WoodCrateWood.class);
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> CORNER_ITEMS = new EnumMap<>(WoodCrateWood.class);
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> CLIMBING_HOLD_ITEMS = new EnumMap<>(WoodCrateWood.class);
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> THIN_CLIMBING_HOLD_ITEMS = new EnumMap<>(WoodCrateWood.class);
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> LARGE_CLIMBING_HOLD_ITEMS = new EnumMap<>(WoodCrateWood.class);
	public static final Map<WoodCrateWood, DeferredItem<BlockItem>> WAXED_PLANKS_ITEMS = new EnumMap<>(WoodCrateWood.class);

	/**
	 * These three climbing holds have no wood variants, so each gets a single ClimbingHoldItem,
	 * unlike the wooden holds, which get one item per wood below.
	 */
	public static final DeferredItem<BlockItem> BRITTLE_CLIMBING_HOLD_ITEM =
			ITEMS.registerItem("brittle_climbing_hold",
					properties -> new ClimbingHoldItem(BRITTLE_CLIMBING_HOLD.get(), properties));
	public static final DeferredItem<BlockItem> BLINK_CLIMBING_HOLD_ITEM =
			ITEMS.registerItem("blink_climbing_hold",
					properties -> new ClimbingHoldItem(BLINK_CLIMBING_HOLD.get(), properties));
	public static final DeferredItem<BlockItem> PROXIMITY_CLIMBING_HOLD_ITEM =
			ITEMS.registerItem("proximity_climbing_hold",
					properties -> new ClimbingHoldItem(PROXIMITY_CLIMBING_HOLD.get(), properties));

	static {
		// Registers twelve items per wood, one into each map above; three woods, for example,
		// would give thirty-six item registrations. Each lambda captures that iteration's wood,
		// which compiles because the enhanced-for variable is effectively final within each pass.
		for (WoodCrateWood wood : WoodCrateWood.values()) {
			CRATE_ITEMS.put(wood, ITEMS.registerItem(wood.itemId(),
					properties -> new WoodCrateItem(WOOD_CRATE.get(), wood, properties)));
			LIGHT_CRATE_ITEMS.put(wood, ITEMS.registerItem(wood.lightCrateItemId(),
					properties -> new LightWoodCrateItem(LIGHT_WOOD_CRATE.get(), wood, properties)));
			REINFORCED_CRATE_ITEMS.put(wood, ITEMS.registerItem(wood.reinforcedItemId(),
					properties -> new ReinforcedWoodCrateItem(REINFORCED_WOOD_CRATE.get(), wood, properties)));
			PANEL_ITEMS.put(wood, ITEMS.registerItem(wood.panelItemId(),
					properties -> new WoodenPanelItem(WOODEN_PANEL.get(), wood, properties)));
			// Layered shape items also carry their WoodShapeReg.Kind and a translation key made of
			// item.block_effect. followed by the item id, so the key always follows whatever id
			// the wood supplies.
			PLATE_ITEMS.put(wood,
					ITEMS.registerItem(wood.plateItemId(),
							properties -> new LayeredWoodShapeItem(WOODEN_PLATE.get(), wood, WoodShapeReg.Kind.PLATE,
									"item.block_effect." + wood.plateItemId(), properties)));
			BEAM_ITEMS.put(wood,
					ITEMS.registerItem(wood.beamItemId(),
							properties -> new LayeredWoodShapeItem(WOODEN_BEAM.get(), wood, WoodShapeReg.Kind.BEAM,
									"item.block_effect." + wood.beamItemId(), properties)));
			POST_ITEMS.put(wood,
					ITEMS.registerItem(wood.postItemId(),
							properties -> new LayeredWoodShapeItem(WOODEN_POST.get(), wood, WoodShapeReg.Kind.POST,
									"item.block_effect." + wood.postItemId(), properties)));
			CORNER_ITEMS.put(wood,
					ITEMS.registerItem(wood.cornerItemId(),
							properties -> new LayeredWoodShapeItem(WOODEN_CORNER.get(), wood, WoodShapeReg.Kind.CORNER,
									"item.block_effect." + wood.cornerItemId(), properties)));
			CLIMBING_HOLD_ITEMS.put(wood,
					ITEMS.registerItem(wood.climbingHoldItemId(),
							properties -> new LayeredWoodShapeItem(WOODEN_CLIMBING_HOLD.get(), wood,
									WoodShapeReg.Kind.CLIMBING_HOLD, "item.block_effect."
											+ wood.climbingHoldItemId(), properties)));
			THIN_CLIMBING_HOLD_ITEMS.put(wood,
					ITEMS.registerItem(wood.thinClimbingHoldItemId(),
							properties -> new LayeredWoodShapeItem(WOODEN_THIN_CLIMBING_HOLD.get(), wood,
									WoodShapeReg.Kind.CLIMBING_HOLD_THIN, "item.block_effect."
											+ wood.thinClimbingHoldItemId(), properties)));
			LARGE_CLIMBING_HOLD_ITEMS.put(wood,
					ITEMS.registerItem(wood.largeClimbingHoldItemId(),
							properties -> new LayeredWoodShapeItem(WOODEN_LARGE_CLIMBING_HOLD.get(), wood,
									WoodShapeReg.Kind.CLIMBING_HOLD_LARGE, "item.block_effect."
											+ wood.largeClimbingHoldItemId(), properties)));
			WAXED_PLANKS_ITEMS.put(wood,
					ITEMS.registerItem(wood.waxedPlanksItemId(),
							properties -> new WaxedPlanksItem(WAXED_PLANKS.get(), wood, properties)));
		}
		// Wraps each crate item in a supplier that resolves the DeferredItem only when called, so
		// WoodCrateReg can be given the mapping now, while no item exists yet.
		Map<WoodCrateWood, Supplier<Item>> crateSuppliers =
				new EnumMap<>(WoodCrateWood.class);
		for (WoodCrateWood wood : WoodCrateWood.values()) {
			crateSuppliers.put(wood, () -> CRATE_ITEMS.get(wood).get());
		}
		// The wood crate and light crate blocks are passed as method references so they also
		// resolve late, together with WoodCrateCarrySyncMessage::sendTo as the send callback.
		WoodCrateReg.bind(WOOD_CRATE::get, LIGHT_WOOD_CRATE::get, crateSuppliers, WoodCrateCarrySyncMessage::sendTo);
		// Each call pairs a kind with its own per-wood map. Nothing else tells WoodShapeReg which
		// map belongs to which kind, so a mismatched pair would silently bind the wrong items.
		bindShapeItems(WoodShapeReg.Kind.PANEL, PANEL_ITEMS);
		bindShapeItems(WoodShapeReg.Kind.PLATE, PLATE_ITEMS);
		bindShapeItems(WoodShapeReg.Kind.BEAM, BEAM_ITEMS);
		bindShapeItems(WoodShapeReg.Kind.POST, POST_ITEMS);
		bindShapeItems(WoodShapeReg.Kind.CORNER, CORNER_ITEMS);
		bindShapeItems(WoodShapeReg.Kind.CLIMBING_HOLD, CLIMBING_HOLD_ITEMS);
		bindShapeItems(WoodShapeReg.Kind.CLIMBING_HOLD_THIN, THIN_CLIMBING_HOLD_ITEMS);
		bindShapeItems(WoodShapeReg.Kind.CLIMBING_HOLD_LARGE, LARGE_CLIMBING_HOLD_ITEMS);
	}

	/**
	 * Declared after the static block, which works because these initialisers use only
	 * BLOCK_ENTITIES and the block holders. Each type is valid for exactly one block, given by
	 * Set.of. The factory ignores its argument, and the block's get() runs only when the
	 * block-entity registry fires.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BrittleClimbingHoldBlockEntity>> BRITTLE_CLIMBING_HOLD_ENTITY =
			BLOCK_ENTITIES.register("brittle_climbing_hold",
					properties -> new BlockEntityType<>(BrittleClimbingHoldBlockEntity::new, Set.of(
							BRITTLE_CLIMBING_HOLD.get())));

	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlinkClimbingHoldBlockEntity>> BLINK_CLIMBING_HOLD_ENTITY =
			BLOCK_ENTITIES.register("blink_climbing_hold",
					properties -> new BlockEntityType<>(BlinkClimbingHoldBlockEntity::new, Set.of(
							BLINK_CLIMBING_HOLD.get())));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ProximityClimbingHoldBlockEntity>> PROXIMITY_CLIMBING_HOLD_ENTITY =
			BLOCK_ENTITIES.register("proximity_climbing_hold",
					properties -> new BlockEntityType<>(ProximityClimbingHoldBlockEntity::new, Set.of(
							PROXIMITY_CLIMBING_HOLD.get())));

	/**
	 * Converts a DeferredItem map into the Supplier<Item> map that WoodShapeReg.bind takes. Each
	 * supplier looks up its wood in items only when called. That lookup never yields null, because
	 * the static block puts every wood into every map before calling this.
	 */
	private static void bindShapeItems(WoodShapeReg.Kind kind, Map<WoodCrateWood, DeferredItem<BlockItem>> items) {
		Map<WoodCrateWood, Supplier<Item>> suppliers =
				new EnumMap<>(WoodCrateWood.class);
		for (WoodCrateWood wood : WoodCrateWood.values()) {
			suppliers.put(wood, () -> items.get(wood).get());
		}
		WoodShapeReg.bind(kind, suppliers);
	}

	private BlockEffectWoodCrateContent() {
	}

	/**
	 * Must be called from mod setup with the mod event bus; until then none of the holders above
	 * get bound, and get() on them fails. The order of these three calls does not set registry
	 * order. The game fires blocks before items and block entities, and the item and block-entity
	 * factories depend on that.
	 */
	public static void register(IEventBus modBus) {
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		BLOCK_ENTITIES.register(modBus);
	}
}
