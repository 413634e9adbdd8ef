/*
 * Registers a portal block, its block item and its block entity type under the block_effect
 * namespace, each with the id portal_block and each through its own deferred register. The item
 * and block-entity factories call PORTAL_BLOCK.get() lazily, inside their suppliers, so they only
 * run after the block entry exists. register(modBus) attaches all three registers to the mod bus,
 * and none of the RegistryObjects resolve until it has been called.
 */
package net.pelvalin.init;

import net.pelvalin.block.PortalBlock;
import net.pelvalin.block.entity.PortalBlockEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class BlockEffectPortalContent {
	public static final DeferredRegister<Block> BLOCKS =
			DeferredRegister.create(ForgeRegistries.BLOCKS, "block_effect");
	public static final DeferredRegister<Item> ITEMS =
			DeferredRegister.create(ForgeRegistries.ITEMS, "block_effect");
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
			DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "block_effect");

	public static final RegistryObject<Block> PORTAL_BLOCK = BLOCKS.register("portal_block", PortalBlock::new);
	/**
	 * The block item uses default Item.Properties and wraps the block instance fetched when the
	 * item supplier runs.
	 */
	public static final RegistryObject<BlockItem> PORTAL_BLOCK_ITEM =
			ITEMS.register("portal_block", () -> new BlockItem(PORTAL_BLOCK.get(), new Item.Properties()));
	/**
	 * The builder pairs PortalBlockEntity::new with PORTAL_BLOCK as the block this entity type is
	 * tied to.
	 */
	public static final RegistryObject<BlockEntityType<PortalBlockEntity>> PORTAL_BLOCK_ENTITY =
			BLOCK_ENTITIES.register("portal_block", () ->
					BlockEntityType.Builder.m_155273_(PortalBlockEntity::new, PORTAL_BLOCK.get())
							.m_58966_(null));

	private BlockEffectPortalContent() {
	}

	public static void register(IEventBus modBus) {
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		BLOCK_ENTITIES.register(modBus);
	}
}
